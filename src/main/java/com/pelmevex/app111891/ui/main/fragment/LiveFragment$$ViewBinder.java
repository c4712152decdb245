/*
 * Binds LiveFragment's room list and its refresh layout from the layout into the fragment's
 * fields, and clears them again. bind finds each required view by id and casts it to the field's
 * type. unbind sets both fields to null.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.MySwipeRefreshLayout;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is used in the message findRequiredView throws when the id is not in
    // the layout.
    view = finder.findRequiredView(source, R.id.rec_live, "field 'recLive'");
    target.recLive = finder.castView(view, R.id.rec_live, "field 'recLive'");
    view = finder.findRequiredView(source, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recLive = null;
    target.mSwipyRefreshLayout = null;
  }
}
