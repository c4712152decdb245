/*
 * Inflates view_topic_header straight into itself and offers setloginG, which hides the my-topic
 * section, shows the login area and makes tv_login open the login screen.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * type 类型ListHeadView
 */
public class TopicListHeaderView extends AutoLinearLayout {
    private LinearLayout re_login;
    private LinearLayout ll_myTopic;
    private TextView tv_login;
    /**
     * Set by each constructor; setloginG casts it to Activity, so the view needs an Activity
     * context before that method is used.
     */
    public Context context;

    public TopicListHeaderView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TopicListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public TopicListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's children here, so findViewById on this finds
        // them.
        View.inflate(getContext(), R.layout.view_topic_header, this);
        re_login = (LinearLayout) findViewById(R.id.re_login);
        ll_myTopic = (LinearLayout) findViewById(R.id.ll_myTopic);
        tv_login = (TextView) findViewById(R.id.tv_login);
    }

    /**
     * Until this is called, visibility comes from the XML; calling again only swaps in a fresh
     * listener.
     */
    public void setloginG() {
        ll_myTopic.setVisibility(GONE);
        re_login.setVisibility(VISIBLE);
        tv_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginMainActivity.startMine((Activity) context, null);
            }
        });
    }

}
