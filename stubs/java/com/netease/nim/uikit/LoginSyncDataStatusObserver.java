// Stand-in for the unserved NetEase IM UIKit LoginSyncDataStatusObserver: no sync ever runs, so reset has nothing to clear.
package com.netease.nim.uikit;

public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }
}
