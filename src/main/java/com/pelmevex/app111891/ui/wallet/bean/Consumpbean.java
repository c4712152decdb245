package com.pelmevex.app111891.ui.wallet.bean;

/**
 * One label/value row of the transaction detail screen.
 */
public class Consumpbean {
    private String name;
    private String value;

    /**
     * Both values are fixed at construction; there are no setters.
     */
    public Consumpbean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
