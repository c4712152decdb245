// Stand-in for the unserved NetEase IM NosService (file upload): nothing is uploaded; the result is a failure.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.InvocationFuture;

import java.io.File;

public class NosService {

    public InvocationFuture<String> upload(File file, String mimeType) {
        return new InvocationFuture<String>();
    }
}
