/*
 * Builds the personal center. The header shows the stored user's name and avatar, the signature
 * comes from PersonIndexPresenter, and a ListView of fixed text rows opens each section by its
 * position. Two presenters share this activity as their view: mPresenter loads the profile, and
 * myDataPresenter saves the signature and avatar, whose callbacks refresh the header. onResume
 * reloads the profile and the notice count every time the page comes back, and it returns early
 * when no user is stored. Signature and avatar edits come back through onActivityResult, while
 * notices and the share circle open in a dialog list instead of a new page.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.ModifyAvatarResponseBean;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.bean.WfxMainBean;
import com.pelmevex.app111891.bean.WfxlistBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.ui.person.adapter.MyShareCircleAdapter;
import com.pelmevex.app111891.ui.person.adapter.NoticeAdapter;
import com.pelmevex.app111891.ui.person.bean.NoticeBean;
import com.pelmevex.app111891.ui.person.bean.PersonIndexBean;
import com.pelmevex.app111891.ui.person.contract.MyDataContract;
import com.pelmevex.app111891.ui.person.contract.PersonIndexContract;
import com.pelmevex.app111891.ui.person.model.MyDataModel;
import com.pelmevex.app111891.ui.person.model.PersonIndexModel;
import com.pelmevex.app111891.ui.person.presenter.MyDataPresenter;
import com.pelmevex.app111891.ui.person.presenter.PersonIndexPresenter;
import com.pelmevex.app111891.ui.wallet.activity.WalletActivity;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ImageLoaderUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 个人中心: 头像(点击更换)、用户名、签名(点击修改), 以下各行进入个人的各个页面。
 * 也是"我的资料"(MyDataContract)的页面: 头像和签名在这里保存。
 */
