/*
 * Builds one plain TextView per reply in a post's comment list, reusing convertView when one is
 * given. A tap on a row posts the reply's author, author id and cid, together with the owning
 * post's position, over RxManager under "BIU_NAMECLICK".
 */
package com.pelmevex.app111891.ui.biu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app111891.bean.ReplayBean;
import com.pelmevex.common.base.BaseAdapter;
import com.pelmevex.common.baserx.RxManager;

import java.util.List;

/**
 * 微动态条目下的评论列表: 每行 "作者 回复 某人：内容"; 点击一行即回复该评论者(BIU_NAMECLICK)
 */
public class CommentAdapter extends BaseAdapter<ReplayBean> {
    /** 所在帖子在列表中的位置 */
    private int position;

    public CommentAdapter(Context context, int position) {
        super(context);
        this.position = position;
    }

    /**
     * Swaps mdata directly and triggers no refresh itself.
     */
    public void setDatas(List<ReplayBean> datas) {
        mdata = datas;
    }

    @Override
    protected View getViewOn(int i, View convertView, ViewGroup parent) {
        TextView tv = convertView != null ? (TextView) convertView : new TextView(mContext);
        final ReplayBean bean = getItem(i);
        // Example: author A replying to B with text hi gives "A 回复 B：hi"; an empty requtename
        // drops the reply part and gives "A：hi".
        tv.setText(bean.getAuthor() + (TextUtils.isEmpty(bean.getRequtename()) ? "" : " 回复 " + bean.getRequtename())
                + "：" + bean.getMessage());
        // position comes from the constructor, so every row of one adapter posts the same post
        // position.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BiuNewestFragment 读取 "toUser,pid,position,cid"
                new RxManager().post("BIU_NAMECLICK", bean.getAuthor() + "," + bean.getAuthorid() + "," + position + "," + bean.getCid());
            }
        });
        return tv;
    }
}
