/*
 * Binds the reset-password screen's views to its fields and sends two kinds of tap to its onClick.
 * bind looks up each id, casts the view to the field's type and stores it in the field. The submit
 * button and the get-code text also get a listener that forwards the tap to target.onClick. unbind
 * sets all six fields bound here back to null, so bind must run before the activity reads them.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class EdpwdActivity$$ViewBinder<T extends EdpwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id, so a missing
    // view stops binding at that step.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    // The debouncing listener ignores a second tap that follows the first too closely, so one tap
    // leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'edPwd'");
    target.edPwd = finder.castView(view, R.id.ed_pwd, "field 'edPwd'");
    view = finder.findRequiredView(source, R.id.ed_spwd, "field 'edSpwd'");
    target.edSpwd = finder.castView(view, R.id.ed_spwd, "field 'edSpwd'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
  }

  @Override
  public void unbind(T target) {
    target.bt_submit = null;
    target.phoneNum = null;
    target.tvGetcode = null;
    target.edPwd = null;
    target.edSpwd = null;
    target.ed_code = null;
  }
}
