// Stand-in for the unserved Umeng push IUmengRegisterCallback (result of register: the device token).
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
