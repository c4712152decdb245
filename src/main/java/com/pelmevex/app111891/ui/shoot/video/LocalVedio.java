/*
 * Pairs a video file path, fixed at construction, with a duration text that stays null until
 * setDuration fills it.
 */
package com.pelmevex.app111891.ui.shoot.video;

/**
 * 本地视频：文件路径和显示用的时长文字（如 "0:45"，异步填入）。
 */
public class LocalVedio {
    private String path;
    private String duration;

    public LocalVedio(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
