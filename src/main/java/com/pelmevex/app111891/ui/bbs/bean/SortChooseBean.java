package com.pelmevex.app111891.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chosen sort filter: the filter key and the chosen field ids. Sent in an intent list, so it is
 * Serializable.
 */
public class SortChooseBean implements Serializable {
    private String keyid;
    private List<String> choices;

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public List<String> getChoices() {
        return choices;
    }

    /**
     * The list must itself be serializable, such as an ArrayList, or putting this bean into an
     * intent fails.
     */
    public void setChoices(List<String> choices) {
        this.choices = choices;
    }
}
