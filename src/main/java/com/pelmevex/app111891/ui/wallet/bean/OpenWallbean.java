/*
 * Holds a wallet request's channel code, phone, payment password, username and sign, each set only
 * through its setter; Gson by default leaves out any field still null.
 */
package com.pelmevex.app111891.ui.wallet.bean;

/**
 * Request body of the wallet calls, written out with Gson.
 */
public class OpenWallbean {
    private String channelcode;
    private String phone;
    private String paypwd;
    private String username;
    private String sign;

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
