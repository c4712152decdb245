// Stand-in for the unserved NetEase IM AuthService: the IM host checks account and token; logout forgets the account.
package com.netease.nimlib.sdk.auth;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;

public class AuthService {

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return NIMClient.ask("user/login.action", "accid=" + info.getAccount() + "&token=" + info.getToken(), info);
    }

    public void logout() {
        NimUIKit.setAccount(null);
    }
}