public class PersonIndexActivity extends BaseActivity<PersonIndexPresenter, PersonIndexModel>
        implements PersonIndexContract.View, MyDataContract.View {
    /**
     * Request codes for the image selector and the signature editor; onActivityResult tells the
     * two results apart by these values.
     */
    private static final int REQUEST_HEAD = 120;
    private static final int REQUEST_SIGN = 121;
    /**
     * Row labels. openRow maps list positions to these by index, so inserting or reordering a
     * label also means changing its switch.
     */
    private static final String[] ROWS = {"我的收藏", "我的帖子", "我的分享圈", "评论我的", "赞我的", "群发消息", "通知",
            "我的粉丝", "我的关注", "附近的人", "我的钱包", "意见反馈", "设置"};

    /**
     * A second presenter, built directly here. initPresenter wires its context and model, and
     * onDestroy releases it.
     */
    private MyDataPresenter myDataPresenter = new MyDataPresenter();
    /**
     * A mutable copy of ROWS, so row 6 can carry the notice count while ROWS keeps the bare label.
     */
    private final ArrayList<String> rows = new ArrayList<>(Arrays.asList(ROWS));
    private ArrayAdapter<String> rowsAdapter;
    private ImageView iv_avatar;
    private TextView tv_sign;
    /**
     * The current signature. It is passed to the editor as the default and replaced by the profile
     * response or by the edited value.
     */
    private String sign;

    @Override
    public int getLayoutId() {
        return R.layout.act_person_index;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        myDataPresenter.mContext = this;
        myDataPresenter.setVM(this, new MyDataModel());
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("个人中心");
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image returns in onActivityResult under REQUEST_HEAD.
                BaseUtil.skipImageSelector(PersonIndexActivity.this, "请选择图片", 1, REQUEST_HEAD, true, false);
            }
        });
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited text comes back under the same "DEFAULT_SIGN" key.
                startActivityForResult(new Intent(mContext, ModifySignActivity.class).putExtra("DEFAULT_SIGN", sign), REQUEST_SIGN);
            }
        });
        ListView lv_rows = (ListView) findViewById(R.id.lv_rows);
        rowsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lv_rows.setAdapter(rowsAdapter);
        lv_rows.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRow(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserItem user = AppApplication.getUserItem();
        // With no stored user, the header and both requests are skipped; authData would otherwise
        // read through a null user.
        if (user == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(user.getUsername());
        ImageLoaderUtils.displayCircle(this, iv_avatar, user.getAvatar());
        // Runs on every resume, so returning from a sub-page refreshes the signature and the
        // notice count.
        mPresenter.RequestPersonIndexPresenter(authData());
        // false means the count is refreshed only: no dialog and no error toast.
        loadNotices(false);
    }

    /**
     * Positions follow ROWS. For example, 2 and 6 load data into a dialog instead of opening a
     * page, 8 opens the attention list with the extra "2", and 12 or any other value falls through
     * to settings.
     */
    private void openRow(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, PersonMyCollectionActy.class));
                break;
            case 1:
                startActivity(new Intent(this, PersonMyThreadActy.class));
                break;
            case 2:
                loadMyShareCircle();
                break;
            case 3:
                startActivity(new Intent(this, PersonMyCommentActy.class));
                break;
            case 4:
                startActivity(new Intent(this, PersonMyLikeActy.class));
                break;
            case 5:
                startActivity(new Intent(this, PersonSysMsgActy.class));
                break;
            case 6:
                loadNotices(true);
                break;
            case 7:
                startActivity(new Intent(this, PeopleAttentionActivity.class));
                break;
            case 8:
                startActivity(new Intent(this, PeopleAttentionActivity.class).putExtra("2", "2"));
                break;
            case 9:
                startActivity(new Intent(this, PeopleNearbyActivity.class));
                break;
            case 10:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case 11:
                startActivity(new Intent(this, UserFeedbackActivity.class));
                break;
            default:
                startActivity(new Intent(this, PersonSettingActivity.class));
                break;
        }
    }

    /**
     * Builds the body {"auth": ...} for the profile and notice calls. The JSONException branch
     * yields an empty string.
     */
    private String authData() {
        try {
            return new JSONObject().put("auth", AppApplication.getUserItem().getAuth()).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 通知(mod=get_pc_message): 条数显示在"通知"一行; show 时列出
     */
    private void loadNotices(final boolean show) {
        mRxManager.add(Api.getDefault(2).getPcMessage(authData()).compose(RxHelper.<NoticeBean>handleResult())
                .subscribe(new RxSubscriber<NoticeBean>(mContext, show) {
                    @Override
                    protected void _onNext(NoticeBean bean) {
                        // Row 6 becomes, for example, "通知(3)" for three notices, or the bare label
                        // when isList reports none. notifyDataSetChanged redraws the list.
                        rows.set(6, BaseUtil.isList(bean.getInfo()) ? ROWS[6] : ROWS[6] + "(" + bean.getInfo().size() + ")");
                        rowsAdapter.notifyDataSetChanged();
                        if (show) {
                            NoticeAdapter adapter = new NoticeAdapter();
                            adapter.setNewData(bean.getInfo());
                            showList("通知", adapter);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors stay silent during the background count refresh.
                        if (show) {
                            showShortToast(message);
                        }
                    }
                }));
    }

    /**
     * 我的分享圈(第一页), 点击进入微动态详情
     */
    private void loadMyShareCircle() {
        String data;
        try {
            // Requests only page 1 for the current user's uid from the Api.getDefault(3) service.
            data = new JSONObject().put("uid", AppApplication.getUserItem().getUid()).put("page", 1).toString();
        } catch (JSONException e) {
            data = "";
        }
        mRxManager.add(Api.getDefault(3).getMyBiuDetail(data).compose(RxHelper.<WfxMainBean>handleResult())
                .subscribe(new RxSubscriber<WfxMainBean>(mContext, true) {
                    @Override
                    protected void _onNext(WfxMainBean bean) {
                        // The adapter is final so the click handler can read items from it by
                        // position.
                        final MyShareCircleAdapter adapter = new MyShareCircleAdapter(mContext, bean.getPosts());
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                                WfxlistBean item = adapter.getItem(position);
                                // Opens the post detail with the post's message and id.
                                BiuinfoActivity.startAction(PersonIndexActivity.this, item.getMessage(), item.getId());
                            }
                        });
                        showList("我的分享圈", adapter);
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                }));
    }

    private void showList(String title, BaseQuickAdapter adapter) {
        // Empty data shows a toast instead of an empty dialog. The same rule applies to notices
        // and the share circle.
        if (BaseUtil.isList(adapter.getData())) {
            showShortToast("暂无内容");
            return;
        }
        // A RecyclerView built in code serves as the dialog body; the "关闭" button dismisses the
        // dialog with no other action.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle(title).setView(recyclerView).setPositiveButton("关闭", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need an OK result and a non-null data intent.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SIGN) {
            // Only the field is updated here. tv_sign changes after saveUserDatumCall reloads the
            // profile.
            sign = data.getStringExtra("DEFAULT_SIGN");
            try {
                // The profile save body: auth, ac=profile, op=base, and the signature as sightml.
                myDataPresenter.saveUserDatum(new JSONObject().put("auth", AppApplication.getUserItem().getAuth())
                        .put("ac", "profile").put("op", "base").put("sightml", sign).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_HEAD) {
            // The selected paths arrive under "result"; only the first one is used.
            ArrayList<String> list = data.getStringArrayListExtra("result");
            if (BaseUtil.isList(list)) {
                return;
            }
            final String photo = list.get(0);
            // The progress dialog stays up until compression finishes on the worker thread.
            BaseUtil.showProgress(mContext, "头像上传中...");
            // 压缩在子线程, 上传回到主线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String file = BaseUtil.compressFile(mContext, photo);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseUtil.dismissProgress();
                            // An empty path is treated as a failed compression, and nothing is
                            // uploaded.
                            if (TextUtils.isEmpty(file)) {
                                showShortToast("头像错误，请选择其他头像");
                            } else {
                                // The compressed file is Base64-encoded and wrapped by
                                // WwyUtil.setUploadData before it goes to saveUserHead.
                                myDataPresenter.saveUserHead(WwyUtil.setUploadData(BaseUtil.endcodeBase64File(file)));
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void returnPersonIndexView(PersonIndexBean bean) {
        // The signature is kept as the editor's default as well as shown.
        sign = bean.getSightml();
        tv_sign.setText(sign);
    }

    /**
     * Required by PersonIndexContract.View; this page shows no wallet data, so the wallet
     * callbacks do nothing.
     */
    @Override
    public void returnToken(WallTokenbean bean) {
    }

    @Override
    public void returnWalletinfo(WalletInfo bean) {
    }

    @Override
    public void saveUserDatumCall(BaseRespose response) {
        // 重新读取资料: 回到本页时的读取可能先于保存完成
        mPresenter.RequestPersonIndexPresenter(authData());
        showShortToast("保存成功");
    }

    @Override
    public void saveUserHeadCall(ModifyAvatarResponseBean response) {
        // The cached user gets the new avatar URL and is written to the DB, so the next resume and
        // other pages read the new avatar.
        UserItem user = AppApplication.getUserItem();
        user.setAvatar(response.getAvatar());
        AppApplication.setUserItemWithDB(user);
        ImageLoaderUtils.displayCircle(this, iv_avatar, user.getAvatar());
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myDataPresenter is separate from mPresenter, so it is released here explicitly.
        myDataPresenter.onDestroy();
    }
}
