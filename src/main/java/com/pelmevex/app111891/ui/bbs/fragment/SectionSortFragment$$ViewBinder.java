/*
 * Fills SectionSortFragment's layoutSort container and its OK and Cancel buttons from the inflated
 * layout by resource id, casting each view to the field's type, and sets all three fields back to
 * null in unbind so the fragment no longer holds the views. A missing id makes findRequiredView
 * fail with an error naming the field.
 */
package com.pelmevex.app111891.ui.bbs.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class SectionSortFragment$$ViewBinder<T extends SectionSortFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutSort, "field 'layoutSort'");
    target.layoutSort = finder.castView(view, R.id.layoutSort, "field 'layoutSort'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
  }

  @Override
  public void unbind(T target) {
    target.layoutSort = null;
    target.btnOk = null;
    target.btnCancel = null;
  }
}
