/*
 * Title bar inflated from core_common_title_bar. Its left slot shows back, close, an avatar or a
 * custom image. The center title can be swapped for a SlidingTabLayout bound to a ViewPager, and
 * the right slot shows either an image or a text button. The constructor looks up every child view
 * into public fields and installs the back button, so callers only override what differs. The left
 * and right setters set visibility, content and click listener together, with the listener on the
 * container.
 */
package com.pelmevex.app111891.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 通用标题栏: 左侧返回(或用户头像), 居中标题(或标签栏), 右侧图片或文字按钮。
 * 默认显示返回键, 点击关闭所在的 Activity。
 */
public class CommonTitleBar extends RelativeLayout {
    public View lay_image_back;
    public ImageView image_back;
    public TextView tv_title;
    public SlidingTabLayout mine_tablayout;
    public View lay_image_right;
    public ImageView image_right;
    public View lay_tv_right;
    public TextView tv_right;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this bar, so findViewById below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.core_common_title_bar, this, true);
        setBackgroundResource(R.color.colorPrimary);
        lay_image_back = findViewById(R.id.lay_image_back);
        image_back = (ImageView) findViewById(R.id.image_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mine_tablayout = (SlidingTabLayout) findViewById(R.id.mine_tablayout);
        lay_image_right = findViewById(R.id.lay_image_right);
        image_right = (ImageView) findViewById(R.id.image_right);
        lay_tv_right = findViewById(R.id.lay_tv_right);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // Runs last because it needs lay_image_back and image_back already looked up.
        setBack();
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * 个人中心样式: 白底深色标题
     */
    public void setMyCenterTitleStyle(String title) {
        // Changes only the background and title color; the left and right slots are left as they
        // are.
        setBackgroundResource(R.color.white);
        tv_title.setTextColor(getResources().getColor(R.color.font_1));
        setTitle(title);
    }

    /**
     * 返回键: 关闭所在的 Activity
     */
    public void setBack() {
        // The listener casts the context to Activity at click time, so the bar must be created
        // with an Activity context or the click throws ClassCastException.
        setLeftImage(R.mipmap.btn_back, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * 关闭键: 关闭所在的 Activity
     */
    public void setLeftCloseImage() {
        setBack();
        // setBack first restores visibility and the finish listener, then only the icon is
        // swapped, so close behaves exactly like back.
        image_back.setImageResource(R.mipmap.btn_close);
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        lay_image_back.setVisibility(VISIBLE);
        image_back.setImageResource(resId);
        // The listener goes on the container so the whole slot, not just the icon, takes the
        // touch.
        lay_image_back.setOnClickListener(listener);
    }

    public void setLeftAllGone() {
        lay_image_back.setVisibility(GONE);
    }

    /**
     * 左侧显示当前用户头像(未登录为默认头像); 点击处理由调用方设置在 lay_image_back 上, 这里不改动
     */
    public void setUser() {
        lay_image_back.setVisibility(VISIBLE);
        // The avatar is read from AppApplication on each call, so calling this again after login
        // or logout refreshes it; the slot's existing click listener is kept.
        if (AppApplication.getUserItem() != null) {
            ImageLoaderUtils.displayCircle(getContext(), image_back, AppApplication.getUserItem().getAvatar());
        } else {
            image_back.setImageResource(R.drawable.toux2);
        }
    }

    public void setRightImage(int resId, OnClickListener listener) {
        // The two right slots exclude each other: showing the image hides the text button, and
        // setRightText does the reverse.
        lay_tv_right.setVisibility(GONE);
        lay_image_right.setVisibility(VISIBLE);
        image_right.setImageResource(resId);
        lay_image_right.setOnClickListener(listener);
    }

    public void setRightText(String text, OnClickListener listener) {
        lay_image_right.setVisibility(GONE);
        lay_tv_right.setVisibility(VISIBLE);
        tv_right.setText(text);
        lay_tv_right.setOnClickListener(listener);
    }

    public void setRightText1(String text, OnClickListener listener) {
        // Behaves exactly as setRightText.
        setRightText(text, listener);
    }

    public void hidRight() {
        lay_image_right.setVisibility(GONE);
        lay_tv_right.setVisibility(GONE);
    }

    /**
     * 标题换成与 ViewPager 联动的标签栏(标签文字取自 adapter 的 getPageTitle)
     */
    public void setBiuTabLayout(ViewPager viewPager) {
        // The title is hidden, not cleared, so setTitle still works but shows nothing while the
        // tab bar is visible.
        tv_title.setVisibility(GONE);
        mine_tablayout.setVisibility(VISIBLE);
        mine_tablayout.setViewPager(viewPager);
    }

    /**
     * 会员(登录/注册/绑定)样式: 标题换成标签栏, 由标签栏给 ViewPager 设置页面
     */
    public void setMenberTitleBarStyle(ViewPager viewPager, String[] titles, FragmentActivity activity,
                                       ArrayList<Fragment> fragments) {
        tv_title.setVisibility(GONE);
        mine_tablayout.setVisibility(VISIBLE);
        // This overload gives the tab layout the titles, activity and fragments so that the tab
        // layout fills the ViewPager itself.
        mine_tablayout.setViewPager(viewPager, titles, activity, fragments);
    }
}
