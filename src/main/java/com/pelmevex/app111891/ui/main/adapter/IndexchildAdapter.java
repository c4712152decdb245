/*
 * Binds home-feed items into one shared row layout for a RecyclerView list, showing one section
 * per item: a single-image post, a multi-image grid, an inline video, an image ad or a topic ad.
 * The section is chosen by toggling the visibility of the others. The adapter-wide pool_status
 * picks the path: "0" sends every row through setNews, any other non-empty value through setPool,
 * and null or empty leaves rows untouched. Topic-ad rows parse an id from the ad's JSON type data
 * and ask the IndexPresenter for a count when none is stored yet. Item clicks open thread, Biu or
 * video detail screens, or pass ads to SkipUtil.
 */
package com.pelmevex.app111891.ui.main.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.ui.main.activity.VideoInfoActivity;
import com.pelmevex.app111891.ui.main.presenter.IndexPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.widget.LevelView;
import com.pelmevex.common.baserx.RxManager;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each list item is a BootBean.ContentBean; news rows read pics, author and subject, while pool
 * rows read img, title, popularity and showtime from the same bean type.
 */
public class IndexchildAdapter extends BaseQuickAdapter<BootBean.ContentBean, BaseViewHolder> {
    /**
     * Feed mode for every row, compared as a string: "0" means news mode, and any other non-empty
     * value, such as "1", means pool mode.
     */
    private String pool_status;
    private DisplayMetrics dm;
    private IndexPresenter mPresenter;
    private RxManager mRxManager;
    /**
     * Holds the topic id parsed during the most recent topic-ad binding; setNews and setPool both
     * write it just before passing it to WwyUtil.setTopicAdData.
     */
    private String tid;
    private String count;

    /**
     * The presenter is kept for topic-ad count requests; the RxManager is only stored.
     */
    public IndexchildAdapter(IndexPresenter presenter, RxManager rxManager) {
        // Every row inflates the same index_page_adapter layout, so each binding must set the
        // visibility of all six top-level sections. Otherwise a recycled row keeps sections from
        // its previous item.
        super(R.layout.index_page_adapter);
        this.mPresenter = presenter;
        this.mRxManager = rxManager;
    }

