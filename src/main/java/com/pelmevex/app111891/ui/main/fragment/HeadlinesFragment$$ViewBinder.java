/*
 * Connects HeadlinesFragment's refresh layout and list to the views with the matching ids, and
 * lets go of them again. bind finds each one as a required view, so a missing id throws, and casts
 * it to the field's type; unbind nulls both fields.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HeadlinesFragment$$ViewBinder<T extends HeadlinesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullHead, "field 'pullHead'");
    target.pullHead = finder.castView(view, R.id.pullHead, "field 'pullHead'");
    view = finder.findRequiredView(source, R.id.recyleviewHead, "field 'recyleviewHead'");
    target.recyleviewHead = finder.castView(view, R.id.recyleviewHead, "field 'recyleviewHead'");
  }

  @Override
  public void unbind(T target) {
    target.pullHead = null;
    target.recyleviewHead = null;
  }
}
