// Stand-in for the unserved NetEase IM UIKit NimHttpClient: does not reach the network; answers with an error.
package com.netease.nim.uikit.common.http;

import java.io.IOException;
import java.util.Map;

public class NimHttpClient {

    public interface NimHttpCallback {
        void onResponse(String response, int code, Throwable exception);
    }

    private static final NimHttpClient INSTANCE = new NimHttpClient();

    public static NimHttpClient getInstance() {
        return INSTANCE;
    }

    public void execute(String url, Map<String, String> headers, String body, NimHttpCallback callback) {
        callback.onResponse(null, 408, new IOException("IM service not available here"));
    }
}
