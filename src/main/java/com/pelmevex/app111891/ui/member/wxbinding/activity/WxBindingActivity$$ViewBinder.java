/*
 * Assigns the binding activity's title bar and ViewPager from the layout by resource id, throwing
 * if either is missing, and clears both fields again on unbind.
 */
package com.pelmevex.app111891.ui.member.wxbinding.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class WxBindingActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.member.wxbinding.activity.WxBindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    // The vp id feeds the viewPager field that initView hands to the title bar.
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.viewPager = null;
  }
}
