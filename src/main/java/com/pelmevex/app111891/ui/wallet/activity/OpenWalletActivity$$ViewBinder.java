/*
 * Binds the open-wallet screen's views to its seven fields. Taps on four of them, the submit
 * button, the get-code text, the bind link and the agreement link, go to target.onClick. bind
 * looks up each id, casts the view to the field's declared type, stores it and, where there is a
 * click method, adds a debouncing listener. The phone and pay-password inputs and the code input
 * get no listener. unbind sets all seven fields back to null, so bind must run before the activity
 * reads them.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class OpenWalletActivity$$ViewBinder<T extends OpenWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so binding stops at the first missing
    // view.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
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
    view = finder.findRequiredView(source, R.id.pay_pwd, "field 'payPwd'");
    target.payPwd = finder.castView(view, R.id.pay_pwd, "field 'payPwd'");
    // castView returns the view as the field's declared type, so the layout must use a view of
    // that type for this id.
    view = finder.findRequiredView(source, R.id.bing, "field 'bing' and method 'onClick'");
    target.bing = finder.castView(view, R.id.bing, "field 'bing'");
    // The debouncing listener ignores a tap that follows the previous one too closely, so one tap
    // leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
  }

  @Override
  public void unbind(T target) {
    target.bt_submit = null;
    target.phoneNum = null;
    target.tvGetcode = null;
    target.payPwd = null;
    target.bing = null;
    target.agreement = null;
    target.ed_code = null;
  }
}
