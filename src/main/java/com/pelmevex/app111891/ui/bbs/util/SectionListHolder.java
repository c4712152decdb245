/*
 * Callback that hands a SectionListBean to whatever implements it.
 */
package com.pelmevex.app111891.ui.bbs.util;

import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;

public interface SectionListHolder {

    void setSectionBean(SectionListBean bean);
}
