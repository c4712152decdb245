package com.pelmevex.common.base;

/**
 * View side of a contract: loading state and error tip.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
