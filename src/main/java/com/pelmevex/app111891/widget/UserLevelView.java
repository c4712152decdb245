/*
 * A composite header view that inflates one layout into itself when built, keeps references to the
 * clickable rows in it, and by default opens HotMoreActivity when the "more" row is tapped.
 * Callers can then set their own click handlers for the close, more and exchange rows.
 */
package com.pelmevex.app111891.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.biu.activity.HotMoreActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class UserLevelView extends AutoLinearLayout {
    private LinearLayout tv_close;
    private LinearLayout ll_more;
    private LinearLayout ll_exchange;
    private LinearLayout ll_hot_topic;

    public UserLevelView(Context context) {
        super(context);
        initView();
    }

    public UserLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from every constructor, so the row fields are filled before any setter can be called.
     */
    private void initView() {
        // With a null parent, the layout parameters on the inflated root are not applied; addView
        // below gives it default parameters instead.
        View view = inflate(getContext(), R.layout.view_wfx_header, null);
        tv_close = (LinearLayout) view.findViewById(R.id.tv_close);
        ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
        ll_exchange = (LinearLayout) view.findViewById(R.id.ll_exchange);
        ll_hot_topic = (LinearLayout) view.findViewById(R.id.ll_hot_topic);
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), HotMoreActivity.class));
            }
        });
        addView(view);
    }

    public void setOnCloseListener(OnClickListener listener) {
        tv_close.setOnClickListener(listener);
    }

    /**
     * A view keeps a single click listener, so this replaces the default navigation to
     * HotMoreActivity set in initView.
     */
    public void setLoadMoreListener(OnClickListener listener) {
        ll_more.setOnClickListener(listener);
    }

    public void setExchangeListener(OnClickListener listener) {
        ll_exchange.setOnClickListener(listener);
    }
}
