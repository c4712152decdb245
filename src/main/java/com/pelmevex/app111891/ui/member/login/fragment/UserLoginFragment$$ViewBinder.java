/*
 * Wires UserLoginFragment to its layout: bind looks up each view by ID, stores it in the matching
 * field, and sends register taps to register() and the login and third-party taps to onClick;
 * unbind clears the same eight fields. Every lookup is required, so each listed ID has to exist in
 * the inflated layout.
 */
package com.pelmevex.app111891.ui.member.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class UserLoginFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.member.login.fragment.UserLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the ID is missing, rather than leaving
    // bt_register null.
    view = finder.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'register'");
    target.bt_register = finder.castView(view, R.id.bt_register, "field 'bt_register'");
    // The debouncing listener ignores a repeat tap that arrives before the first has been handled,
    // so register() runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.register();
      }
    });
    // bt_login also gets a listener routed to onClick; the fragment separately subscribes its own
    // throttled click stream on the same button.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The username and password fields are only stored; the fragment reads them when building the
    // login request.
    view = finder.findRequiredView(source, R.id.ed_user, "field 'ed_user'");
    target.ed_user = finder.castView(view, R.id.ed_user, "field 'ed_user'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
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
    view = finder.findRequiredView(source, R.id.layoutThird, "field 'layoutThird'");
    target.layoutThird = finder.castView(view, R.id.layoutThird, "field 'layoutThird'");
    view = finder.findRequiredView(source, R.id.viewMagin, "field 'viewMagin'");
    // viewMagin stays a plain View, so no cast is done.
    target.viewMagin = view;
  }

  @Override
  public void unbind(T target) {
    // Releases every reference bind set; a field added to bind must also be nulled here.
    target.bt_register = null;
    target.bt_login = null;
    target.ed_user = null;
    target.ed_password = null;
    target.iv_qq_login = null;
    target.iv_wx_login = null;
    target.layoutThird = null;
    target.viewMagin = null;
  }
}
