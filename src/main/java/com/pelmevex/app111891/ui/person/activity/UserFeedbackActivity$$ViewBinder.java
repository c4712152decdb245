/*
 * Binds the feedback screen's single X5WebView by id into the activity's wbv_x5 field, and clears
 * that field again on unbind.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class UserFeedbackActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.person.activity.UserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wbv_x5, "field 'wbv_x5'");
    target.wbv_x5 = finder.castView(view, R.id.wbv_x5, "field 'wbv_x5'");
  }

  @Override
  public void unbind(T target) {
    target.wbv_x5 = null;
  }
}
