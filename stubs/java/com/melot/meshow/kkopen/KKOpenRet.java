// Stand-in for the unserved KK live SDK KKOpenRet: error code (0 = success) and message.
package com.melot.meshow.kkopen;

public class KKOpenRet {

    public int errorCode;
    public String errMsg;

    public KKOpenRet(int errorCode, String errMsg) {
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }
}
