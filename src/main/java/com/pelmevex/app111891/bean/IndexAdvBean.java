package com.pelmevex.app111891.bean;

/**
 * A feed ad with the list index it goes in at; sorts by that index.
 */
public class IndexAdvBean implements Comparable<IndexAdvBean> {
    private int idnex;
    private AdvBean.Adbean adbean;

    public int getIdnex() {
        return idnex;
    }

    public void setIdnex(int idnex) {
        this.idnex = idnex;
    }

    public AdvBean.Adbean getAdbean() {
        return adbean;
    }

    public void setAdbean(AdvBean.Adbean adbean) {
        this.adbean = adbean;
    }

    /**
     * Sorts ascending by idnex. For example, ads at 7, 2 and 5 sort to 2, 5, 7. Integer.compare
     * avoids the overflow that subtracting the two values could hit.
     */
    @Override
    public int compareTo(IndexAdvBean o) {
        return Integer.compare(idnex, o.idnex);
    }
}
