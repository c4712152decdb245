/*
 * Connects FocusFragment's refresh layout, thread list and empty-data view to the views with the
 * matching ids, and lets go of them again. bind looks up each id as a required view and casts it
 * to the field's type. unbind nulls all three fields, after which the fragment must not use them.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.DataNullView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is not in the source layout.
    view = finder.findRequiredView(source, R.id.pullFocus, "field 'pullFocus'");
    target.pullFocus = finder.castView(view, R.id.pullFocus, "field 'pullFocus'");
    view = finder.findRequiredView(source, R.id.recyleviewFocus, "field 'recyleviewFocus'");
    target.recyleviewFocus = finder.castView(view, R.id.recyleviewFocus, "field 'recyleviewFocus'");
    view = finder.findRequiredView(source, R.id.dnvFocus, "field 'dnvFocus'");
    target.dnvFocus = finder.castView(view, R.id.dnvFocus, "field 'dnvFocus'");
  }

  @Override
  public void unbind(T target) {
    target.pullFocus = null;
    target.recyleviewFocus = null;
    target.dnvFocus = null;
  }
}
