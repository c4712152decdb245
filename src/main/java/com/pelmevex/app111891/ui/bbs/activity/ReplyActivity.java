/*
 * Lets the user write a reply and sends it in one of two ways. initView reads the launch extras
 * and picks a mode. With yudujuhe set, the image grid and face button are hidden, and Send posts a
 * JSON comment through queryComment. Otherwise Send builds a multipart form with the text and
 * image files for the presenter's replyRequest, whose answer comes back in replyCallBack.
 * mImageList is shared by the grid adapter, the send handler, onActivityResult and onDestroy, and
 * it keeps an empty string as its trailing entry. Both paths store their result on the launching
 * intent, call setResult and close with animateFinish.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.ReplyResponseBean;
import com.pelmevex.app111891.ui.bbs.adapter.ReplyAdapter;
import com.pelmevex.app111891.ui.bbs.bean.CollectBean;
import com.pelmevex.app111891.ui.bbs.contract.ReplyContract;
import com.pelmevex.app111891.ui.bbs.model.ReplyModel;
import com.pelmevex.app111891.ui.bbs.presenter.ReplyPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SimpleCommonUtils;
import com.pelmevex.app111891.widget.ReplyEmojiLayout;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.google.gson.Gson;
import com.sj.emoji.EmojiBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * @describe 回复
 */

public class ReplyActivity extends BaseActivity<ReplyPresenter, ReplyModel> implements ReplyContract.View, FuncLayout.OnFuncKeyBoardListener {
    /**
     * Request code that onActivityResult matches before it reads the picked photo paths from the
     * "result" extra.
     */
    public static final int REQ_SELECT_PHOTO = 0X01;
    @Bind(R.id.mEmojiLayout)
    ReplyEmojiLayout mEmojiLayout;
    @Bind(R.id.edt_content)
    EmoticonsEditText edtContent;
    @Bind(R.id.rcv_images)
    RecyclerView rcvImages;
    /**
     * Image paths in display order. An empty string at the end is taken off by onActivityResult
     * before new paths are added, and is put back while the list has fewer than four entries.
     */
    private List<String> mImageList;
    private ReplyAdapter mReplyAdapter;
    public String tid;
    /**
     * Sent as repquote in the multipart reply and as pid in the JSON comment.
     */
    private String pid;
    /**
     * Used only by queryComment.
     */
    private String aid;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * When true the screen runs in comment mode: no image grid, no emoji panel, and a JSON post
     * instead of a multipart form.
     */
    private Boolean yudujuhe = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The title is read from the key titile; its value is appended to the 回复 heading, or
        // nothing is appended when it is absent.
        String title = getIntent().getStringExtra("titile");
        tid = getIntent().getStringExtra("tid");
        pid = getIntent().getStringExtra("pid");
        aid = getIntent().getStringExtra("aid");
        yudujuhe = getIntent().getBooleanExtra("yudujuhe", false);
        // initEmojy is skipped in this mode, so edtContent is never wired to the emoji layout
        // here.
        if (yudujuhe) {
            rcvImages.setVisibility(View.GONE);
            mEmojiLayout.getmBtnFace().setVisibility(View.GONE);
            BaseUtil.showInput(this);
        } else {
            rcvImages.setVisibility(View.VISIBLE);
            initEmojy();
        }

