// Stand-in for the unserved transcodedemo TranscodeParam: the settings of one transcode (only srcpath and dstpath are used by the stand-in).
package com.example.apple.transcodedemo;

public class TranscodeParam {
    public int autorotate;
    public int width;
    public int height;
    public int samplerate;
    public int audiobitrate;
    public int videobitrate;
    public int videoframerate;
    public int preset;
    public String srcpath;
    public String dstpath;
}
