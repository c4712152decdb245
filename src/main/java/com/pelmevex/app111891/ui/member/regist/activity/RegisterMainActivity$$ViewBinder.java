/*
 * Binds `RegisterMainActivity`'s title bar and view pager fields to the views with ids
 * `common_title_bar` and `vp` in the given source. `findRequiredView` fails with the quoted field
 * description when either view is missing.
 */
package com.pelmevex.app111891.ui.member.regist.activity;

import android.view.View;

import com.pelmevex.app111891.R;

public class RegisterMainActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.member.regist.activity.RegisterMainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  /**
   * Clears both fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.vp = null;
  }
}
