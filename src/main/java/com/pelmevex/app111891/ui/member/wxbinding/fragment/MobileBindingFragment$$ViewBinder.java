/*
 * Connects MobileBindingFragment's annotated fields to the views in its layout and sends clicks on
 * the bind button, the register link and the get-code link to the fragment's single onClick
 * method. bind must run on the inflated view before any field is used. unbind nulls the five view
 * fields so the fragment no longer holds views after teardown.
 */
package com.pelmevex.app111891.ui.member.wxbinding.fragment;

import android.view.View;

import com.pelmevex.app111891.R;

public class MobileBindingFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.member.wxbinding.fragment.MobileBindingFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.bt_binding, "field 'bt_binding' and method 'onClick'");
    target.bt_binding = finder.castView(view, R.id.bt_binding, "field 'bt_binding'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // sends one request, not two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bt_binding = null;
    target.tv_register = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.tv_getcode = null;
  }
}
