package com.pelmevex.app111891.ui.wallet.bean;

/**
 * Recharge order: payType "1" pays with the Alipay signstr, "2" opens cfurl.
 */
public class WalletOrderInfo {
    /**
     * signstr is used only for "1" and cfurl only for "2".
     */
    private String payType;
    private String signstr;
    private String cfurl;

    public String getPayType() {
        return payType;
    }

    public String getSignstr() {
        return signstr;
    }

    public String getCfurl() {
        return cfurl;
    }
}
