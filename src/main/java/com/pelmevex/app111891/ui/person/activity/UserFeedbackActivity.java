/*
 * Shows a feedback page inside an X5 web view. initView sets the title and then asks the API for
 * the feedback request with an empty argument. RxHelper.handleResult unwraps the response, and on
 * success the returned URL is logged and loaded into the web view. The subscription is registered
 * with mRxManager.
 */
package com.pelmevex.app111891.ui.person.activity;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.UserFeedbackBean;
import com.pelmevex.app111891.x5.X5WebView;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.LogUtils;

/**
 * 用户反馈
 *
 */
public class UserFeedbackActivity extends BaseActivity {
    @Bind(R.id.wbv_x5)
    X5WebView wbv_x5;

    @Override
    public int getLayoutId() {
        return R.layout.act_user_feedback;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("用户反馈");
        mRxManager.add(Api.getDefault(10)
                .getFeedbackQequest("")
                .compose(RxHelper.<UserFeedbackBean>handleResult())
                .subscribe(new RxSubscriber<UserFeedbackBean>(mContext, false) {
                    @Override
                    protected void _onNext(UserFeedbackBean userFeedbackBean) {
                        String url = userFeedbackBean.getData().getUrl();
                        LogUtils.logd(url);
                        wbv_x5.loadUrl(url);
                    }

                    // Errors are ignored: no message is shown and no URL is loaded.
                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }
}
