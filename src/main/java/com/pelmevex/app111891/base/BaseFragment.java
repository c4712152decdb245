/*
 * Base fragment that follows BaseActivity's setup order: inflate the layout, bind views, build
 * presenter and model with BaseActivity.newTypeArgument, then call initPresenter and initView.
 * This runs in onCreateView and is undone in onDestroyView, so a fragment whose view is recreated
 * gets a fresh RxManager, presenter and model each time. The progress dialog and share listener
 * last as long as the fragment object.
 */
package com.pelmevex.app111891.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app111891.widget.ShareDialog;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.baserx.RxManager;
import com.umeng.socialize.UMShareListener;

import butterknife.ButterKnife;

/**
 * Fragment 基类: 加载 getLayoutResource() 布局并绑定 ButterKnife, 按泛型参数创建 mPresenter/mModel,
 * 再依次调用 initPresenter()、initView()。这些在每次创建视图时进行, 视图销毁时释放。
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    public P mPresenter;
    public M mModel;
    public RxManager mRxManager;
    /** 分享结果回调 */
    public UMShareListener umShareListener = BaseActivity.newShareListener();
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        // Created before initView, so subscriptions made there are cleared in onDestroyView.
        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        mPresenter = BaseActivity.newTypeArgument(getClass(), 0);
        mModel = BaseActivity.newTypeArgument(getClass(), 1);
        if (mPresenter != null) {
            // The presenter's context is the host activity, not the fragment.
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
    }

    public void startProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void stopProgressDialog() {
        hideProgressDialog();
    }

    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            // Created from the host activity on first use and reused afterwards, including across
            // view recreations.
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 打开页面; 已在栈中则回到该页面(其上的页面关闭)
     */
    public void startActivitySingle(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 两个按钮的提示框, listener 只响应 btnOk
     */
    public void ShowAleryDialog(String title, String msg, String btnCancel, String btnOk,
                                DialogInterface.OnClickListener listener) {
        // Unlike BaseActivity's version, null button texts are passed on as given with no default
        // labels, and the box is not stored, so it cannot be closed later through a field.
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(msg)
                .setNegativeButton(btnCancel, null)
                .setPositiveButton(btnOk, listener)
                .show();
    }

    /**
     * 分享面板: 标题 message, 描述 shareText, 网页 url, 缩略图 thumb
     */
    public void setShareMenu(String message, String shareText, String url, String thumb) {
        // The dialog is built with the fragment's shared share listener, and no reference to it is
        // kept here.
        new ShareDialog(getActivity(), umShareListener, thumb, url, message, shareText);
    }
}
