/*
 * Builds a forum post as a list of rows shown by PostAdapter: an optional post-type row, the
 * subject, the body as text and picture rows, and an optional category row at the end. initView
 * seeds the subject and first body row. It then asks the presenter for the section's post types
 * for a new post, or for the existing thread when editing. The callbacks insert the extra rows or
 * fill in the text. Picked photos are compressed, inserted before the category row and uploaded
 * one at a time, and each upload reports its attachment id back by index into mUploads. send walks
 * the body rows between titleIndex and bodyEnd and submits a multipart form.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.PostTypeResponseBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.bbs.adapter.PostAdapter;
import com.pelmevex.app111891.ui.bbs.bean.ComplexTextBean;
import com.pelmevex.app111891.ui.bbs.contract.PostContract;
import com.pelmevex.app111891.ui.bbs.itemtouch.DefaultItemTouchHelpCallback;
import com.pelmevex.app111891.ui.bbs.itemtouch.DefaultItemTouchHelper;
import com.pelmevex.app111891.ui.bbs.model.PostModel;
import com.pelmevex.app111891.ui.bbs.presenter.PostPresenter;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.EmojiLayout;
import com.pelmevex.common.commonutils.ToastUitl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发帖("fid" 版块)和编辑帖子("tid"): 行依次为 [帖子类型行] 标题、正文、(图片、文字)…… [分类行]。
 * 选图后逐张上传, 图片以 [attachimg]aid[/attachimg] 写进正文; 长按图片的拖动把手进入小图排序, 点任一行恢复。
 * 发布成功后发出 FINISHMODULE 和 POST_REFESH_SECTIN(fid) 并关闭。
 */
public class PostActivity extends BaseActivity<PostPresenter, PostModel> implements PostContract.View {
    /**
     * 拖动排序时图片行的高度(px)
     */
    public static final int SMALL_HEIGHT = 200;
    /**
     * Request code for the image picker; onActivityResult only acts on this code together with
     * RESULT_OK and non-null data.
     */
    private static final int REQ_SELECT_PHOTO = 1;
    /**
     * ComplexTextBean.isPic: PostAdapter 以 0 为图片行, 其余(此处 1)为文字行
     */
    private static final int PIC = 0;
    private static final int TEXT = 1;
    /**
     * Content type sent for every picture part built in upload.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private EmojiLayout mEmojiLayout;
    private PostAdapter mPostAdapter;
    /**
     * Row model shared with PostAdapter, so every insert, swap or text change made here must be
     * followed by a notify call for the list to redraw.
     */
    private List<ComplexTextBean> mList = new ArrayList<>();
    /**
     * 上传中的图片行, 下标即 uploadPhoto 的 flag
     */
    private List<ComplexTextBean> mUploads = new ArrayList<>();
    /**
     * Category entries taken from getPostTypeCallBack; they stay null when the response had none,
     * and both bodyEnd and send branch on them.
     */
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mTypes;
    /**
     * Section id from the intent; in edit mode getEditPostInfoCallBack overwrites it with the
     * thread's own section, which send and postCallBack then use.
     */
    private String fid;
    /**
     * A null thread id means a new post: it picks the title, the first request and the success
     * toast, and addPart drops it from the form.
     */
    private String tid;
    /**
     * Row height used outside drag sorting, set to half the screen width in initView.
     */
    private int normalHeight;

