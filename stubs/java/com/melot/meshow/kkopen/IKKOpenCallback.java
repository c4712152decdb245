// Stand-in for the unserved KK live SDK IKKOpenCallback.
package com.melot.meshow.kkopen;

public interface IKKOpenCallback {

    void onResult(int code, KKOpenRet ret, Object result);
}
