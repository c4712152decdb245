// Stand-in for the unserved NetEase IM NIMClient: hands out the stand-in services, which ask the IM host
// (api.netease.im, served by the server stand-in) over HTTP instead of the IM link.
package com.netease.nimlib.sdk;

import com.netease.nim.uikit.common.http.NimHttpClient;

import org.json.JSONObject;

import java.util.Collections;

public class NIMClient {

    private static final String SERVER = "https://api.netease.im/nimserver/";

    public static <T> T getService(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    /** Posts a form to the IM host; its {"code"} decides: 200 hands on result, any other code fails. */
    public static <T> InvocationFuture<T> ask(final String path, final String form, final T result) {
        return new InvocationFuture<T>() {
            @Override
            public void setCallback(final RequestCallback<T> callback) {
                NimHttpClient.getInstance().execute(SERVER + path,
                        Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded; charset=utf-8"), form,
                        new NimHttpClient.NimHttpCallback() {
                            @Override
                            public void onResponse(String response, int code, Throwable exception) {
                                int res;
                                try {
                                    if (exception != null) {
                                        throw exception;
                                    }
                                    res = new JSONObject(response).optInt("code", code);
                                } catch (Throwable t) {
                                    callback.onException(t);
                                    return;
                                }
                                if (res == 200) {
                                    callback.onSuccess(result);
                                } else {
                                    callback.onFailed(res);
                                }
                            }
                        });
            }
        };
    }
}
