/*
 * Binds an item the user liked to a list row: avatar, name and time, then either the item's own
 * content text or its picture. Tapping the card opens a thread or biu detail screen chosen by the
 * taxonomy value, with the same routing as the comment list.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.bbs.bean.MyCommentBean;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyLikeAdapter extends BaseQuickAdapter<MyCommentBean.DataBean.ListBean,BaseViewHolder> {

    public MyLikeAdapter() {
        super(R.layout.my_like_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCommentBean.DataBean.ListBean bean) {
        ImageLoaderUtils.display(mContext,helper.getView(R.id.imageUser), BaseUtil.getHeadurl(bean.getUid()));
        helper.setText(R.id.textName,bean.getUsername());
        // The time view is written only when a create time is present. Unlike the comment list,
        // the view is not cleared otherwise.
        if(!BaseUtil.isEmpty(bean.getCreatetime())){
            helper.setText(R.id.textTime, BaseUtil.stampToDate(bean.getCreatetime()));
        }
        // Without an image, the row shows the liked item's content text. With an image, it shows
        // only the rounded-corner picture.
        if(BaseUtil.isEmpty(bean.getImg())){
            helper.getView(R.id.textPost).setVisibility(View.VISIBLE);
            helper.getView(R.id.imagePic).setVisibility(View.GONE);
            helper.setText(R.id.textPost,bean.getContent());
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
                    // When pid is not "0", the intent also carries view_pid and page.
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
                }else if(bean.getTaxonomy().equals("3")){//聚和贴点赞
                    Intent intent = new Intent(mContext,ThreadInfoActivity.class);
                    intent.putExtra("tid",bean.getLid());
                    intent.putExtra("juheFlag",true);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
