// Stand-in for the unserved NetEase IM UIKit NimUIKit: login answers failure (IM service not available here).
package com.netease.nim.uikit;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {

    public static void doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        callback.onFailed(408);
    }

    public static void clearCache() {
    }
}
