/*
 * Wires MobileLoginFragment to its layout: bind looks up each view by ID, stores it in the
 * fragment's matching field, and attaches click listeners that forward to the fragment's onClick;
 * unbind clears the same nine fields. bind must run after the layout holding every listed ID
 * exists, since each lookup is required.
 */
package com.pelmevex.app111891.ui.member.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class MobileLoginFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.member.login.fragment.MobileLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing from the layout,
    // so a removed or renamed view breaks binding at once instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
    target.bt_register = finder.castView(view, R.id.bt_register, "field 'bt_register'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // bt_login is stored without a listener; the fragment attaches its own throttled click stream
    // to this button.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login' and method 'onClick'");
    target.iv_qq_login = finder.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'iv_wx_login' and method 'onClick'");
    target.iv_wx_login = finder.castView(view, R.id.iv_wx_login, "field 'iv_wx_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Both text fields are only stored; the fragment reads their text when it builds the login and
    // code requests.
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.layoutThird, "field 'layoutThird'");
    target.layoutThird = finder.castView(view, R.id.layoutThird, "field 'layoutThird'");
    view = finder.findRequiredView(source, R.id.viewMagin, "field 'viewMagin'");
    // viewMagin is kept as a plain View, so it needs no cast.
    target.viewMagin = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every reference that bind set; any field added to bind has to be cleared here as
    // well.
    target.bt_register = null;
    target.bt_login = null;
    target.tv_getcode = null;
    target.iv_qq_login = null;
    target.iv_wx_login = null;
    target.ed_code = null;
    target.ed_phone = null;
    target.layoutThird = null;
    target.viewMagin = null;
  }
}
