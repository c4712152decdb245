// Stand-in for the unserved NetEase IM UIKit NimHttpClient: posts the body on a worker thread and answers on the main
// thread. With the system property app.server set, the request goes there instead, the original host in X-Orig-Host.
package com.netease.nim.uikit.common.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NimHttpClient {

    public interface NimHttpCallback {
        void onResponse(String response, int code, Throwable exception);
    }

    private static final NimHttpClient INSTANCE = new NimHttpClient();

    public static NimHttpClient getInstance() {
        return INSTANCE;
    }

    public void execute(final String url, final Map<String, String> headers, final String body, final NimHttpCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                int code = 0;
                Throwable exception = null;
                try {
                    URL target = new URL(url);
                    // Unlike the UIKit client, a non-empty system property app.server takes the
                    // place of scheme, host and port, keeping the path and query from getFile (for
                    // example /nimserver/user/login.action), and every request also carries the
                    // X-Orig-Host header.
                    String server = System.getProperty("app.server");
                    HttpURLConnection conn = (HttpURLConnection) (server == null || server.isEmpty() ? target
                            : new URL(server + target.getFile())).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("X-Orig-Host", target.getHost());
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    code = conn.getResponseCode();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                        byte[] b = new byte[4096];
                        for (int n; in != null && (n = in.read(b)) > 0; ) {
                            buf.write(b, 0, n);
                        }
                    }
                    response = buf.toString("UTF-8");
                } catch (Exception e) {
                    exception = e;
                }
                final String r = response;
                final int c = code;
                final Throwable t = exception;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(r, c, t);
                    }
                });
            }
        }).start();
    }
}
