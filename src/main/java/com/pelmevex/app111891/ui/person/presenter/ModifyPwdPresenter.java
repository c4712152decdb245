package com.pelmevex.app111891.ui.person.presenter;

import com.pelmevex.app111891.ui.person.contract.ModifyPwdContract;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxSubscriber;

/**
 * function: 修改密码
 */
public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {


    @Override
    public void modifyPassword(String url) {
        // Subscription is tracked by mRxManage; only a successful response reaches the view.
        mRxManage.add(mModel.modifyPassword(url).
                subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Failures are ignored, so modifyPasswordCall is never called on error and the
                    // view gets no callback.
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(BaseRespose bean) {

                        mView.modifyPasswordCall(bean);
                    }
                }));
    }

}
