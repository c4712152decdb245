/*
 * Shows a swipeable gallery of video thumbnails, lets the user play any of them, and on confirm
 * hands the chosen video's path back to the screen that opened it for a result.
 * startVideoPagerActivity packs the path list and the start index into the intent. initView reads
 * them back, feeds the inner pager adapter, and tracks the current page in mPosition. The confirm
 * handler checks that file's extension and duration, then either returns the path at once or, for
 * files above a size limit, transcodes to a new mp4 and returns the new path through exit. A
 * PUBLISH_SUCCESS event closes the screen without setting a result.
 */
package com.pelmevex.app111891.ui.shoot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.biu.activity.PlayActivity;
import com.pelmevex.app111891.ui.shoot.video.FileSizeUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonwidget.StatusBarCompat;
import com.pelmevex.common.flyn.Eyes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.apple.transcodedemo.TranscodeCmd;
import com.example.apple.transcodedemo.TranscodeParam;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import uk.co.senab.photoview.PhotoView;

public class VideoPreviewActivity extends BaseActivity {


    /**
     * Intent extra keys; VIDEODATA carries the returned path in the result intent.
     */
    public static final String INTENT_IMGURLS = "videoImgUrls";
    public static final String INTENT_POSITION = "position";
    public static final String VIDEODATA = "videoData";

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.lay_image_back)
    RelativeLayout lay_image_back;
    @Bind(R.id.image_back1)
    ImageView image_back;
    @Bind(R.id.rel_titleBar)
    RelativeLayout rel_titleBar;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.tv_imgNumber)
    TextView tv_imgNumber;
    @Bind(R.id.tv_Confirm)
    TextView tv_Confirm;

    @Override
    public int getLayoutId() {
        return R.layout.act_videopreview;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The list is copied into an ArrayList because the string-list extra requires that type. The
     * caller receives the result in onActivityResult under RequestCode.
     */
    public static void startVideoPagerActivity(Activity activity, List<String> videoImgUrls, int position, int RequestCode) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(VideoPreviewActivity.INTENT_IMGURLS, new ArrayList<>(videoImgUrls));
        intent.putExtra(VideoPreviewActivity.INTENT_POSITION, position);
        activity.startActivityForResult(intent, RequestCode);
    }



    @Override
    public void initView() {
        hideTitle();
        Eyes.setStatusTextBlack(this);
        // The status bar height becomes top padding on KitKat and later, so the title bar content
        // is not drawn under the status bar.
        int mTitleBarHeight = StatusBarCompat.getStatusBarHeight(this);
        //  沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //状态栏间距处理
            rel_titleBar.setPadding(0, mTitleBarHeight, 0, 0);
        }
        image_back.setBackgroundColor(BaseUtil.getEndColor_int());
        rlTitleBar.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_white));
        tv_Confirm.setTextColor(BaseUtil.getEndColor_int());
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A missing position extra falls back to the first page.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        videoImgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // setDatas ignores null, so the pager shows no pages if the url extra is absent.
        final ImageAdapter mAdapter = new ImageAdapter(this);
        mAdapter.setDatas(videoImgUrls);
        pager.setAdapter(mAdapter);
        pager.setCurrentItem(position);
        // mPosition is seeded here because the listener is attached after setCurrentItem and gets
        // no callback for the starting page.
        mPosition = position;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition=position;
            }

            @Override
            public void onPageSelected(int position) {
                mPosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When another screen announces a finished publish, this preview closes and leaves its
        // result unset.
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>(){
            @Override
            public void call(Object o){
                finish();
            }
        });
    }
    /**
     * Index into videoImgUrls of the page the confirm button acts on.
     */
    private int mPosition;
    private WindowManager wm;
    private ArrayList<String> videoImgUrls;

    @OnClick({R.id.image_back1, R.id.tv_Confirm}) public void onClickView(View view){
        switch (view.getId()){
            case R.id.image_back1:
                finish();
                break;
            case R.id.tv_Confirm:
                // The extension is the text after the last dot, compared without regard to case.
                // clip.final.MP4 splits into three parts and passes, while a name with no dot
                // gives one part and is rejected.
                String[] parts = new File(videoImgUrls.get(mPosition)).getName().split("\\.");
                if(parts.length<2 || !"mp4".equalsIgnoreCase(parts[parts.length-1])){
                    showShortToast("仅支持MP4格式的视频文件上传");
                    break;
                }
                // The size is in the unit that argument 3 selects in FileSizeUtil, and only its
                // comparison with 5 matters here.
                double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(videoImgUrls.get(mPosition), 3);
                final long duration=FileSizeUtil.getDuration(videoImgUrls.get(mPosition));
                // The limit is 15 * 1000 = 15000 in the unit getDuration returns, so a duration of
                // exactly 15000 still passes.
                if (duration>15*1000){
                    showShortToast("仅支持15秒以内的视频哦");
                    break;
                }
                // Files above the size limit are re-encoded at 960x540 with the settings below
                // before being returned. Smaller files go back unchanged through the else branch.
                if (fileOrFilesSize>5){
                // The indeterminate dialog stays up until the transcode callback dismisses it. It
                // is kept in a field so the callback can reach it.
                transcodeDialog = ProgressDialog.show(this, null, "执行中...", true);
                final TranscodeParam param = new TranscodeParam();
                param.autorotate=0;
                param.width=960;
                param.height=540;
                param.samplerate=8000;
                param.audiobitrate=11;
                param.videobitrate=2000;
                param.videoframerate=24;
                param.preset=9;
                param.srcpath=videoImgUrls.get(mPosition);

                // Output goes to a new mp4 named by the current time under the app root path, so
                // each transcode writes a separate file.
                param.dstpath = FileUtils.createRootPath(this) + "/"+System.currentTimeMillis()+".mp4";
                // Completion is handled through runOnUiThread, so the dialog dismissal and the
                // result both happen on the UI thread wherever the callback runs.
                TranscodeCmd.exec(param, new TranscodeCmd.OnExecListener() {
                    @Override
                    public void onExecuted(int ret) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                transcodeDialog.dismiss();
                                // The transcoded path is returned only when ret reports success;
                                // a failed transcode keeps the preview open.
                                if (ret != 0) {
                                    showShortToast("视频转码失败");
                                    return;
                                }
                                exit(param.dstpath);
                            }
                        });

                    }
                });
                }else {
                    exit(videoImgUrls.get(mPosition));
                }
                break;
        }
    }

    /**
     * Shared between onClickView and the transcode callback.
     */
    public ProgressDialog transcodeDialog;

    /**
     * Returns data to the caller under VIDEODATA with RESULT_OK and closes the screen. It is used
     * for both the original path and the transcoded path.
     */
    public void exit(String data){
        Intent intent = new Intent();
        intent.putExtra(VIDEODATA, data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Inflates one page per url. Each page view also serves as its own key for isViewFromObject
     * and destroyItem.
     */
    private class ImageAdapter extends PagerAdapter {

        /**
         * Starts empty so getCount works before setDatas. The list passed to setDatas is kept by
         * reference, not copied.
         */
        private List<String> datas= new ArrayList<>();

        private LayoutInflater inflater;
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void setDatas(List<String> datas) {
            if (datas != null) {
                this.datas = datas;
            }
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container,final int position) {
            View view = inflater.inflate(R.layout.item_video_page, container, false);
            if (view != null) {
                final PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
                ImageView iv_play= (ImageView) view.findViewById(R.id.iv_play);
                // The url is loaded as a bitmap into a custom target, so the view can be sized
                // from the bitmap's aspect ratio before it is displayed.
                Glide.with(context).load(datas.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        // Scales the height to the screen width while keeping the aspect ratio. On
                        // a 1080-wide display, a 1920x1080 frame gives 1080 * 1080 / 1920 = 607
                        // after integer division.
                        int height = wm.getDefaultDisplay().getWidth() * imageHeight / imageWidth;
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = height;
                        para.width = wm.getDefaultDisplay().getWidth();
                        imageView.setImageBitmap(resource);
                    }
                });
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plays the url captured for this page, independent of mPosition.
                        PlayActivity.startAction(VideoPreviewActivity.this,datas.get(position),null);
                    }
                });
                // The page view must be added to the container before it is returned, as
                // PagerAdapter requires.
                container.addView(view, 0);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view.equals(object);
        }
    }
}
