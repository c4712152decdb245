/*
 * Holds the wallet's balance, phone and linked payment accounts as strings. It is Serializable for
 * caching. Only the balance can be updated locally.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * Cloud wallet account, cached in AppApplication.
 */
public class WalletInfo implements Serializable {
    private String balance;
    private String phone;
    private String alipay;
    private String wepurse;

    public String getBalance() {
        return balance;
    }

    /**
     * Lets the cached balance be refreshed after a payment without reloading the other fields.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPhone() {
        return phone;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getWepurse() {
        return wepurse;
    }
}