    @Override
    public int getLayoutId() {
        return R.layout.screens_bbs_post;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        fid = getIntent().getStringExtra("fid");
        tid = getIntent().getStringExtra("tid");
        setSwipeBackEnable(false);
        commonTitleBar.setTitle(tid == null ? "发帖" : "编辑帖子");
        commonTitleBar.setLeftImage(R.mipmap.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitleBar.setRightText1("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mEmojiLayout = (EmojiLayout) findViewById(R.id.mEmojiLayout);
        // Two empty text rows: index 0 is the subject and index 1 the first body row, until a
        // post-type row is inserted in front of them.
        mList.add(new ComplexTextBean("", null, TEXT));
        mList.add(new ComplexTextBean("", null, TEXT));
        normalHeight = getResources().getDisplayMetrics().widthPixels / 2;
        mPostAdapter = new PostAdapter(mList, this, normalHeight, mRxManager, mEmojiLayout);
        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
            @Override
            public void onSwiped(int adapterPosition) {

            }

            @Override
            public boolean onMove(int srcPosition, int targetPosition) {
                // 只在正文各行之间移动, 不越过标题和分类行
                if (targetPosition <= titleIndex() || targetPosition >= bodyEnd()) {
                    return false;
                }
                // Example: rows [type, subject, text, pic, text, category] give titleIndex 1 and
                // bodyEnd 5, so only targets 2 to 4 pass and the subject and category rows never
                // move.
                Collections.swap(mList, srcPosition, targetPosition);
                mPostAdapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            }
        });
        mPostAdapter.setItemTouchHelper(itemTouchHelper);
        mPostAdapter.setOnItemClickListener(new PostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click on any row leaves the small drag-sort layout by restoring the normal
                // height for all rows.
                mPostAdapter.setHeight(normalHeight, null);
            }
        });
        RecyclerView rcvPost = (RecyclerView) findViewById(R.id.rcv_post);
        rcvPost.setLayoutManager(new LinearLayoutManager(this));
        rcvPost.setAdapter(mPostAdapter);
        itemTouchHelper.attachToRecyclerView(rcvPost);
        findViewById(R.id.img_post_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked paths come back to onActivityResult under REQ_SELECT_PHOTO as the
                // "result" string list.
                BaseUtil.skipImageSelector(PostActivity.this, "请选择图片", 9, REQ_SELECT_PHOTO, false, true);
            }
        });
        findViewById(R.id.txt_post_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmojiLayout.setVisibility(mEmojiLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Only a new post loads post types and categories; an edit loads just the subject and
        // message, so the edit form never gets a type or category row.
        if (tid == null) {
            mPresenter.getPostType(WwyUtil.json("fid", fid, "auth", WwyUtil.auth()));
        } else {
            mPresenter.getEditPostInfo(WwyUtil.json("tid", tid, "auth", WwyUtil.auth()));
        }
    }

    /**
     * 标题行的位置: 有帖子类型行时为 1
     */
    private int titleIndex() {
        return mPostAdapter.getmSubjectTypeData() == null ? 0 : 1;
    }

    /**
     * 正文之后的位置: 有分类行(在最后)时为 size - 1
     */
    private int bodyEnd() {
        // Example: with categories and six rows this returns 5, the category row's index; without
        // categories it returns the size, so new rows are appended at the very end.
        return mList.size() - (BaseUtil.isList(mTypes) ? 0 : 1);
    }

    @Override
    public void getPostTypeCallBack(PostTypeResponseBean bean) {
        if (bean.getThreadtypes() != null) {
            mPostAdapter.setmSubjectTypeData(bean.getThreadtypes());
            // Inserting at 0 shifts the subject to index 1, which titleIndex reports from now on
            // because setmSubjectTypeData has already run.
            mList.add(0, new ComplexTextBean(null, null, -2));
        }
        if (bean.getFronttypes() != null && !BaseUtil.isList(bean.getFronttypes().getTypes())) {
            // mTypes is only set here, so bodyEnd starts leaving out the category row that is
            // appended next.
            mTypes = bean.getFronttypes().getTypes();
            mPostAdapter.setPostParentTypeData(mTypes);
            mList.add(new ComplexTextBean(null, null, 2));
        }
        mPostAdapter.notifyDataSetChanged();
    }

    /**
     * 编辑: 取回帖子的版块、标题和正文
     */
    @Override
    public void getEditPostInfoCallBack(Object object) {
        JsonObject info = new Gson().toJsonTree(object).getAsJsonObject();
        // The edit response must carry fid, subject and message; a missing key makes get return
        // null and the getAsString call throws.
        fid = info.get("fid").getAsString();
        // Indexes 0 and 1 are the subject and body because edit mode never inserts a type row.
        setText(0, info.get("subject").getAsString());
        setText(1, info.get("message").getAsString());
        mPostAdapter.notifyDataSetChanged();
    }

    private void setText(int position, String text) {
        mList.get(position).setText(text);
        // Sets both the plain text that send reads and the editable copy held on the same row.
        mList.get(position).setmEditable(new SpannableStringBuilder(text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SELECT_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null) {
                return;
            }
            // 每张图片后跟一个文字行, 都放在分类行之前
            for (String path : pathList) {
                // An empty result from compressFile skips that picture without adding any rows.
                String mUrl = BaseUtil.compressFile(this, path);
                if (!TextUtils.isEmpty(mUrl)) {
                    // bodyEnd is recomputed on each pass, so a second picture lands after the
                    // first picture's text row and the pick order is kept.
                    int index = bodyEnd();
                    ComplexTextBean pic = new ComplexTextBean(null, mUrl, PIC);
                    mList.add(index, pic);
                    mList.add(index + 1, new ComplexTextBean("", null, TEXT));
                    // Each upload starts inside the loop, before the list is redrawn once at the
                    // end.
                    upload(pic);
                }
            }
            // Set after the loop even when every compressed path came back empty.
            mPostAdapter.setNoPic(false);
            mPostAdapter.notifyDataSetChanged();
        }
    }

    private void upload(ComplexTextBean pic) {
        File file = new File(pic.getImage());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("auth", WwyUtil.auth());
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        // The row is appended before the call, so its index (size minus one) is the flag the
        // presenter hands back to uploadCallBack. Example: the third picture picked on this screen
        // gets flag 2.
        mUploads.add(pic);
        mPresenter.uploadPhoto(mUploads.size() - 1, builder.build());
    }

    @Override
    public void uploadCallBack(int flag, UploadPhotoResponseBean bean) {
        // Stores the aid on the same row object the list holds, so send finds it even after the
        // rows were dragged to new positions.
        mUploads.get(flag).setAid(bean.getAid());
        stopLoading();
    }

    private void send() {
        // 正文: 文字行依次换行拼接, 已上传的图片写成附件标记
        StringBuilder message = new StringBuilder();
        // The loop starts after the subject and stops before the category row; picture rows with
        // no aid yet are left out of the message.
        for (int i = titleIndex() + 1; i < bodyEnd(); i++) {
            ComplexTextBean bean = mList.get(i);
            if (bean.getIsPic() == PIC && bean.getAid() != null) {
                message.append("[attachimg]").append(bean.getAid()).append("[/attachimg]\n");
            } else if (bean.getIsPic() == TEXT && !TextUtils.isEmpty(bean.getText())) {
                // Example: text "hi", a picture with aid 5 and an empty text row give
                // "hi\n[attachimg]5[/attachimg]\n", which the trim below cuts before the final
                // newline.
                message.append(bean.getText()).append("\n");
            }
        }
        // The check trims, so a body of only spaces and newlines is refused; the subject is not
        // checked here.
        if (TextUtils.isEmpty(message.toString().trim())) {
            ToastUitl.showShort("正文不能为空！");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String subject = mList.get(titleIndex()).getText();
        // addPart leaves out empty values, so a new post sends no tid and unset type ids are not
        // on the form.
        addPart(builder, "auth", WwyUtil.auth());
        addPart(builder, "fid", fid);
        addPart(builder, "tid", tid);
        addPart(builder, "subject", subject == null ? "" : subject.trim());
        addPart(builder, "message", message.toString().trim());
        addPart(builder, "platform", "android");
        addPart(builder, "typeid", mPostAdapter.getmSubjecttypeID());
        addPart(builder, "type1", mPostAdapter.getmSubjecttypeIDS());
        addPart(builder, "type2", mPostAdapter.getmSubjecttypeIDT());
        if (!BaseUtil.isList(mTypes)) {
            // 未切换过分类时选中的是第一个
            String sortid = mPostAdapter.getmParentTypeID();
            addPart(builder, "sortid", TextUtils.isEmpty(sortid) ? mTypes.get(0).getSortid() : sortid);
            // The adapter's child type data is sent serialized as JSON.
            addPart(builder, "typeoption", new Gson().toJson(mPostAdapter.getmPostChildTypeData()));
        }
        mPresenter.postRequest(builder.build());
    }

    /**
     * Skips both null and empty values, since TextUtils.isEmpty is true for either.
     */
    private void addPart(MultipartBody.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.addFormDataPart(name, value);
        }
    }

    @Override
    public void postCallBack(PostResponseBean bean) {
        ToastUitl.showShort(tid == null ? "发布成功" : "修改成功");
        // FINISHMODULE closes a SelectModuleActivity opened in post mode; the second event carries
        // fid for the section list refresh.
        mRxManager.post("FINISHMODULE", fid);
        mRxManager.post("POST_REFESH_SECTIN", fid);
        finish();
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // Closes the progress dialog before showing the message, so a failed request does not
        // leave it on screen.
        stopProgressDialog();
        ToastUitl.showShort(msg);
    }
}
