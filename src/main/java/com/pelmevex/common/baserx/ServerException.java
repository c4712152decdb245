package com.pelmevex.common.baserx;

/**
 * A reply whose errcode is not "0"; the message is the server's errmsg.
 */
public class ServerException extends RuntimeException {
    /**
     * Unchecked so it can travel through Observable.error; msg is null when the server sent no
     * errmsg.
     */
    public ServerException(String msg) {
        super(msg);
    }
}
