/*
 * Pushes a thread to the content pool. startAction passes type and tid as extras, and initView
 * reads them back. The push button sends the user's auth, tid, type and the current time as JSON
 * through the presenter. returnPoolData toasts success and closes the screen.
 */
package com.pelmevex.app111891.ui.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.manage.bean.PushBean;
import com.pelmevex.app111891.ui.manage.contract.PushContentContract;
import com.pelmevex.app111891.ui.manage.model.PushContentModel;
import com.pelmevex.app111891.ui.manage.presenter.PushContentPresenter;
import com.pelmevex.common.commonutils.ToastUitl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理: 把帖子("tid", 类型 "type")推送到内容池
 */
public class PushContentActivity extends BaseActivity<PushContentPresenter, PushContentModel> implements PushContentContract.View {
    private String type;
    private String tid;

    /**
     * The extra keys written here must match those read in initView.
     */
    public static void startAction(Activity activity, String type, String tid) {
        Intent intent = new Intent(activity, PushContentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tid", tid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_push_content;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("推送内容");
        type = getIntent().getStringExtra("type");
        tid = getIntent().getStringExtra("tid");
        findViewById(R.id.btn_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each click so every tap sends a fresh time.
                JSONObject map = new JSONObject();
                try {
                    map.put("auth", AppApplication.getUserItem().getAuth());
                    map.put("tid", tid);
                    map.put("type", type);
                    // Sent as a string of milliseconds since the epoch.
                    map.put("time", String.valueOf(System.currentTimeMillis()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.poolActionDataRequest(map.toString());
            }
        });
    }

    @Override
    public void returnPoolData(PushBean pushBean) {
        // The PushBean contents are not read; any reply counts as success.
        ToastUitl.showShort("推送成功");
        finish();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
