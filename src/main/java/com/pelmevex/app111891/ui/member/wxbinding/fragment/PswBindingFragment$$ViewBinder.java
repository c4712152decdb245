/*
 * Wires PswBindingFragment's bind button, register link and password and nickname fields to the
 * views in its layout, and sends both clickable views to the fragment's onClick. This layout has
 * no get-code view, and unbind clears all four fields.
 */
package com.pelmevex.app111891.ui.member.wxbinding.fragment;

import android.view.View;

import com.pelmevex.app111891.R;

public class PswBindingFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.member.wxbinding.fragment.PswBindingFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if bt_binding is missing from the layout. The
    // debouncing listener below ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.bt_binding, "field 'bt_binding' and method 'onClick'");
    target.bt_binding = finder.castView(view, R.id.bt_binding, "field 'bt_binding'");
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
    // The two text fields get no listener; their text is read only when bind is tapped.
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
  }

  @Override public void unbind(T target) {
    target.bt_binding = null;
    target.tv_register = null;
    target.ed_password = null;
    target.ed_nickname = null;
  }
}
