package com.pelmevex.app111891.bean;

/**
 * Reply to an image or video upload: path is where the server keeps the uploaded file
 * (BiuPublishActivity sends it with the post); aid is the forum attachment id (PostActivity puts it
 * in the thread text).
 */
public class UploadPhotoResponseBean {
    /**
     * Each caller reads only one of path and aid, so check the one you use for null.
     */
    private String path;
    private String aid;

    public String getAid() {
        return aid;
    }

    public String getPath() {
        return path;
    }
}
