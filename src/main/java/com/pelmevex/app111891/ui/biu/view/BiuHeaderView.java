/*
 * Builds a header by inflating view_wfx_header, tinting three of its images with BaseUtil colors,
 * and wiring clicks: tapping first_view opens the publish screen, tv_close hides first_view, and
 * ll_more opens HotMoreActivity. Callers show or hide first_view with setGONE and setVISIBLE, and
 * attach their own ll_exchange handler through setExchangeListener. Every constructor runs
 * initView, so all fields are set before any public method is called.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.biu.activity.BiuPublishActivity;
import com.pelmevex.app111891.ui.biu.activity.HotMoreActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class BiuHeaderView extends AutoLinearLayout {

    private LinearLayout ll_more;
    private LinearLayout tv_close;
    private RelativeLayout first_view;
    private LinearLayout ll_exchange;
    private LinearLayout ll_hot_topic;
    /**
     * Assigned only by the one-argument constructor; the class reads getContext() everywhere
     * instead.
     */
    Context context;

    public BiuHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public BiuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BiuHeaderView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with a null root and added as the single child at the end, so lookups go
        // through view; the XML root's layout_ attributes are not applied and addView gives it
        // default params.
        View view = inflate(getContext(), R.layout.view_wfx_header, null);
        tv_close = (LinearLayout) view.findViewById(R.id.tv_close);
        ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
        ll_exchange = (LinearLayout) view.findViewById(R.id.ll_exchange);
        ll_hot_topic = (LinearLayout) view.findViewById(R.id.ll_hot_topic);
        first_view = (RelativeLayout) view.findViewById(R.id.first_view);
        ImageView iv_hot = (ImageView) view.findViewById(R.id.iv_hot);
        ImageView pass_hots = (ImageView) view.findViewById(R.id.pass_hots);
        ImageView iv_change = view.findViewById(R.id.icv_change);
        iv_change.setBackgroundColor(BaseUtil.getEndColor_int());
        // getContext() is cast to Activity here, so this view must be created with an Activity
        // context or construction throws ClassCastException.
        iv_hot.setBackground(BaseUtil.drawSystemBar((Activity) getContext(), BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        pass_hots.setBackground(BaseUtil.drawSystemBar((Activity) getContext(), BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        first_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BiuPublishActivity.startAction(getContext());
            }
        });
        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides only the banner; setVISIBLE brings it back.
                first_view.setVisibility(GONE);
            }
        });
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), HotMoreActivity.class));
            }
        });
        addView(view);
    }

    public void setGONE() {
        first_view.setVisibility(GONE);
    }

    public void setVISIBLE() {
        first_view.setVisibility(VISIBLE);
    }

    /**
     * ll_exchange has no click handler until this is called; each call replaces the previous one.
     */
    public void setExchangeListener(OnClickListener onClickListener) {
        ll_exchange.setOnClickListener(onClickListener);
    }
}
