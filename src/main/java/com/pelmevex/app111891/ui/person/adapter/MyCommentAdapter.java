/*
 * Binds one of the user's own comments to a list row. The row shows the commenter's avatar, name
 * and time, the comment text with emoticons drawn as images, and either the commented post's text
 * or its picture. The rendered comment text is stored on the bean at its first bind, and later
 * binds of that bean reuse it before two span filters run over it. Tapping the card opens the
 * screen chosen by the item's taxonomy value.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.filter.XhsFilter;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.bbs.bean.MyCommentBean;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SimpleCommonUtils;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sj.emoji.EmojiDisplay;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.DataBean.ListBean,BaseViewHolder> {

    public MyCommentAdapter() {
        super(R.layout.my_comment_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCommentBean.DataBean.ListBean bean) {
        ImageLoaderUtils.display(mContext,helper.getView(R.id.imageUser),BaseUtil.getHeadurl(bean.getUid()));

        EmoticonsEditText textContent = helper.getView(R.id.textContent);

        // The emoticon filter is set up once per view, so a reused row that already has one is not
        // initialized again.
        if(!textContent.emoticonFilterNotNull()){
            SimpleCommonUtils.initEmoticonsEditText(textContent);
        }

        // On the first bind of a bean, its raw content goes through the edit text and the
        // resulting text is kept in eContent. Later binds of the same bean set that stored text
        // instead of the raw content.
        if (TextUtils.isEmpty(bean.geteContent())) {
            textContent.setText(bean.getContent());
            bean.seteContent(textContent.getText());
        } else {
            textContent.setText(bean.geteContent());
        }

        // The stored text is turned into a plain string, and two filters scan it in order, emoji
        // first and then XhsFilter. Each filter uses the view's font height so the images match
        // the text line. The result replaces the text set just above.
        String contentBodyStr = bean.geteContent().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentBodyStr);
        Spannable spannable = EmojiDisplay.spannableFilter(mContext, spannableStringBuilder, contentBodyStr, EmoticonsKeyboardUtils.getFontHeight(textContent));
        spannable = XhsFilter.spannableFilter(textContent.getContext(), spannable, contentBodyStr, EmoticonsKeyboardUtils.getFontHeight(textContent), null);
        textContent.setText(spannable);
        helper.setText(R.id.textName,bean.getUsername());
        // Without a create time the time view is cleared.
        if(!BaseUtil.isEmpty(bean.getCreatetime())){
            helper.setText(R.id.textTime, BaseUtil.stampToDate(bean.getCreatetime()));
        }else {
            helper.setText(R.id.textTime, "");
        }
        // With no image, the row shows the commented post's text and hides the picture. Otherwise
        // the text view is hidden and the picture is loaded with rounded corners.
        if(BaseUtil.isEmpty(bean.getImg())){
            helper.getView(R.id.textPost).setVisibility(View.VISIBLE);
            helper.getView(R.id.imagePic).setVisibility(View.GONE);
            helper.setText(R.id.textPost,bean.getPost_content());
        }else {
            helper.getView(R.id.textPost).setVisibility(View.GONE);
            helper.getView(R.id.imagePic).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners(mContext,helper.getView(R.id.imagePic),bean.getImg());
        }


        helper.getView(R.id.cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //bbs
                if(bean.getTaxonomy().equals("1")){
                    Intent intent = new Intent(mContext,ThreadInfoActivity.class);
                    intent.putExtra("tid",bean.getLid());
                    // A pid other than "0" also sends view_pid and page. With pid "0" only tid is
                    // sent.
                    if (!TextUtils.equals(bean.getPid(),"0")){

                        intent.putExtra("view_pid",bean.getPid());
                        intent.putExtra("page",bean.getPage());
                    }
                    mContext.startActivity(intent);
                }else if(bean.getTaxonomy().equals("2")){//biu
                    Intent intent = new Intent(mContext,BiuinfoActivity.class);
                    intent.putExtra("name","详情");
                    intent.putExtra("tid",bean.getLid());
                    mContext.startActivity(intent);
                }else if(bean.getTaxonomy().equals("3")){//聚合贴的评论
                    Intent intent = new Intent(mContext,ThreadInfoActivity.class);
                    intent.putExtra("tid",bean.getLid());
                    intent.putExtra("juheFlag",true);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
