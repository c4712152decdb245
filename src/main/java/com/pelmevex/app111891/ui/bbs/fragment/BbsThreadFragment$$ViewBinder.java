/*
 * Connects a BbsThreadFragment's list and its pull-to-refresh layout to their views. bind finds
 * each required id in source and casts it to the field type, throwing if either is missing or of
 * the wrong class; unbind clears both fields to null.
 */
package com.pelmevex.app111891.ui.bbs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class BbsThreadFragment$$ViewBinder<T extends BbsThreadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.mSwipyRefreshLayout = null;
  }
}
