/*
 * Binds EdPhoneActivity's submit button, phone field, phone label, get-code view and code field
 * from the layout by id. Taps on the submit button and the get-code view both go to the activity's
 * single onClick, which tells them apart by view id. unbind releases all five references.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class EdPhoneActivity$$ViewBinder<T extends EdPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive before the main thread
    // resets its shared enabled flag, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.phone_text, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    // Same debounced routing as the submit button; the activity's onClick switches on
    // R.id.tv_getcode.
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
    target.phone_text = null;
    target.tvGetcode = null;
    target.ed_code = null;
  }
}
