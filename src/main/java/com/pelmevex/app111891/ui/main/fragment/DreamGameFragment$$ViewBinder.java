/*
 * Binds DreamGameFragment's web view and title bar fields from the layout by id, each lookup
 * failing with the quoted field name when the view is missing; unbind sets both fields back to
 * null.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class DreamGameFragment$$ViewBinder<T extends DreamGameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wbv_x5, "field 'wbvX5'");
    target.wbvX5 = finder.castView(view, R.id.wbv_x5, "field 'wbvX5'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.wbvX5 = null;
    target.title = null;
  }
}
