/*
 * Attaches the fragment's two view fields, the swipe-refresh layout and the RecyclerView, to
 * required views looked up by id in the source and cast to each field's type; unbind sets both
 * back to null.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

// Generated code from Butter Knife. Do not modify!
public class IndexModeChildFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.main.fragment.IndexModeChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    view = finder.findRequiredView(source, R.id.rcl, "field 'rcl'");
    target.rcl = finder.castView(view, R.id.rcl, "field 'rcl'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's delayed first load sees a null layout and skips loading.
    target.swipyrefreshlayout = null;
    target.rcl = null;
  }
}
