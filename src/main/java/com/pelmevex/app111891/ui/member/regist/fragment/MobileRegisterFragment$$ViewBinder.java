/*
 * Binds `MobileRegisterFragment`'s seven view fields to their layout ids in the given source and
 * routes clicks on `tv_getcode` and `ysxy_txt` to the fragment's `onClick`. Every view is
 * required, so a missing id fails binding with the quoted description. `unbind` nulls the same
 * seven fields.
 */
package com.pelmevex.app111891.ui.member.regist.fragment;

import android.view.View;

import com.pelmevex.app111891.R;

public class MobileRegisterFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.member.regist.fragment.MobileRegisterFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `bt_submit` gets no listener here; the fragment subscribes to its clicks itself.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    // `DebouncingOnClickListener` ignores further clicks on debounced views until the main
    // thread's next pass, so a rapid double tap reaches `onClick` once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.ysxy_txt, "field 'ysxy_txt' and method 'onClick'");
    target.ysxy_txt = finder.castView(view, R.id.ysxy_txt, "field 'ysxy_txt'");
    // Uses the same debounced routing; `onClick` tells the two views apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
  }

  /**
   * Only the fields are cleared; the listeners remain set on the views.
   */
  @Override public void unbind(T target) {
    target.bt_submit = null;
    target.tv_getcode = null;
    target.ed_nickname = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.ysxy_txt = null;
    target.ed_password = null;
  }
}
