/*
 * Two profile requests follow one pattern. Each forwards its params string to the matching model
 * call, registers the subscription with mRxManage, and routes the outcome to the view.
 * saveUserDatum yields a BaseRespose that goes to saveUserDatumCall. saveUserHead yields a
 * ModifyAvatarResponseBean that goes to saveUserHeadCall. Both send failure messages to
 * showErrorTip, and the two requests do not depend on each other.
 */
package com.pelmevex.app111891.ui.person.presenter;

import com.pelmevex.app111891.bean.ModifyAvatarResponseBean;
import com.pelmevex.app111891.ui.person.contract.MyDataContract;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxSubscriber;

/**
 * function: 我的资料
 */
public class MyDataPresenter extends MyDataContract.Presenter {


    @Override
    public void saveUserDatum(String params) {
        // Saves profile fields; the view hears back through saveUserDatumCall, or its error tip.
        mRxManage.add(mModel.saveUserDatum(params).
                subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    // A failed save goes to the view's error tip.
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                    @Override
                    protected void _onNext(BaseRespose bean) {
                        mView.saveUserDatumCall(bean);
                    }
                }));
    }

    @Override
    public void saveUserHead(String params) {
        // The flow matches saveUserDatum, but the subscriber is typed to ModifyAvatarResponseBean,
        // so the view receives that bean rather than the generic BaseRespose.
        mRxManage.add(mModel.saveUserHead(params).
                subscribe(new RxSubscriber<ModifyAvatarResponseBean>(mContext, false) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Errors go to the view's error tip, as in saveUserDatum.
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(ModifyAvatarResponseBean bean) {

                        mView.saveUserHeadCall(bean);
                    }
                }));
    }
}
