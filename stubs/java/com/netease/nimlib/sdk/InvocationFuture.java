// Stand-in for the unserved NetEase IM InvocationFuture: the IM service is not here, so every call fails with 408.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {

    public void setCallback(RequestCallback<T> callback) {
        callback.onFailed(408);
    }
}
