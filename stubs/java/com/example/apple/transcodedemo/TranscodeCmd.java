// Stand-in for the unserved transcodedemo TranscodeCmd: no encoder here, so the video is copied unchanged to dstpath on a worker thread.
package com.example.apple.transcodedemo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TranscodeCmd {

    public interface OnExecListener {
        /** ret is 0 on success, -1 on failure; called on the worker thread. */
        void onExecuted(int ret);
    }

    public static void exec(final TranscodeParam param, final OnExecListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret = 0;
                try (InputStream in = new FileInputStream(param.srcpath);
                     OutputStream out = new FileOutputStream(param.dstpath)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    ret = -1;
                }
                listener.onExecuted(ret);
            }
        }).start();
    }
}
