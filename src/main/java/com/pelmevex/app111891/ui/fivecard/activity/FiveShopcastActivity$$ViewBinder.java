/*
 * ButterKnife binder for FiveShopcastActivity: bind finds each required view by id and casts it
 * into the matching field, with the myListView id filling rcl. The quoted field name is used in
 * its failure message. unbind sets the same three fields back to null.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class FiveShopcastActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.fivecard.activity.FiveShopcastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'rcl'");
    target.rcl = finder.castView(view, R.id.myListView, "field 'rcl'");
    view = finder.findRequiredView(source, R.id.five_datepick, "field 'five_datepick'");
    target.five_datepick = finder.castView(view, R.id.five_datepick, "field 'five_datepick'");
  }

  @Override
  public void unbind(T target) {
    target.swipyrefreshlayout = null;
    target.rcl = null;
    target.five_datepick = null;
  }
}
