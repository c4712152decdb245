/*
 * Connects the phone and code inputs and the two buttons of BindingPhoneActivity to the layout.
 * Clicks on both the get-code and next buttons go to the single onClick(View), which tells them
 * apart by view id. Unbinding nulls all four fields.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    // DebouncingOnClickListener drops a second click that arrives before the next main-loop pass,
    // so a double tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
    target.txtNext = finder.castView(view, R.id.txt_next, "field 'txtNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtPhone = null;
    target.txtCode = null;
    target.edtCode = null;
    target.txtNext = null;
  }
}
