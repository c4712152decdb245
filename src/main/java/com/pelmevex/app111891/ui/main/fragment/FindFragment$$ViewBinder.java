/*
 * Connects FindFragment's title bar, list and refresh layout to the views with the matching ids in
 * an inflated layout, and lets go of them again. bind looks up each id as a required view and
 * casts it to the field's type. unbind nulls the same three fields, after which the fragment must
 * not use them.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the field named in the message, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rec_find, "field 'recFind'");
    target.recFind = finder.castView(view, R.id.rec_find, "field 'recFind'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.recFind = null;
    target.swipyrefreshlayout = null;
  }
}
