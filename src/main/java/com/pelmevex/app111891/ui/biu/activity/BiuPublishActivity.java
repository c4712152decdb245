/*
 * Collects text, topics, and either compressed photos or one video, then sends the post through
 * the presenter as a chain of callbacks. send uploads the video or the first photo. Each photo
 * reply stores the server path and uploads the next photo, using the count of stored paths as the
 * index. The last photo reply, or the video reply, builds the JSON post. Picked photos from the
 * intent or the selector are compressed by the presenter first, then appended to photos, and the
 * thumbnail strip is rebuilt.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.app111891.ui.biu.contract.BiuPublishContract;
import com.pelmevex.app111891.ui.biu.model.BiuPublishModel;
import com.pelmevex.app111891.ui.biu.presenter.BiuPublishPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.commonutils.ToastUitl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发表微动态: 文字、话题, 图片("showPhotos" 或相机的 "CAMERA_DATA")或一个视频("data")。
 * 发送时先逐个上传图片或视频, 再发帖, 成功后发出 PUBLISH_SUCCESS。
 */
public class BiuPublishActivity extends BaseActivity<BiuPublishPresenter, BiuPublishModel> implements BiuPublishContract.View {
    /**
     * The request codes are distinct so onActivityResult can route results: picked photos go to
     * compression and a chosen topic is appended to the text.
     */
    private static final int REQUEST_PHOTO = 120;
    private static final int REQUEST_TOPIC = 2;
    /**
     * At 9 photos the add button is not drawn, and the selector is only asked for the slots that
     * remain.
     */
    private static final int MAX_PHOTOS = 9;
    private EditText et_content;
    private LinearLayout ll_photos;
    private LinearLayout ll_topics;
    /** 压缩后的图片路径 */
    private List<String> photos = new ArrayList<>();
    /**
     * A non-null value puts the screen in video mode: the photo strip is never built, so photos
     * stays empty and send takes the video branch.
     */
    private String video;
    /** 已上传图片在服务器上的路径 */
    private List<String> uploaded = new ArrayList<>();
    /**
     * Set only by the video upload reply, and reset to null by send.
     */
    private String videoPath;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, BiuPublishActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_biu_publish;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("发表");
        commonTitleBar.setRightText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        et_content = (EditText) findViewById(R.id.et_content);
        ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
        ll_topics = (LinearLayout) findViewById(R.id.ll_topics);
        findViewById(R.id.tv_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, MoreTopicActivity.class), REQUEST_TOPIC);
            }
        });

        video = getIntent().getStringExtra("data");
        if (video != null) {
            TextView tv_video = (TextView) findViewById(R.id.tv_video);
            tv_video.setVisibility(View.VISIBLE);
            tv_video.setText("视频：" + new File(video).getName());
            tv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayActivity.startAction(BiuPublishActivity.this, video, null);
                }
            });
        } else {
            List<String> picked = getIntent().getStringArrayListExtra("showPhotos");
            String camera = getIntent().getStringExtra("CAMERA_DATA");
            // A camera shot replaces any showPhotos list rather than being added to it.
            if (camera != null) {
                picked = new ArrayList<>();
                picked.add(camera);
            }
            // The strip is drawn before compression finishes so the add button shows at once;
            // returnPhotoCompressDetail redraws it with the results.
            showPhotos();
            if (picked != null) {
                mPresenter.lodePhotoCompressRequest(picked);
            }
        }
        // 推荐话题
        mPresenter.lodeAdtopicDataRequest(WwyUtil.setBiuMainData(1));
    }

    /**
     * 图片缩略图, 不足 9 张时末尾是添加按钮
     */
    private void showPhotos() {
        ll_photos.removeAllViews();
        // This is 70dp in pixels, for example 210 at density 3. Thumbnails are square, and the add
        // button is this wide and as tall as the strip.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        for (String path : photos) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            ImageLoaderUtils.display(this, iv, path);
            ll_photos.addView(iv);
        }
        if (photos.size() < MAX_PHOTOS) {
            TextView add = new TextView(this);
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(Gravity.CENTER);
            add.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With 4 photos already chosen the selector allows 5 more, which keeps the
                    // total at 9 or fewer.
                    BaseUtil.skipImageSelector(BiuPublishActivity.this, "胶卷相机", MAX_PHOTOS - photos.size(), REQUEST_PHOTO, false, true);
                }
            });
            ll_photos.addView(add);
        }
    }

    private void send() {
        if (!BaseUtil.checkLoginForResult(this)) {
            return;
        }
        // The text is trimmed, so spaces alone count as empty. Photos alone or a video alone are
        // enough to send.
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && photos.isEmpty() && video == null) {
            ToastUitl.showShort("请输入内容");
            return;
        }
        showProgressDialog("发表中...");
        // Reset so a new attempt after a failed upload starts from the first photo. Leftover paths
        // would shift the index, skip photos, and be posted twice.
        uploaded.clear();
        videoPath = null;
        if (video != null) {
            mPresenter.lodeVideoUploadDataRequest(fileBody(video, "video/mp4"));
        } else if (!photos.isEmpty()) {
            // Only the first photo is uploaded here. The rest follow one at a time from
            // returnPhotoUploadDetail, so uploads never overlap.
            mPresenter.lodePhotoUploadDataRequest(fileBody(photos.get(0), "image/jpeg"));
        } else {
            post();
        }
    }

    /**
     * 上传一个文件: auth 和 file
     */
    private RequestBody fileBody(String path, String type) {
        File file = new File(path);
        // Builds a multipart form holding the user's auth and the file, sent with the given
        // content type.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("auth", AppApplication.getUserItem().getAuth())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file))
                .build();
    }

    private void post() {
        JSONObject map = new JSONObject();
        // A JSONException is only printed, and whatever was put before it is still sent.
        try {
            map.put("auth", AppApplication.getUserItem().getAuth());
            map.put("message", et_content.getText().toString().trim());
            map.put("imgs", new JSONArray(uploaded));
            // For photo or text posts videoPath is null, and JSONObject.put with a null value
            // removes the key, so no videopath field is sent.
            map.put("videopath", videoPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.lodePostMessageDataRequest(map.toString());
    }

    @Override
    public void returnPhotoUploadDetail(UploadPhotoResponseBean bean) {
        uploaded.add(bean.getPath());
        // Trace with 3 photos: after the first reply uploaded holds 1 path, so photos.get(1) goes
        // next. After the second reply photos.get(2) is uploaded. After the third, 3 is not less
        // than 3, so the post is sent.
        if (uploaded.size() < photos.size()) {
            mPresenter.lodePhotoUploadDataRequest(fileBody(photos.get(uploaded.size()), "image/jpeg"));
        } else {
            post();
        }
    }

    @Override
    public void returnVideoUploadDetail(UploadPhotoResponseBean bean) {
        videoPath = bean.getPath();
        // Video mode has no photos, so imgs goes out as an empty array.
        post();
    }

    @Override
    public void returnPostMessageDetail(PostResponseBean bean) {
        ToastUitl.showShort("发表成功");
        // Broadcasts PUBLISH_SUCCESS with an empty payload before the screen closes.
        mRxManager.post("PUBLISH_SUCCESS", "");
        finish();
    }

    @Override
    public void returnPhotoCompressDetail(List<String> bean) {
        // 本次压缩的结果并入已选图片
        photos.addAll(bean);
        // The strip is redrawn so new thumbnails appear, and the add button disappears once there
        // are 9.
        showPhotos();
    }

    /**
     * 推荐话题, 点击插入 "#话题#"
     */
    @Override
    public void returnDataAddview(List<String> path) {
        ll_topics.removeAllViews();
        for (final String title : path) {
            TextView tv = new TextView(this);
            // Each topic is shown wrapped in # marks. A tap appends the same text at the end of
            // the input, not at the cursor.
            tv.setText("#" + title + "#");
            // These paddings are raw pixels, not dp.
            tv.setPadding(0, 10, 30, 10);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_content.append("#" + title + "#");
                }
            });
            ll_topics.addView(tv);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            // New picks join photos only after compression, in returnPhotoCompressDetail.
            mPresenter.lodePhotoCompressRequest(data.getStringArrayListExtra("result"));
        } else if (requestCode == REQUEST_TOPIC) {
            // MoreTopicActivity 返回 "#话题#"
            et_content.append(data.getStringExtra("type"));
        }
    }

    /**
     * Left empty because send opens the progress dialog itself.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // A failure only closes the dialog and shows no message. uploaded keeps any paths already
        // stored until the next send clears it.
        hideProgressDialog();
    }
}
