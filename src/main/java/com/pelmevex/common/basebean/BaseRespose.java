package com.pelmevex.common.basebean;

import java.io.Serializable;

/**
 * Server envelope: errcode "0" means success, errmsg is the server's message, data the payload.
 */
public class BaseRespose<T> implements Serializable {
    /**
     * Kept as a string; a missing errcode (null) counts as failure in RxHelper.
     */
    public String errcode;
    public String errmsg;
    public T data;
}
