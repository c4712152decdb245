// Stand-in for the unserved NetEase IM AuthService: never logged in, so logout has nothing to do.
package com.netease.nimlib.sdk.auth;

public class AuthService {

    public void logout() {
    }
}
