/*
 * Shows the device's videos in a 3-column grid and returns the one the user picks. initView sets
 * up the list and starts getLocalVideo, which reads the provider's list on an io thread and hands
 * it to returnLocalVideo on the main thread. That method fills the adapter, records each path in
 * videoImgUrls and starts one duration lookup per item. Tapping a cell opens VideoPreviewActivity.
 * When the preview comes back with RESULT_OK, its VIDEODATA extra goes to this screen's caller
 * through exit. A PUBLISH_SUCCESS event also closes the screen.
 */
package com.pelmevex.app111891.ui.shoot;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.shoot.video.FileSizeUtil;
import com.pelmevex.app111891.ui.shoot.video.ILocalVideoProvider;
import com.pelmevex.app111891.ui.shoot.video.LocalVedio;
import com.pelmevex.app111891.ui.shoot.video.LocalVideoProvider;
import com.pelmevex.app111891.ui.shoot.video.MediaImageLoader;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.LogUtils;
import com.pelmevex.common.commonutils.ToastUitl;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yuyh.library.imgsel.widget.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoChooseActivity extends BaseActivity {

    /**
     * This is the request code for the storage permission, and onRequestPermissionsResult matches
     * on it to reload the videos once access is granted.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0;
    private ILocalVideoProvider localVedioProcider;
    /**
     * This list is given to the adapter when it is built. The loaded videos replace it later
     * through setNewData in returnLocalVideo.
     */
    private List<LocalVedio> localVedios;
    @Bind(R.id.recycle_video)
    RecyclerView recyclerView;
    private VideoAdapter videoAdapter;
    /**
     * This is the request code for the preview screen, and onActivityResult only accepts results
     * that carry it.
     */
    private int REQUEST_CODE = 100;
    /**
     * Paths are kept in the same order as the adapter's items, so a clicked position indexes the
     * matching path in the preview.
     */
    private List<String> videoImgUrls;
    private String videoData;


    @Override
    public int getLayoutId() {
        return R.layout.act_video_choose;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * This extra key is used both to read the preview's result and to return the chosen video to
     * the caller.
     */
    public static final String VIDEODATA = "videoData";
    /**
     * The loader is shared and static. It takes the context from the view on each call and has
     * Glide load the path, showing ic_image_loading until the image is ready.
     */
    public static MediaImageLoader loader = new MediaImageLoader() {
        @Override
        public void displayImage(String uri, ImageView imageView) {
            Glide.with(imageView.getContext())
                    .load(uri)
                    .placeholder(R.drawable.ic_image_loading)
                    .into(imageView);
        }
    };

    /**
     * The result arrives in the fragment's onActivityResult under the caller's RequestCode.
     */
    public static void startAction(Fragment fragment, int RequestCode) {
        Intent intent = new Intent(fragment.getActivity(), VideoChooseActivity.class);
        fragment.startActivityForResult(intent, RequestCode);
    }

    public static void startAction(Activity activity, int RequestCode) {
        Intent intent = new Intent(activity, VideoChooseActivity.class);
        activity.startActivityForResult(intent, RequestCode);
    }

    @Override
    public void initView() {
        // The dialog stays up until getLocalVideo's subscriber hides it after the list arrives.
        showProgressDialog("获取本地视频中");
        commonTitleBar.setMyCenterTitleStyle("请选择视频");
        localVedioProcider = new LocalVideoProvider(VideoChooseActivity.this);
        // Runtime permission checks apply from API 23 onward.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        }
        // The load starts here whether or not permission is already granted. If it is granted
        // later, onRequestPermissionsResult loads the videos again.
        getLocalVideo(localVedioProcider);
        videoImgUrls = new ArrayList<>();
        // These spacing values go to SpaceItemDecoration keyed by name: 30 for the top and 30 for
        // the right of each cell.
        HashMap<String,Integer> stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("top_decoration",30);
        stringIntegerHashMap.put("right_decoration",30);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        recyclerView.setNestedScrollingEnabled(false);
        // getLocalVideo delivers its result on the main thread, which is still busy running
        // initView. So setNewData in returnLocalVideo always runs after the adapter is created
        // here.
        videoAdapter = new VideoAdapter(this, localVedios, loader);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the adapter position and is used as an index into videoImgUrls,
                // which is filled in the same order.
                VideoPreviewActivity.startVideoPagerActivity(VideoChooseActivity.this, videoImgUrls, position, REQUEST_CODE);
            }
        });
        // A PUBLISH_SUCCESS event posted elsewhere closes this chooser too.
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    /**
     * The list is read on the io scheduler so it does not block the UI, and the result then moves
     * to the main thread before any view is touched.
     */
    private void getLocalVideo(ILocalVideoProvider localVedioProcider) {
        Observable
                .just(localVedioProcider)
                .map(new Func1<ILocalVideoProvider, List<LocalVedio>>() {
                    @Override
                    public List<LocalVedio> call(ILocalVideoProvider iLocalVideoProvider) {
                        Log.i("wwy", iLocalVideoProvider.getList().toString());
                        return iLocalVideoProvider.getList();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalVedio>>() {
                    @Override
                    public void call(List<LocalVedio> localVedios) {
                        if (BaseUtil.isList(localVedios)) {
                            hideProgressDialog();
                        }
                        // The dialog is hidden whether or not the list has items.
                        hideProgressDialog();
                        returnLocalVideo(localVedios);
                    }
                });
    }

    /**
     * The adapter gets the new list first. Then each path is appended to videoImgUrls, and each
     * item gets its own duration lookup, passed its index so the matching row can be refreshed.
     */
    private void returnLocalVideo(List<LocalVedio> localVedios) {
        LogUtils.logd(localVedios.toString());
        videoAdapter.setNewData(localVedios);
        if (!BaseUtil.isList(localVedios)) {
            for (int i = 0; i < localVedios.size(); i++) {
                videoImgUrls.add(localVedios.get(i).getPath());
                getVideoTime(localVedios.get(i), i);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled here, and other request codes go to the superclass.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocalVideo(localVedioProcider);
            } else {
                ToastUitl.showShort("没有权限获取本地视频的权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Computes one item's duration on a new thread and formats it. Back on the main thread, it
     * stores the result on the item and refreshes that row. The index must still be the item's
     * adapter position when the result arrives.
     */
    void getVideoTime(final LocalVedio mLocalVedio, final int index) {
        Observable.just(mLocalVedio)
                .map(new Func1<LocalVedio, String>() {
                    @Override
                    public String call(LocalVedio localVedio) {
                        return getDateTimeFromMillisecond(FileSizeUtil.getDuration(localVedio.getPath()));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String duration) {
                        mLocalVedio.setDuration(duration);
                        videoAdapter.notifyItemChanged(index);
                    }
                });
    }

    /**
     * Picks a pattern by length. For example, 45,000 ms is under a minute and gives m:ss, 0:45.
     * 125,000 ms gives mm:ss, 02:05. 3,725,000 ms gives HH:mm:ss, 01:02:05.
     */
    String getDateTimeFromMillisecond(Long millisecond) {
        SimpleDateFormat simpleDateFormat;
        if (millisecond >= 60 * 1000 && millisecond < 60 * 60 * 1000) {
            simpleDateFormat = new SimpleDateFormat("mm:ss");

        } else if (millisecond >= 60 * 60 * 1000) {
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        } else {
            simpleDateFormat = new SimpleDateFormat("m:ss");
        }
        // The duration is formatted as a time since the epoch. Setting GMT keeps the device's zone
        // offset from shifting the hours and minutes.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(new Date(millisecond));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is read only for an OK result from the preview request, and any other result leaves
        // this screen open.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE) {
            videoData = data.getStringExtra(VIDEODATA);
            exit(videoData);
        }
    }

    /**
     * Returns data under VIDEODATA to whichever activity or fragment started this screen, then
     * closes it.
     */
    public void exit(String data) {
        Intent intent = new Intent();
        intent.putExtra(VIDEODATA, data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
