/*
 * Inflates topic_headview in every constructor and keeps references to its title and count labels,
 * background image, post_type control and embedded PriseHeadView. setData fills these from a
 * WfxTopiclistBean, and setPostListener hands a caller's click handler to post_type.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.WfxTopiclistBean;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class TopicHeaderView extends AutoLinearLayout {

    private TextView post_type;
    private TextView type_text;
    private TextView actnum;
    private TextView picnum;
    private ImageView iv_bg;
    private PriseHeadView priseList;

    public TopicHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopicHeaderView(Context context) {
        super(context);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopicHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflated with a null root and added as the only child, so fields are looked up on view
        // rather than on this.
        View view = inflate(getContext(), R.layout.topic_headview, null);
        post_type = (TextView) view.findViewById(R.id.post_type);
        type_text = (TextView) view.findViewById(R.id.type_text);
        actnum = (TextView) view.findViewById(R.id.actnum);
        picnum = (TextView) view.findViewById(R.id.picnum);
        iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
        priseList = (PriseHeadView) view.findViewById(R.id.priseList);
        addView(view);
    }

    public void setData(WfxTopiclistBean bean) {
        // A title of "cats" shows as "#cats#".
        type_text.setText("#" + bean.getTitle() + "#");
        actnum.setText(bean.getInvolcount() + "参与人数");
        picnum.setText(bean.getPiccount() + "照片");
        ImageLoaderUtils.displayVideoImage(getContext(), iv_bg, bean.getDetailimg());
        // The count is the avatar list's size, so the like label matches the avatar number rather
        // than involcount; getPart_avatars() must be non-null.
        priseList.setAdapter(bean.getPart_avatars(), bean.getPart_avatars().size() + "");
    }

    /**
     * Replaces any handler post_type already has.
     */
    public void setPostListener(OnClickListener onClickListener) {
        post_type.setOnClickListener(onClickListener);
    }

}
