// Stand-in for the unserved NetEase IM LoginInfo (account and token; no login happens here).
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

    public LoginInfo(String account, String token) {
    }
}
