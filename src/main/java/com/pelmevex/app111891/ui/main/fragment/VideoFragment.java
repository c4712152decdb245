/*
 * Shows a vertical list of videos for the app's channel, fetched page by page from the API, with
 * pull-to-refresh and load-more. page and total are shared by the refresh listener, the load-more
 * listener and the response handlers. Refresh resets page to 1, load-more advances it, and a
 * failed later page steps it back. Each successful response is cached, and a failed first page
 * shows the cached list. When a row holding the current player detaches while that player is
 * playing, all videos are released.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.ui.bbs.bean.VideoListBean;
import com.pelmevex.app111891.ui.main.adapter.VideoListAdapter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshVideo)
    SwipyRefreshLayout swipyrefreshVideo;
    @Bind(R.id.list_video)
    RecyclerView list_video;

    private VideoListAdapter videoListAdapter;
    /**
     * Parsed from the response's total string and compared directly with page. With total 3, pages
     * 2 and 3 are requested, then load-more ends.
     */
    private int total;

    @Override
    protected int getLayoutResource() {
        return R.layout.video_fragment;
    }

    /**
     * There is no presenter; queryData calls the API itself.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        swipyrefreshVideo.setOnRefreshListener(this);
        videoListAdapter = new VideoListAdapter();
        list_video.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list_video.setAdapter(videoListAdapter);
        videoListAdapter.setOnLoadMoreListener(this, list_video);
        swipyrefreshVideo.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        list_video.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayer videoPlayer = JCVideoPlayerManager.getCurrentJcvd();
                    // Only a detaching row that holds the current player matters; if that player
                    // is playing, every video is released.
                    if (((ViewGroup) view).indexOfChild(videoPlayer) != -1) {//当前的播放器被移除
                        if (videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING)  //正在播放，则释放
                            JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        queryData();
    }

    @Override
    public void onClick(View v) {
    }

    private List<VideoListBean.Data.videoList> arrayVideo = new ArrayList<>();
    private int page = 1;

    /**
     * The body always carries channelid. page is added only above 1, so a first-page request has
     * no page key.
     */
    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("channelid", ApiConstants.ChannelId);
            if (page > 1) map.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The subscription is added to mRxManager, and the result is handled by _onNext or
        // _onError below.
        mRxManager.add(Api.getDefault(3)
                .videolist(map.toString())
                .compose(RxHelper.<VideoListBean>handleResult())
                .subscribe(new RxSubscriber<VideoListBean>(getActivity(), false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(VideoListBean bean) {
                        // If total is not numeric, parseInt throws; the exception is caught and
                        // printed, and the list update and the cache write are skipped.
                        try {
                            swipyrefreshVideo.setRefreshing(false);
                            videoListAdapter.loadMoreComplete();
                            total = Integer.parseInt(bean.getData().getTotal());
                            if (page == 1) videoListAdapter.setNewData(bean.getData().getList());
                            else videoListAdapter.addData(bean.getData().getList());
                            // The whole bean is saved after each successful page; _onError reads
                            // it back when the first page fails.
                            CacheServerResponse.saveObject(getActivity(), CacheConstants.VIDEOBEAN, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        swipyrefreshVideo.setRefreshing(false);
                        videoListAdapter.loadMoreFail();
                        // A failed later page keeps the loaded rows and is asked for again next
                        // time; a failed first page shows the cached list instead.
                        VideoListBean cachBean = (VideoListBean) CacheServerResponse.readObject(getActivity(), CacheConstants.VIDEOBEAN);
                        // When page is 1 and nothing is cached, the list keeps its current rows.
                        if (page > 1) {
                            page--;
                        } else if (cachBean != null) {
                            videoListAdapter.setNewData(cachBean.getData().getList());
                        }
                    }
                }));
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; other directions do nothing here.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    /**
     * The listener is attached to videoListAdapter in initView and fires as the list scrolls to
     * its end. It advances page while page is below total; otherwise it ends load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        if (page < total) {
            page++;
            queryData();
        } else {
            videoListAdapter.loadMoreEnd();
        }
    }
}
