// Stand-in for the unserved NetEase IM NosService (file storage): there is no storage service here, so an existing
// file's own URL stands for the uploaded one; a missing file fails with 404.
package com.netease.nimlib.sdk.nos;

import android.net.Uri;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

import java.io.File;

public class NosService {

    public InvocationFuture<String> upload(final File file, String mimeType) {
        return new InvocationFuture<String>() {
            @Override
            public void setCallback(RequestCallback<String> callback) {
                if (file.isFile()) {
                    callback.onSuccess(Uri.fromFile(file).toString());
                } else {
                    callback.onFailed(404);
                }
            }
        };
    }
}