        // initData runs in both modes, so mImageList always starts with one empty entry, even when
        // the grid is hidden.
        initData();
        setSwipeBackEnable(false);
        commonTitleBar.setTitle("回复" + (TextUtils.isEmpty(title) ? "" : title));
        commonTitleBar.setLeftImage(R.mipmap.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateFinish();
            }
        });
        commonTitleBar.setRightText1("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only text is refused before either request is built; the
                // trimmed text is what gets sent.
                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    ToastUitl.showShort("回复内容不能为空！");
                } else {
                    if (yudujuhe) {
                        queryComment();
                    } else {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.addFormDataPart("tid", tid);
                        builder.setType(MultipartBody.FORM);//选择MultipartBody的类型（大部分情况下都用FORM,有文件时用MIXED）
                        builder.addFormDataPart("auth", AppApplication.getUserItem().getAuth());
                        builder.addFormDataPart("repquote", pid);
                        builder.addFormDataPart("message", edtContent.getText().toString().trim());
                        builder.addFormDataPart("adddynamic", "yes");
                        builder.addFormDataPart("platform", "android");
                        builder.addFormDataPart("types", "thread");

                        // numsize is mImageList's size as text, or "0" when the list is null or
                        // empty.
                        builder.addFormDataPart("numsize", (mImageList != null && mImageList.size() > 0 ? mImageList.size() + "" : "0"));
                        //上传图片
                        if (mImageList != null && mImageList.size() > 0) {
                            for (int i = 0; i < mImageList.size(); i++) {
                                // Empty entries are skipped. Each file part is named file plus its
                                // list index, for example file0 and file1, and is labelled
                                // image/png whatever its format.
                                if (!TextUtils.isEmpty(mImageList.get(i))) {
                                    File mFile = new File(mImageList.get(i));
                                    builder.addFormDataPart(("file" + i), mFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, mFile));
                                }
                            }
                        }
                        // The server's answer arrives in replyCallBack.
                        mPresenter.replyRequest(builder.build());
                    }
                }
            }
        });
    }

    /**
     * Builds the comment as a JSON object from the current user and the entered text, then posts
     * it as a string. If a put throws, the exception is printed and the keys added before it are
     * still sent. On success the response data is turned back into JSON and stored under the
     * content extra of the launching intent. The result code is 111, and the screen then closes.
     */
    private void queryComment() {
        JSONObject map = new JSONObject();
        try {
            map.put("aid", aid);
            map.put("pid", pid);
            map.put("user_name", AppApplication.getUserItem().getUsername());
            map.put("uid", AppApplication.getUserItem().getUid());
            map.put("avatar", AppApplication.getUserItem().getAvatar());
            map.put("user_portrait", AppApplication.getUserItem().getAvatar());
            map.put("content", edtContent.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(6).videoComment(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(CollectBean bean) {
                        Intent intent = ReplyActivity.this.getIntent();
                        intent.putExtra("content", new Gson().toJson(bean.getData()));
                        ReplyActivity.this.setResult(111, intent);
                        ReplyActivity.this.animateFinish();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 初始化数据
     */
    void initData() {
        // An existing list is cleared rather than replaced. It is then seeded with a single empty
        // entry before a new four-column grid adapter is attached.
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        } else {
            mImageList.clear();
        }
        mImageList.add("");
        mReplyAdapter = new ReplyAdapter(R.layout.item_reply_image, mImageList);
        rcvImages.setItemAnimator(new DefaultItemAnimator());
        // Four columns, the same limit onActivityResult uses when it decides whether to re-add the
        // trailing empty entry.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 4);
        rcvImages.setLayoutManager(mGridLayoutManager);
        rcvImages.setAdapter(mReplyAdapter);

    }

    /**
     * 初始化表情布局
     */
    void initEmojy() {
        // Registers this activity for the function-panel pop and close callbacks, which are empty
        // here, and ties the emoji layout to edtContent.
        SimpleCommonUtils.initEmoticonsEditText(edtContent);
        mEmojiLayout.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        mEmojiLayout.addOnFuncKeyBoardListener(this);
        mEmojiLayout.setBackNotmiss(true);
        mEmojiLayout.setnEtChat(edtContent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs in both modes each time the screen leaves the foreground.
        mEmojiLayout.reset();
    }

    @Override
    protected void onDestroy() {
        // Deletes every listed path that exists as a file when the screen is destroyed, whether or
        // not the reply was sent, so anything put in mImageList is treated as disposable.
        if (mImageList != null && !mImageList.isEmpty()) {
            for (String mUrl : mImageList) {
                File mFile = new File(mUrl);
                if (mFile.exists()) {
                    mFile.delete();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_SELECT_PHOTO:
                // Only a successful result that carries data is handled; any other result leaves
                // the list as it was.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    final List<String> pathList = data.getStringArrayListExtra("result");
                    if (mImageList == null) {
                        mImageList = new ArrayList<>();
                    }
                    // The trailing empty entry is removed so that new paths land after the
                    // existing images rather than after it.
                    if (mImageList.size() > 0 && TextUtils.isEmpty(mImageList.get(mImageList.size() - 1))) {
                        mImageList.remove(mImageList.size() - 1);
                    }
                    if (pathList != null && pathList.size() > 0) {
                        BaseUtil.showProgress(mContext, "图片处理中...");
                        // Compression runs off the UI thread into its own list; mImageList, which
                        // the adapter also reads, is changed only back on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final List<String> compressed = new ArrayList<>();
                                for (String url : pathList) {
                                    String mUrl = BaseUtil.compressFile(ReplyActivity.this, url);
                                    if (!TextUtils.isEmpty(mUrl)) {
                                        compressed.add(mUrl);
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImageList.addAll(compressed);
                                        // Re-adds the empty entry only while there are fewer than
                                        // four entries and the last entry is a real path. The
                                        // literal "NotNull" is non-empty, so an empty list also
                                        // passes. Example: 1 kept image plus 2 compressed gives 3
                                        // entries, so one is added, making 4. 3 plus 2 gives 5, so
                                        // none is added. If every compression fails on an empty
                                        // list, the list becomes just the empty entry.
                                        if (mImageList.size() < 4 && !TextUtils.isEmpty(mImageList.size() > 0 ? mImageList.get(mImageList.size() - 1) : "NotNull")) {
                                            mImageList.add("");
                                        }
                                        mReplyAdapter.notifyDataSetChanged();
                                        BaseUtil.dismissProgress();
                                    }
                                });
                            }
                        }).start();

                    }

                }
                break;
        }
    }

    /**
     * 表情回调
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(edtContent);
            } else {
                if (o == null) {
                    return;
                }
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // With a selected range, the text is inserted at the range's start without
                // replacing the selection.
                int index = edtContent.getSelectionStart();/*获取光标所在位置*/
                Editable editable = edtContent.getText();
                editable.insert(index, content);

            }
        }
    };

    /**
     * finish comes first and the transition override right after it, which is how Android applies
     * a custom exit animation.
     */
    void animateFinish() {
        finish();
        overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    @Override
    public void replyCallBack(ReplyResponseBean mReplyResponseBean) {
        // Errcode 0 and 888 both count as success. The server message is shown and the result is
        // set, using the errcode itself as the result code. Only after that does the screen close,
        // so the result is in place before finish. Other codes do nothing here.
        if (mReplyResponseBean.getErrcode() == 0
                || mReplyResponseBean.getErrcode() == 888) {//回复成功
            ToastUitl.showShort(mReplyResponseBean.getErrmsg());
            setReplyResult(mReplyResponseBean.getErrcode(), mReplyResponseBean);
        }
        if (mReplyResponseBean.getErrcode() == 0
                || mReplyResponseBean.getErrcode() == 888) {
            animateFinish();
        }
    }

    /**
     * Adds the entered text and the response's pid, page, devicelist and pushstatus to the
     * launching intent. An exception from any getter is printed, the extras added before it
     * remain, and setResult still runs.
     */
    private void setReplyResult(int result, ReplyResponseBean mReplyResponseBean) {
        Intent intent = getIntent();
        intent.putExtra("content", edtContent.getText().toString());
        try {
            intent.putExtra("view_pid", mReplyResponseBean.getPid());
            intent.putExtra("page", mReplyResponseBean.getPage());
            intent.putExtra("devicelist", mReplyResponseBean.getDevicelist());
            intent.putExtra("pushstatus", mReplyResponseBean.getPushstatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(result, intent);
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


    /**
     * Copies each map entry into the intent as a String extra, so callers pass keys such as tid,
     * pid, aid and titile that initView reads. A null map starts the screen with no extras. The
     * slide-in transition is tried after startActivity, and any exception it throws is only
     * printed.
     */
    public static void startMine(Activity context, Map<String, String> map) {
        Intent intent = new Intent(context, ReplyActivity.class);
        if (map != null) {
            for (String key : map.keySet()) {
                intent.putExtra(key, map.get(key));
            }
        }
        context.startActivity(intent);
        try {
            context.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

}
