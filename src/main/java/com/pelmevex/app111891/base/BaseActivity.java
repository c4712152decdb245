/*
 * Base screen that wraps each subclass layout in a vertical container with a shared title bar on
 * top and builds the presenter and model from the subclass's type arguments. It also registers the
 * activity with AppManager and keeps an RxManager for its subscriptions. onCreate runs in a fixed
 * order: inflate, bind views, add the title bar, create presenter and model, then call
 * initPresenter and initView; onDestroy releases these. It also offers progress and alert dialogs,
 * a single-top launcher, and the post share menu, which fills a SharechildAdapter shown inside a
 * NormalShareDialog.
 */
package com.pelmevex.app111891.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.ShareBean;
import com.pelmevex.app111891.ui.main.adapter.SharechildAdapter;
import com.pelmevex.app111891.utils.ShareCallBack_Son;
import com.pelmevex.app111891.widget.CommonTitleBar;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.baseapp.AppManager;
import com.pelmevex.common.baserx.RxManager;
import com.pelmevex.common.commonutils.ToastUitl;
import com.pelmevex.common.commonwidget.StatusBarCompat;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.NormalShareDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity 基类: 页面 = 通用标题栏 commonTitleBar + getLayoutId() 布局。
 * 按泛型参数创建 mPresenter/mModel(未带泛型的子类没有), 绑定 ButterKnife 后依次调用 initPresenter()、initView()。
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    public Context mContext;
    public RxManager mRxManager;
    public CommonTitleBar commonTitleBar;
    private ProgressDialog progressDialog;
    private AlertDialog dialog;
    private boolean swipeBackEnable = true;
    /** 分享结果回调 */
    private UMShareListener umShareListener = newShareListener();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRxManager = new RxManager();
        AppManager.getAppManager().addActivity(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated with attachToRoot, so the layout becomes a child of root, and root is what
        // setContentView receives.
        getLayoutInflater().inflate(getLayoutId(), root, true);
        setContentView(root);
        ButterKnife.bind(this);
        // 标题栏在绑定之后才加入, 子类布局里与标题栏同名的 id(如 lay_image_back)不会绑到标题栏上
        commonTitleBar = new CommonTitleBar(this);
        // Index 0 places the bar above the inflated layout in the vertical container.
        root.addView(commonTitleBar, 0);
        // Filled before initPresenter so subclasses can wire mPresenter and mModel there. Both
        // stay null for a subclass whose direct superclass has no type arguments.
        mPresenter = newTypeArgument(getClass(), 0);
        mModel = newTypeArgument(getClass(), 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    /**
     * 创建 cls 直接父类的第 index 个泛型参数的实例; 无泛型时返回 null
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Class<?> cls, int index) {
        // Only the direct superclass is read. A class that extends another BaseActivity subclass
        // without declaring its own type arguments gets null.
        Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Needs a concrete class with an accessible no-argument constructor. An abstract
            // class, a type-variable argument or a missing constructor ends in a RuntimeException
            // that wraps the cause.
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        AppManager.getAppManager().removeActivity(this);
    }

    public void hideTitle() {
        commonTitleBar.setVisibility(View.GONE);
    }

    /**
     * 状态栏透明, 内容延伸到状态栏下
     */
    public void SetTranslanteBar() {
        StatusBarCompat.setTranslucentStatus(this, true);
    }

    /**
     * 本工程没有滑动返回库, 只记录开关
     */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void startProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void startProgressDialog(String msg) {
        showProgressDialog(msg);
    }

    public void stopProgressDialog() {
        hideProgressDialog();
    }

    public void showProgressDialog(String msg) {
        // There is one dialog per activity, created on first use and then reused, so repeated
        // calls change its message instead of stacking new dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开页面; 已在栈中则回到该页面(其上的页面关闭)
     */
    public void startActivitySingle(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 两个按钮的提示框, listener 只响应 btnOk; 按钮文字为 null 时用"取消"/"确定"
     */
    public void ShowAleryDialog(String title, String msg, String btnCancel, String btnOk,
                                DialogInterface.OnClickListener listener) {
        // Kept in dialog so dismiss() can close it. Each call replaces the reference, so only the
        // latest box can be closed that way. The negative button has no listener and only closes
        // the box.
        dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setNegativeButton(btnCancel == null ? "取消" : btnCancel, null)
                .setPositiveButton(btnOk == null ? "确定" : btnOk, listener)
                .show();
    }

    /**
     * 一个按钮的提示框
     */
    public void ShowAleryDialog(String title, String msg, String btn, DialogInterface.OnClickListener listener) {
        dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(btn, listener)
                .show();
    }

    /**
     * 无标题的两个按钮的提示框, listener 只响应 btnOk
     */
    public void ShowDialog(String msg, String btnCancel, String btnOk, DialogInterface.OnClickListener listener) {
        ShowAleryDialog(null, msg, btnCancel, btnOk, listener);
    }

    /**
     * 只有"确定"的提示
     */
    public void ShowNomalDialog(String msg) {
        // Passes a null listener, so tapping OK only closes the box.
        ShowAleryDialog("提示", msg, "确定", null);
    }

    /**
     * 关闭最近一次显示的提示框
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 帖子分享菜单: 微信、复制链接, 自己的帖子可删除(回调 son.delete()), 否则可举报
     */
    public void setShareMenubiu(String icon, String title, String content, String link, ShareCallBack_Son son,
                                boolean isMine) {
        setShareMenubiu(icon, title, content, link, son, isMine, null, false);
    }

    /**
     * 论坛帖子 tid 的分享菜单: 另可收藏(回调 son.collect()); 管理员另可推送到内容池、移动到其他版块
     */
    public void setShareMenubiu(String icon, String title, String content, String link, ShareCallBack_Son son,
                                boolean isMine, String tid, boolean isAdmin) {
        // The order of this list sets the menu: WeChat, copy link, then collect when tid is set,
        // then delete or report, then push and move for an admin on a forum post. For example, tid
        // set, admin and not your own post gives six items; no tid and your own post gives three.
        List<ShareBean> items = new ArrayList<>();
        items.add(new ShareBean(R.mipmap.share_icon, "微信", SHARE_MEDIA.WEIXIN, null));
        items.add(new ShareBean(R.mipmap.share_icon, "复制链接", null, "copy"));
        if (tid != null) {
            items.add(new ShareBean(R.mipmap.share_icon, "收藏", null, "collect"));
        }
        if (isMine) {
            items.add(new ShareBean(R.mipmap.share_icon, "删除", null, "delete"));
        } else {
            items.add(new ShareBean(R.mipmap.share_icon, "举报", null, "report"));
        }
        if (tid != null && isAdmin) {
            items.add(new ShareBean(R.mipmap.share_icon, "推送", null, "push"));
            items.add(new ShareBean(R.mipmap.share_icon, "移动", null, "move"));
        }
        NormalShareDialog shareDialog = new NormalShareDialog(this);
        SharechildAdapter adapter = new SharechildAdapter(this, items, umShareListener, shareDialog);
        // 内容池里论坛帖子的类型为 "1"(首页信息流 ContentBean.type)
        adapter.setShareData(icon, link, title, content, "1", tid, null);
        adapter.setSharedSon(son);
        shareDialog.setAdapter(adapter);
        shareDialog.show();
    }

    public static UMShareListener newShareListener() {
        return new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUitl.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUitl.showShort("分享失败");
            }
        };
    }
}
