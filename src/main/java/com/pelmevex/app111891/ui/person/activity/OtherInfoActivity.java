/*
 * Shows another user's profile for the "uid" extra: an avatar from BaseUtil.getHeadurl, a name
 * filled in later, and a pager of two OtherInfoFragment pages. The fragments report back through
 * setBean, which supplies the name that the chat button uses. Every button click first requires a
 * login through BaseUtil.checkLogin. Follow and block send the same body, built by
 * WwyUtil.setAttentionData. isBlack is local state that chooses which block endpoint to call, and
 * it is flipped only after a successful response.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.nim.NimUtil;
import com.pelmevex.app111891.ui.person.bean.OtherThreadBean;
import com.pelmevex.app111891.ui.person.fragment.OtherInfoFragment;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 他人主页("uid"): 头像、用户名, 关注、拉黑、私信, 下面是 TA 的分享圈和社区帖子两页
 */
public class OtherInfoActivity extends BaseActivity implements OtherInfoFragment.CallBackUser, View.OnClickListener {
    private static final String[] mTitles = {"分享圈", "社区"};
    private String uid;
    /**
     * The author name from the first thread. It stays null until setBean finds a thread, and the
     * chat button passes it as it is.
     */
    private String name;
    private TextView tv_name;
    private Button bt_black;
    /**
     * Starts false, so the first block click calls getBlack; after a success it calls beBlack.
     */
    private boolean isBlack;

    @Override
    public int getLayoutId() {
        return R.layout.act_other_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        uid = getIntent().getStringExtra("uid");
        tv_name = (TextView) findViewById(R.id.tv_name);
        bt_black = (Button) findViewById(R.id.bt_black);
        ImageLoaderUtils.displayCircle(this, (ImageView) findViewById(R.id.iv_avatar), BaseUtil.getHeadurl(uid));
        findViewById(R.id.bt_follow).setOnClickListener(this);
        findViewById(R.id.bt_chat).setOnClickListener(this);
        bt_black.setOnClickListener(this);
        // 第 0 页分享圈, 第 1 页社区帖子
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            OtherInfoFragment fragment = new OtherInfoFragment();
            fragment.setUid(uid);
            // Index 0 or 1 tells each fragment which list to load, matching the order of mTitles.
            fragment.setNum(i);
            fragments.add(fragment);
        }
        commonTitleBar.setMenberTitleBarStyle((ViewPager) findViewById(R.id.vp), mTitles, this, fragments);
    }

    /**
     * 社区帖子第一页返回时调用, 用户名取自 TA 的帖子
     */
    @Override
    public void setBean(OtherThreadBean bean) {
        // Index 0 is read only when BaseUtil.isList returns false, the case this code treats as a
        // list with entries. Otherwise the name view keeps its layout text.
        if (!BaseUtil.isList(bean.getThreadlist())) {
            name = bean.getThreadlist().get(0).getAuthor();
            tv_name.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns false, the click is dropped for all three buttons.
        if (!BaseUtil.checkLogin(this)) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_follow:
                mRxManager.add(Api.getDefault(2).attentionDetail(WwyUtil.setAttentionData(uid)).compose(RxHelper.handleResult())
                        .subscribe(new RxSubscriber<Object>(mContext, false) {
                            @Override
                            protected void _onNext(Object o) {
                                // 再次点击为取消关注, 应答的 isfollow 为当前状态
                                boolean follows = o instanceof Map && "1".equals(((Map<?, ?>) o).get("isfollow"));
                                showShortToast(follows ? "关注成功" : "已取消关注");
                            }

                            @Override
                            protected void _onError(String message) {
                                showShortToast(message);
                            }
                        }));
                break;
            case R.id.bt_black:
                // 拉黑(mod=blacklist) / 取消拉黑(mod=blackfriend), 请求体同关注: auth、to_uid
                String data = WwyUtil.setAttentionData(uid);
                mRxManager.add((isBlack ? Api.getDefault(2).beBlack(data) : Api.getDefault(2).getBlack(data))
                        .compose(RxHelper.handleResult())
                        .subscribe(new RxSubscriber<Object>(mContext, false) {
                            @Override
                            protected void _onNext(Object o) {
                                // The flag flips only on success, so a failed call leaves the
                                // label and the next endpoint unchanged.
                                isBlack = !isBlack;
                                bt_black.setText(isBlack ? "取消拉黑" : "拉黑");
                            }

                            @Override
                            protected void _onError(String message) {
                                showShortToast(message);
                            }
                        }));
                break;
            case R.id.bt_chat:
                NimUtil.toChatActivity(mContext, uid, name, BaseUtil.getHeadurl(uid));
                break;
        }
    }
}
