/*
 * Copies the two views a SectionListFragment needs from its inflated layout into the fragment's
 * fields, matching each view by resource id and casting it to the field's type, and clears both
 * fields again in unbind. findRequiredView stops binding with an error naming the field when an id
 * is absent.
 */
package com.pelmevex.app111891.ui.bbs.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SectionListFragment$$ViewBinder<T extends SectionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewSection, "field 'recyleviewSection'");
    target.recyleviewSection = finder.castView(view, R.id.recyleviewSection, "field 'recyleviewSection'");
    view = finder.findRequiredView(source, R.id.pullSection, "field 'pullSection'");
    target.pullSection = finder.castView(view, R.id.pullSection, "field 'pullSection'");
  }

  @Override
  public void unbind(T target) {
    target.recyleviewSection = null;
    target.pullSection = null;
  }
}
