// Stand-in for the Alipay SDK's PayTask: payment is not rebuilt (the served SDK calls Alipay's servers), so no order is
// ever paid; pay answers as the SDK does for an order that was not paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
