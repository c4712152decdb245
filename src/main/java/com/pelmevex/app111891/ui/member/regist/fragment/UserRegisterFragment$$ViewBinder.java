/*
 * Wires the registration fragment's four views to its fields by resource id and hooks the ysxy_txt
 * view's click to the fragment's ysxy_txt method; unbind clears the same four fields.
 */
package com.pelmevex.app111891.ui.member.regist.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class UserRegisterFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.member.regist.fragment.UserRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    // findRequiredView throws if an id is absent from the layout, so the layout must contain all
    // four views; the description string names both the field and the method for that error.
    view = finder.findRequiredView(source, R.id.ysxy_txt, "field 'ysxy_txt' and method 'ysxy_txt'");
    target.ysxy_txt = finder.castView(view, R.id.ysxy_txt, "field 'ysxy_txt'");
    // Wrapping the call in a DebouncingOnClickListener filters rapid repeat clicks before they
    // reach ysxy_txt().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ysxy_txt();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bt_submit = null;
    target.ed_nickname = null;
    target.ed_password = null;
    target.ysxy_txt = null;
  }
}
