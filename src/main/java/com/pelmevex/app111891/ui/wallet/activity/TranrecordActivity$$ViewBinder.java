/*
 * Copies views from an inflated layout into the transaction-record screen's fields, and clears
 * them again on unbind.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class TranrecordActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.wallet.activity.TranrecordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking either ID fails here instead of leaving a null
   * field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.err_view, "field 'errView'");
    target.errView = finder.castView(view, R.id.err_view, "field 'errView'");
  }

  /**
   * Nulls both fields so the screen stops holding the views.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.errView = null;
  }
}
