/*
 * Holds an order's trade number, amount, title and app code, all read-only strings. money is text,
 * so it must be parsed before any arithmetic.
 */
package com.pelmevex.app111891.bean;

/**
 * A card order to pay at the cashier.
 */
public class OrderInfo {
    private String outtradeno;
    private String money;
    private String outtradetitle;
    private String appcode;

    public String getOuttradeno() {
        return outtradeno;
    }

    public String getMoney() {
        return money;
    }

    public String getOuttradetitle() {
        return outtradetitle;
    }

    public String getAppcode() {
        return appcode;
    }
}
