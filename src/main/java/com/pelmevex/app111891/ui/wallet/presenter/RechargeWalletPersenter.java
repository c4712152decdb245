/*
 * Runs the recharge flow. getOrderRequest fetches an order and, depending on its pay type, either
 * starts an Alipay payment or opens ThreadInfoActivity on a url. RequestWalletPresenter loads
 * wallet info for the view. The payment runs on its own thread and posts its result string to
 * mHandler, so the view learns of success only from handleMessage. mContext must be an Activity
 * for both branches.
 */
package com.pelmevex.app111891.ui.wallet.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.wallet.bean.WalletOrderInfo;
import com.pelmevex.app111891.ui.wallet.contract.RechargeWalletContract;
import com.pelmevex.common.alipay.PayResult;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.LogUtils;
import com.pelmevex.common.commonutils.ToastUitl;

public class RechargeWalletPersenter extends RechargeWalletContract.Presenter {

    @Override
    public void getOrderRequest(String params) {
        mRxManage.add(mModel.getOrder(params).subscribe(new RxSubscriber<WalletOrderInfo>(mContext,true) {
            @Override
            protected void _onNext(WalletOrderInfo order) {
                // Pay type "1" pays in-app with the order's sign string, and "2" passes cfurl to
                // ThreadInfoActivity and closes this screen. Any other value, including null, does
                // nothing.
                if ("1".equals(order.getPayType())){
                    alPay(order.getSignstr());
                }else if ("2".equals(order.getPayType())){
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("url", order.getCfurl());
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    public void alPay(final String sign){
        // PayTask.pay blocks until the payment ends, so it runs on a new thread and hands its
        // result back through mHandler instead of touching the view from that thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                String result = alipay.pay(sign,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Tags the pay result message so handleMessage can tell it apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    LogUtils.logd("payResult==" + payResult.toString());
                    payResult.getResult();
                    // Only "9000" reaches the view through returnSucess. "8000" and the failure
                    // branch show toasts alone, and "6001" gives no feedback at all.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUitl.showShort("支付成功");
                        mView.returnSucess();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUitl.showShort("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (!TextUtils.equals(resultStatus, "6001")) {
                                ToastUitl.showShort("支付失败");
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void RequestWalletPresenter(String params) {
        // Passes false to RxSubscriber where the order request passes true; results go straight to
        // returnWalletinfo and errors to showErrorTip.
        mRxManage.add(mModel.getWalletinfo(params).subscribe(new RxSubscriber<WalletInfo>(mContext,false) {
            @Override
            protected void _onNext(WalletInfo bean) {
                mView.returnWalletinfo(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
