package com.pelmevex.app111891.ui.bbs.bean;

import java.util.List;

/**
 * Section list reply (mod=index): the section groups, each with its sections.
 */
public class SelectModuleBean {
    /**
     * Null when the reply has no list; Gson does not create an empty one.
     */
    private List<SelectModuleChildBean> list;

    public List<SelectModuleChildBean> getList() {
        return list;
    }
}