    /**
     * Called by BaseQuickAdapter for each bound row. It dispatches on pool_status to setNews or
     * setPool, then installs the adapter-wide item click listener.
     */
    @Override
    protected void convert(final BaseViewHolder viewHolder, final BootBean.ContentBean contentBean) {
        dm = new DisplayMetrics();
        // With pool_status null or empty, no view is changed and no click listener is installed,
        // so a recycled row shows whatever its previous item left.
        if (!StringUtils.isEmpty(pool_status)) {
            if (TextUtils.equals(pool_status, "0")) {
                setNews(viewHolder, contentBean);
            } else {
                setPool(viewHolder, contentBean);
            }

            // The listener belongs to the adapter, not the row, so each bind replaces it with an
            // equivalent one. It looks items up in getData() by the clicked position at click
            // time, so it follows later data changes and the current pool_status.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Plain content, where adtype is empty and type is present. Type "2" opens
                    // BiuinfoActivity titled "详情", type "3" opens ThreadInfoActivity with juheFlag
                    // true, and any other type, such as "1", opens ThreadInfoActivity without the
                    // flag. Each of these passes cid as tid.
                    if (BaseUtil.isEmpty(getData().get(position).getAdtype()) && !BaseUtil.isEmpty(getData().get(position).getType())) {
                        if (TextUtils.equals(getData().get(position).getType(), "2")) {
                            Intent intent = new Intent(mContext, BiuinfoActivity.class);
                            intent.putExtra("name", "详情");
                            intent.putExtra("tid", getData().get(position).getCid());
                            mContext.startActivity(intent);
                        } else if (TextUtils.equals(getData().get(position).getType(), "3")) {
                            Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                            intent.putExtra("tid", getData().get(position).getCid());
                            intent.putExtra("juheFlag", true);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                            intent.putExtra("tid", getData().get(position).getCid());
                            mContext.startActivity(intent);
                        }

                    } else if (!BaseUtil.isEmpty(getData().get(position).getAdtype()) && BaseUtil.isEmpty(getData().get(position).getType())) { //广告跳转
                        // Reached when adtype is set and type is empty; only adtype "adv" reacts,
                        // handing the ad bean to SkipUtil.adsJump with false.
                        if (TextUtils.equals(getData().get(position).getAdtype(), "adv")) {
                            SkipUtil.adsJump(getData().get(position).getAdvean(), mContext, false);
                        }
                    } else {
                        // Reached when both or neither of adtype and type are set. Only news mode
                        // opens a thread here, and it passes getTid rather than getCid; in pool
                        // mode the click does nothing.
                        if (TextUtils.equals(pool_status, "0")) {
                            Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                            intent.putExtra("tid", getData().get(position).getTid());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * 资讯
     */
    private void setNews(final BaseViewHolder viewHolder, final BootBean.ContentBean contentBean) {
        // Non-ad news rows are split by picture count. One or two pictures use the left layout and
        // show only the first picture; zero, three or more use the multi layout.
        if (BaseUtil.isEmpty(contentBean.getAdtype())) {  //资讯
            if (contentBean.getPics().size() == 1 || contentBean.getPics().size() == 2) {    //一图
                viewHolder.getView(R.id.index_image_left).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                LevelView levelView = viewHolder.getView(R.id.left_level_view);
                // An empty author is shown as "匿名" with the default avatar and no level badge;
                // otherwise the level view receives the usergroup and the author's own avatar is
                // loaded.
                if (BaseUtil.isEmpty(contentBean.getAuthor())) {
                    viewHolder.setText(R.id.left_text_name, "匿名");
                    levelView.setVisibility(View.GONE);
                    ImageLoaderUtils.display(mContext, viewHolder.getView(R.id.left_image_user), contentBean.getDefault_avatar());
                } else {
                    viewHolder.setText(R.id.left_text_name, contentBean.getAuthor());
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setData(contentBean.getUsergroup());
                    ImageLoaderUtils.display(mContext, viewHolder.getView(R.id.left_image_user), contentBean.getAvatar());
                }
                viewHolder.setText(R.id.left_text_title, contentBean.getSubject());
                viewHolder.setText(R.id.left_text_views, "阅读 " + contentBean.getViews());
                // The size check above guarantees that index 0 exists; a second picture, if
                // present, is not shown.
                ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.left_image_pic), contentBean.getPics().get(0));
                viewHolder.setText(R.id.left_text_time, contentBean.getTime());
            } else {    //多图
                viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                // The grid branch uses its own name, avatar and level views, and loads the avatar
                // with displayCircle instead of display.
                LevelView levelView = viewHolder.getView(R.id.multi_level_view);
                if (BaseUtil.isEmpty(contentBean.getAuthor())) {
                    viewHolder.setText(R.id.multi_text_name, "匿名");
                    levelView.setVisibility(View.GONE);
                    ImageLoaderUtils.displayCircle(mContext, viewHolder.getView(R.id.multi_image_user), contentBean.getDefault_avatar());
                } else {
                    viewHolder.setText(R.id.multi_text_name, contentBean.getAuthor());
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setData(contentBean.getUsergroup());
                    ImageLoaderUtils.displayCircle(mContext, viewHolder.getView(R.id.multi_image_user), contentBean.getAvatar());
                }
                viewHolder.setText(R.id.multi_text_title, contentBean.getSubject());
                viewHolder.setText(R.id.multi_text_views, "阅读 " + contentBean.getViews());
                viewHolder.setText(R.id.multi_text_time, contentBean.getTime());
                // All three grid images are hidden first and shown again only for exactly three
                // pictures. So zero, four or more pictures show the text without images, and a
                // recycled row cannot keep earlier pictures.
                viewHolder.getView(R.id.multi_img_0).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_1).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_2).setVisibility(View.GONE);
                if (contentBean.getPics().size() == 3) {
                    viewHolder.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_0), contentBean.getPics().get(0));
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_1), contentBean.getPics().get(1));
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_2), contentBean.getPics().get(2));
                }
            }
        } else { //广告

            // Only adtype "adv" is rendered, and any other non-empty adtype changes no views in
            // this method. A typename other than "topicdetail" shows the image ad; "topicdetail"
            // shows the topic ad.
            if (TextUtils.equals(contentBean.getAdtype(), "adv")) {
                if (!TextUtils.equals(contentBean.getAdvean().getTypename(), "topicdetail")) {

                    // index_image_left is hidden too, so a recycled row does not show it alongside
                    // the ad.
                    viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.VISIBLE);
                    // The bitmap is loaded into a SimpleTarget rather than straight into the view,
                    // so its pixel size is known before the image view is sized.
                    Glide.with(mContext).load(contentBean.getAdvean().getImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            int width = (int) BaseUtil.AutoPX(960, mContext);
                            // The height keeps the bitmap's aspect ratio at the width returned by
                            // AutoPX(960), and multiplying before dividing limits integer
                            // truncation. For example, if that width is 1080, a 600x300 bitmap
                            // gets a height of 300*1080/600 = 540.
                            int height = imageHeight * width / imageWidth;
                            // The existing LayoutParams object is edited in place before
                            // setImageBitmap, so the new size takes effect with the layout pass
                            // that the bitmap triggers.
                            ViewGroup.LayoutParams para = viewHolder.getView(R.id.ad_image_pic).getLayoutParams();
                            para.height = height;
                            para.width = width;
                            ((ImageView) viewHolder.getView(R.id.ad_image_pic)).setImageBitmap(resource);
                        }
                    });
                    // The title is set at once, while the image arrives later in the Glide
                    // callback.
                    viewHolder.setText(R.id.ad_text_title, contentBean.getAdvean().getTitle());
                } else {
                    // Topic ads swap the image-ad section for index_topic_ad and load the picture
                    // without a placeholder.
                    viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayNoPlaceholder(mContext, viewHolder.getView(R.id.iv_topic_ad), contentBean.getAdvean().getImage());
                    try {
                        // optString yields an empty string when "id" is absent. Malformed typedata
                        // throws JSONException, which is printed, and the binding continues with
                        // the current tid.
                        tid = new JSONObject(contentBean.getAdvean().getTypedata()).optString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String data = WwyUtil.setTopicAdData(tid);
                    // A count request is sent only while involcount is empty, with the item's
                    // index in getData(); an item whose involcount is already filled sends no
                    // request when rebound.
                    if (contentBean.getAdvean() == null || TextUtils.isEmpty(contentBean.getAdvean().getInvolcount())) {
                        mPresenter.lodeTopicRequest(data, getData().indexOf(contentBean));
                    }
                    // The count shown is whatever involcount holds at bind time, which is empty
                    // for an item whose request has not yet filled it.
                    viewHolder.setText(R.id.tv_topic_number, contentBean.getAdvean().getInvolcount());
                    viewHolder.setText(R.id.tv_topic_title, contentBean.getAdvean().getTitle());
                }

            }
        }

    }

    /**
     * 小视频
     */
    private void setPool(final BaseViewHolder viewHolder, final BootBean.ContentBean contentBean) {
        // Pool rows never use the left layout, so it is hidden once here for every branch, and the
        // branches below leave it alone.
        viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
        if (BaseUtil.isEmpty(contentBean.getAdtype())) {
            // Type "4" is tested before the image count, so a video item with one or two images
            // still gets the video section.
            if (TextUtils.equals(contentBean.getType(), "4")) {   //小视频
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                viewHolder.setText(R.id.video_text_title, contentBean.getTitle());
                viewHolder.setText(R.id.video_text_count, contentBean.getPopularity());
                viewHolder.setText(R.id.video_text_time, contentBean.getShowtime());
                viewHolder.setText(R.id.video_text_lenth, contentBean.getLengthtime());
                final JCVideoPlayerStandard jcVideoPlayerStandard = viewHolder.getView(R.id.jcVideoPlayerStandard);
                // The player is set up only when extra is non-empty, BaseUtil.isList(img) is
                // false, and img has at least one entry; extra is used as the video address and
                // the first img entry as the thumbnail.
                if (!BaseUtil.isEmpty(contentBean.getExtra()) && !BaseUtil.isList(contentBean.getImg()) && contentBean.getImg().size() > 0) {
                    jcVideoPlayerStandard.setUp(contentBean.getExtra()
                            , JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL);
                    ImageLoaderUtils.displayVideoImage(mContext, jcVideoPlayerStandard.thumbImageView, contentBean.getImg().get(0));
                }
                // Tapping the video area opens VideoInfoActivity with cid as aid and the player's
                // current playback position.
                viewHolder.getView(R.id.layoutVideo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VideoInfoActivity.class);
                        intent.putExtra("aid", contentBean.getCid());
                        intent.putExtra("position", jcVideoPlayerStandard.getCurrentPositionWhenPlaying());
                        mContext.startActivity(intent);
                    }
                });
                // setJcUserAction is called on the player class, not on this row's player, so each
                // video row that binds replaces the listener registered by the row bound before
                // it.
                JCVideoPlayerStandard.setJcUserAction(new JCUserAction() {
                    @Override
                    public void onEvent(int type, String url, int screen, Object... objects) {
                        switch (type) {
                            case JCUserAction.ON_CLICK_START_ICON:
                            case JCUserAction.ON_CLICK_RESUME:
                            case JCUserActionStandard.ON_CLICK_START_THUMB:
                                // On a start, resume or thumbnail tap, the row's root view is
                                // tagged with the item's 1-based position; the item at index 0
                                // gets "video_1" and the item at index 4 gets "video_5".
                                viewHolder.getConvertView().setTag("video_" + (getData().indexOf(contentBean) + 1));
                                break;

                            default:
                        }
                    }
                });

            } else if (contentBean.getImg().size() == 1 || contentBean.getImg().size() == 2) {    //一图
                // Non-video pool items with one or two images use the right layout with the first
                // image; any other count falls through to the grid below.
                viewHolder.getView(R.id.index_image_right).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.right_image_pic), contentBean.getImg().get(0));
                viewHolder.setText(R.id.right_text_title, contentBean.getTitle());
                viewHolder.setText(R.id.right_text_time, contentBean.getShowtime());
                viewHolder.setText(R.id.right_text_views, "阅读 " + contentBean.getPopularity());
                // The picture-count badge shows only for a non-empty total other than "0"; a total
                // of "5", for example, reads "5 图", while "" or "0" hides it.
                if (!BaseUtil.isEmpty(contentBean.getTotal()) && !TextUtils.equals(contentBean.getTotal(), "0")) {
                    viewHolder.getView(R.id.right_text_count).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.right_text_count, contentBean.getTotal() + " 图");
                } else {
                    viewHolder.getView(R.id.right_text_count).setVisibility(View.GONE);
                }

            } else {    //多图

                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                // Pool grid rows hide the author strip and fill only the title, popularity and
                // showtime text.
                viewHolder.getView(R.id.multi_layour_user).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                viewHolder.setText(R.id.multi_text_title, contentBean.getTitle());
                viewHolder.setText(R.id.multi_text_views, "阅读 " + contentBean.getPopularity());
                viewHolder.setText(R.id.multi_text_time, contentBean.getShowtime());
                viewHolder.getView(R.id.multi_img_0).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_1).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_2).setVisibility(View.GONE);
                // As in setNews, the grid images show only for exactly three images; any other
                // count leaves all three hidden.
                if (contentBean.getImg().size() == 3) {
                    viewHolder.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_0), contentBean.getImg().get(0));
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_1), contentBean.getImg().get(1));
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_2), contentBean.getImg().get(2));
                }
            }
        }
        else {      //广告
            // The same two ad forms as in setNews, without touching index_image_left, which was
            // already hidden at the top of this method.
            if (TextUtils.equals(contentBean.getAdtype(), "adv")) {
                if (!TextUtils.equals(contentBean.getAdvean().getTypename(), "topicdetail")) {
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(contentBean.getAdvean().getImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            int width = (int) BaseUtil.AutoPX(960, mContext);
                            // The same aspect-ratio sizing as the news image ad: bitmap height
                            // scaled by the AutoPX(960) width over the bitmap width.
                            int height = imageHeight * width / imageWidth;
                            ViewGroup.LayoutParams para = viewHolder.getView(R.id.ad_image_pic).getLayoutParams();
                            para.height = height;
                            para.width = width;
                            ((ImageView) viewHolder.getView(R.id.ad_image_pic)).setImageBitmap(resource);
                        }
                    });
                    viewHolder.setText(R.id.ad_text_title, contentBean.getAdvean().getTitle());
                } else {
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayNoPlaceholder(mContext, viewHolder.getView(R.id.iv_topic_ad), contentBean.getAdvean().getImage());
                    try {
                        // Same id parsing as the news topic ad: a missing "id" gives an empty
                        // string, and a parse failure keeps the current tid.
                        tid = new JSONObject(contentBean.getAdvean().getTypedata()).optString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String data = WwyUtil.setTopicAdData(tid);
                    // As in setNews, a request goes out only while involcount is empty, tagged
                    // with the item's index in getData().
                    if (contentBean.getAdvean() == null || TextUtils.isEmpty(contentBean.getAdvean().getInvolcount())) {
                        mPresenter.lodeTopicRequest(data, getData().indexOf(contentBean));
                    }
                    viewHolder.setText(R.id.tv_topic_number, contentBean.getAdvean().getInvolcount());
                    viewHolder.setText(R.id.tv_topic_title, contentBean.getAdvean().getTitle());
                }
            }
        }
    }

    public String getPool_status() {
        return pool_status;
    }

    /**
     * pool_status is read on every bind and every click, so rows already on screen keep their
     * layout until the adapter binds them again.
     */
    public void setPool_status(String pool_status) {
        this.pool_status = pool_status;
    }


    public void setCount(String count) {
        this.count = count;
    }
}
