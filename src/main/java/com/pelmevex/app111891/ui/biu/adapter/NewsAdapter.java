/*
 * Binds one post of the newest feed per row: author, time, level, text with clickable #topic#
 * spans, and either a video thumbnail or an image grid, never both. Like, comment and share taps
 * go to BiuNewestPresenter or to new screens; they pass the item's index in getData() so the
 * presenter can update that row. Like and comment actions first check the signed-in user, and the
 * like state shown comes from the item's praid value. Praise avatars and up to a short list of
 * replies are rebuilt on every bind, because views are recycled between posts.
 */
package com.pelmevex.app111891.ui.biu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.WfxImgsBean;
import com.pelmevex.app111891.bean.WfxlistBean;
import com.pelmevex.app111891.filter.XhsFilter;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.ui.biu.activity.JcPlayActivity;
import com.pelmevex.app111891.ui.biu.activity.LikePersonsActivity;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;
import com.pelmevex.app111891.ui.biu.presenter.BiuNewestPresenter;
import com.pelmevex.app111891.ui.biu.view.CommentListView;
import com.pelmevex.app111891.ui.biu.view.PraiseView;
import com.pelmevex.app111891.ui.biu.view.PriseHeadView;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.person.activity.OtherInfoActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.widget.LevelView;
import com.pelmevex.app111891.widget.MultiImageView;
import com.pelmevex.app111891.widget.ShareDialog;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.commonutils.ToastUitl;
import com.pelmevex.common.imagePager.BigImagePagerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sj.emoji.EmojiDisplay;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class NewsAdapter extends BaseQuickAdapter<WfxlistBean, BaseViewHolder> {
    /**
     * Receives the like request and the comment action, each with the item's index in the data
     * list.
     */
    private BiuNewestPresenter presenter;
    /**
     * Passed to every ShareDialog this adapter builds.
     */
    private UMShareListener umShareListener;

    public NewsAdapter(Context context, List<WfxlistBean> data, BiuNewestPresenter presenter, UMShareListener umShareListener) {
        super(R.layout.item_biu_newest, data);
        this.context = context;
        this.presenter = presenter;
        this.umShareListener = umShareListener;
    }

    private Context context;

    @Override
    protected void convert(final BaseViewHolder helper, final WfxlistBean item) {
        // A non-empty video path turns on the video block and also keeps the image grid below
        // hidden.
        if (!WwyUtil.isEmpty(item.getVideopath())) {
            helper.getView(R.id.rl_video_main).setVisibility(View.VISIBLE);
            if (item.getSortlist() != null && item.getSortlist().size() > 0) {
                String thumb = item.getSortlist().get(0).getThumb();
                // Only when both sizes are present does the thumbnail get a new size; otherwise it
                // keeps the layout params it already had, which on a recycled row may come from
                // another post.
                if (!TextUtils.isEmpty(item.getSortlist().get(0).getWeight()) && !TextUtils.isEmpty(item.getSortlist().get(0).getHeight())) {
                    int width = (int) BaseUtil.AutoPX(Integer.parseInt(item.getSortlist().get(0).getWeight()), mContext);
                    int height = (int) BaseUtil.AutoPX(Integer.parseInt(item.getSortlist().get(0).getHeight()), mContext);
                    // Each side is capped at 500 px while keeping the ratio, with integer
                    // division: 1000 x 600 becomes 500 x 300, and 400 x 800 becomes 250 x 500.
                    if(width > 500){
                        height = height * 500 / width;
                        width = 500;
                    }
                    if (height > 500){
                        width = width * 500 / height;
                        height = 500;
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    helper.getView(R.id.iv_video).setLayoutParams(params);
                }
                // The thumbnail is cached on disk in every form, center-cropped, drawn with 12 px
                // rounded corners, and shows ic_image_loading on a load error.
                Glide.with(context).load(thumb).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .bitmapTransform(new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), 12, 0))
                        .into((ImageView) helper.getView(R.id.iv_video));
            }
            helper.getView(R.id.rl_video_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videopath = item.getVideopath();
                    // Reads the first sort entry only when there is one, as the thumbnail branch
                    // above does.
                    String thumb_image = item.getSortlist() != null && item.getSortlist().size() > 0 ? item.getSortlist().get(0).getThumb_image() : null;
                    // JcPlayActivity gets the video path and the first entry's full-size
                    // thumb_image, which may be null.
                    JcPlayActivity.startAction((Activity) context, videopath, thumb_image);
                }
            });
        } else {
            helper.getView(R.id.rl_video_main).setVisibility(View.GONE);
        }

        helper.getView(R.id.civ_biu_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens the author's profile, except when the author is the
                // signed-in user.
                if (!TextUtils.equals(item.getAuthorid(), AppApplication.getUserItem().getUid())) {
                    //查看用户信息
                    Intent intent = new Intent(context, OtherInfoActivity.class);
                    intent.putExtra("uid", item.getAuthorid());
                    context.startActivity(intent);
                }
            }
        });
        helper.setText(R.id.tv_biu_user, item.getAuthor());
        helper.setText(R.id.tv_biu_time, item.getShowtime());
        helper.setText(R.id.tv_biu_title, setTextView(item.getMessage(), (TextView) helper.getView(R.id.tv_biu_title)));

        helper.getView(R.id.tv_biu_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text opens the post details with its message and id.
                BiuinfoActivity.startAction((Activity) context, item.getMessage(), item.getId());
            }
        });
        helper.setText(R.id.tv_like, "点赞");
        helper.setText(R.id.tv_comment, "回复");
        LevelView levelView = helper.getView(R.id.level_lay);
        levelView.setData(item.getUsergroup_level());

        // A praid of "0" means not yet liked; any other value, null included, shows the liked
        // state.
        if ("0".equals(item.getPraid())) {
            ((PraiseView) helper.getView(R.id.iv_like)).setBackChange(false);
        } else {
            ((PraiseView) helper.getView(R.id.iv_like)).setBackChange(true);
        }
        // Liking needs a signed-in user with a non-empty auth value, else the login screen opens.
        // The presenter receives the JSON body with postid and to_uid, the item's index from
        // getData().indexOf (-1 if the item is no longer in the list), and the like_lay view.
        helper.setOnClickListener(R.id.like_lay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.userItem != null && !TextUtils.isEmpty(AppApplication.userItem.getAuth())) {
                    if ("0".equals(item.getPraid())) {
                        JSONObject map = new JSONObject();
                        try {
                            map.put("postid", item.getId());
                            map.put("to_uid", item.getAuthorid());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        presenter.lodePraiseRequest(map.toString(), getData().indexOf(item), helper.getView(R.id.like_lay), item.getMessage(), item.getId());
                    } else {
                        ToastUitl.showShort("您已经点过赞了！");
                    }

                } else {
                    context.startActivity(new Intent(context, LoginMainActivity.class));
                }
            }
        });
        // Tapping the heart icon runs the same like logic as the like row, and also hands the
        // presenter like_lay rather than the icon.
        helper.setOnClickListener(R.id.iv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.userItem != null && !TextUtils.isEmpty(AppApplication.userItem.getAuth())) {
                    if ("0".equals(item.getPraid())) {
                        JSONObject map = new JSONObject();
                        try {
                            map.put("postid", item.getId());
                            map.put("to_uid", item.getAuthorid());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                            presenter.lodePraiseRequest(map.toString(), getData().indexOf(item), helper.getView(R.id.like_lay), item.getMessage(), item.getId());
                    } else {
                        ToastUitl.showShort("您已经点过赞了！");
                    }

                } else {
                    context.startActivity(new Intent(context, LoginMainActivity.class));
                }
            }
        });
        //更多 回复
        if (item.getReplylist().isEmpty() || item.getReplylist().size() < 6) {
            helper.setVisible(R.id.more_lay, false);
        } else {
            helper.setVisible(R.id.more_lay, true);
            helper.setText(R.id.msg_more, "查看全部评论（" + item.getReplies() + "）");
            ((TextView) helper.getView(R.id.msg_more)).setTextColor(Color.parseColor(BaseUtil.getEndColor()));
        }
        //评论显示
        CommentListView commentList = helper.getView(R.id.commentList);
        //喜欢人列表
        PriseHeadView priseList = helper.getView(R.id.priseList);
        // Old avatars are cleared first, since a recycled row still holds the previous post's
        // praise list.
        priseList.removeAllViews();
        priseList.setAdapter(item.getPraiselist(), item.getLikecount());
        //喜欢人列表为空时隐藏
        if (item.getPraiselist().isEmpty()) {
            priseList.setVisibility(View.GONE);
            helper.setVisible(R.id.body_line, false);
        } else {
            priseList.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.body_line, true);
        }
        priseList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list of likers for this post, tagged "from_wfxinfo" so that
                // screen knows where it was opened from.
                Intent intent = new Intent(mContext, LikePersonsActivity.class);
                intent.putExtra("type", "from_wfxinfo");
                intent.putExtra("postid", item.getId());
                mContext.startActivity(intent);
            }
        });

        //评论列表为空时隐藏
        if (!item.getReplylist().isEmpty()) {
            // Each bind makes a fresh CommentAdapter for this post's replies, so no reply list
            // carries over from a recycled row.
            CommentAdapter commentAdapter = new CommentAdapter(context, getPosition(item));
            commentList.setAdapter(commentAdapter);
            commentAdapter.setDatas(item.getReplylist());
            commentAdapter.notifyDataSetChanged();
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayCircle(context, (ImageView) helper.getView(R.id.civ_biu_user), item.getAvatar());
        MultiImageView multiImageView = helper.getView(R.id.multiImagView);
        // The grid shows only for posts with pictures and no video.
        if (item.getSortlist() != null && item.getSortlist().size() > 0
                && WwyUtil.isEmpty(item.getVideopath())) {
            multiImageView.setVisibility(View.VISIBLE);
            // The pager gets the full-size thumb_image URLs in grid order, so a tapped grid
            // position opens the same picture.
            List<String> photoList = new ArrayList<>();
            for (int i = 0; i < item.getSortlist().size(); i++) {
                photoList.add(item.getSortlist().get(i).getThumb_image());
            }
            multiImageView.setList(item.getSortlist());
            final List<String> photos = photoList;
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, photos, position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        //发表评论
        helper.setOnClickListener(R.id.comment_lay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment box opens through the presenter only if BaseUtil.checkLoginForResult
                // returns true and checkUserMobileOptional returns false.
                if (BaseUtil.checkLoginForResult(mContext)) {
                    if (!BaseUtil.checkUserMobileOptional(mContext)) {
                        presenter.toComment(item.getAuthor(), item.getId(), item.getAuthorid(), null, getData().indexOf(item), null);
                    }
                }
            }
        });
        helper.setOnClickListener(R.id.share_ly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A post without pictures is shared without a thumb.
                new ShareDialog(mContext, umShareListener, item.getSortlist() == null || item.getSortlist().isEmpty() ? null : item.getSortlist().get(0).getThumb(),
                        item.getWeiurl(), item.getMessage(), item.getSharetext());
            }
        });
    }

    /**
     * Same topic-span building as the title text elsewhere in this feed, but a tap goes through
     * TopicActivity.startAction with no extra argument and the colour is parsed from
     * BaseUtil.getEndColor.
     */
    private CharSequence setTextView(String desc, final TextView tv) {
        Pattern p = Pattern.compile("#([^\\#|.]+)#");
        final SpannableString ss = new SpannableString(desc);
        Matcher m = p.matcher(desc);
        // The first find only decides whether to set LinkMovementMethod; reset lets the loop begin
        // again at the first match.
        if (m.find()) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());//must setMovementMethod
            m.reset();
        }

        while (m.find()) {
            String s = "#" + m.group(1) + "#";  //get the keyword
            final String key = m.group(1);
            //start
            int startIndex = m.start(1) - 1;
            int endIndex = startIndex + s.length();
            ss.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    TopicActivity.startAction((Activity) context, key, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor(BaseUtil.getEndColor()));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//star end
        }
        // The ClickableSpans on ss go through the emoji filter and then XhsFilter, both sized by
        // the view's font height; the last result is returned.
        final Spannable spannable = EmojiDisplay.spannableFilter(mContext, ss,
                desc, EmoticonsKeyboardUtils.getFontHeight(tv));
        return XhsFilter.spannableFilter(tv.getContext(), spannable,
                desc, EmoticonsKeyboardUtils.getFontHeight(tv), null);
    }
}
