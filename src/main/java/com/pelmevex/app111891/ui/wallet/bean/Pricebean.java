package com.pelmevex.app111891.ui.wallet.bean;

/**
 * One recharge amount: label, value sent as money, and whether it is selected.
 */
public class Pricebean {
    private boolean ischeck;
    private String name;
    private String vlue;

    public Pricebean(boolean ischeck, String name, String vlue) {
        this.ischeck = ischeck;
        this.name = name;
        this.vlue = vlue;
    }

    /**
     * The getter is named ischeck(), not isIscheck(). ischeck is the only mutable field.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public String getVlue() {
        return vlue;
    }
}
