package com.pelmevex.app111891.ui.person.presenter;

import com.pelmevex.app111891.ui.person.contract.ModifyPwdContract;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxSubscriber;

/**
 * function: 修改密码
 */
public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {


    @Override
    public void modifyPassword(String params) {
        // Subscription is tracked by mRxManage; a success reaches modifyPasswordCall, a failure the error tip.
        mRxManage.add(mModel.modifyPassword(params).
                subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // A failure goes to the view's error tip; modifyPasswordCall is not called.
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(BaseRespose bean) {

                        mView.modifyPasswordCall(bean);
                    }
                }));
    }

}
