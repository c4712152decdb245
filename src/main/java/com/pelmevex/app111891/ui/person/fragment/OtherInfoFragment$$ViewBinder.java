/*
 * Binds the fragment's two fields to views from the inflated layout. Each view is looked up by id
 * through the ButterKnife finder and cast to the field's type. Unbind sets both fields back to
 * null so the fragment stops holding the views.
 */
package com.pelmevex.app111891.ui.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.DataNullSmall;

public class OtherInfoFragment$$ViewBinder<T extends OtherInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the description string if the id is missing from the layout, so
    // both views must exist.
    view = finder.findRequiredView(source, R.id.recyleviewOther, "field 'recyleviewOther'");
    target.recyleviewOther = finder.castView(view, R.id.recyleviewOther, "field 'recyleviewOther'");
    view = finder.findRequiredView(source, R.id.dnvOther, "field 'dnvOther'");
    target.dnvOther = finder.castView(view, R.id.dnvOther, "field 'dnvOther'");
  }

  @Override public void unbind(T target) {
    target.recyleviewOther = null;
    target.dnvOther = null;
  }
}
