package com.pelmevex.app111891.ui.wallet.bean;

/**
 * One menu item of the wallet home screen.
 */
public class Walletbean {
    private String name;
    private int imgid;

    /**
     * Both values are fixed at construction; there are no setters.
     */
    public Walletbean(String name, int imgid) {
        this.name = name;
        this.imgid = imgid;
    }

    public String getName() {
        return name;
    }

    public int getImgid() {
        return imgid;
    }
}
