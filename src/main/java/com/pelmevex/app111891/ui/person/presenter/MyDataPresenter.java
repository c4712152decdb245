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
    public void saveUserDatum(String url) {
        // Saves profile fields; the view hears back only through saveUserDatumCall on success.
        mRxManage.add(mModel.saveUserDatum(url).
                subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    // Empty handler: a failed save leaves the view without any callback.
                    @Override
                    protected void _onError(String message) {
                    }
                    @Override
                    protected void _onNext(BaseRespose bean) {
                        mView.saveUserDatumCall(bean);
                    }
                }));
    }

    @Override
    public void saveUserHead(String url) {
        // Avatar upload returns ModifyAvatarResponseBean rather than BaseRespose, so the view
        // callback takes that type.
        mRxManage.add(mModel.saveUserHead(url).
                subscribe(new RxSubscriber<ModifyAvatarResponseBean>(mContext, false) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Errors are dropped silently, as in saveUserDatum.
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(ModifyAvatarResponseBean bean) {

                        mView.saveUserHeadCall(bean);
                    }
                }));
    }
}
