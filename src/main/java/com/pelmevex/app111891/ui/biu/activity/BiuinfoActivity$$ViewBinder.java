/*
 * Butter Knife binder that finds the required R.id.ek_bar and R.id.wbv_x5 views in source, casts
 * them into the activity's ekBar and wbvX5 fields, and nulls both fields again in unbind.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class BiuinfoActivity$$ViewBinder<T extends BiuinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
    target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");
    view = finder.findRequiredView(source, R.id.wbv_x5, "field 'wbvX5'");
    target.wbvX5 = finder.castView(view, R.id.wbv_x5, "field 'wbvX5'");
  }

  @Override
  public void unbind(T target) {
    target.ekBar = null;
    target.wbvX5 = null;
  }
}
