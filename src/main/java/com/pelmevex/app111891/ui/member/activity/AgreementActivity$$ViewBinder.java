package com.pelmevex.app111891.ui.member.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

/**
 * Binds t1 and t2 by id; a missing id throws when findRequiredView runs.
 */
public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
  }

  /**
   * Clears the references so the views can be released after the activity goes away.
   */
  @Override public void unbind(T target) {
    target.t1 = null;
    target.t2 = null;
  }
}
