/*
 * Connects ModifyPasswordActivity's old-password row, its three password fields and the submit
 * button to the layout, and sends submit clicks to the no-argument onClick. Unbinding sets every
 * bound field to null.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_old_pwd, "field 'lin_old_pwd'");
    target.lin_old_pwd = finder.castView(view, R.id.lin_old_pwd, "field 'lin_old_pwd'");
    view = finder.findRequiredView(source, R.id.edt_old_pwd, "field 'edtOldPwd'");
    target.edtOldPwd = finder.castView(view, R.id.edt_old_pwd, "field 'edtOldPwd'");
    view = finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'");
    target.edtNewPwd = finder.castView(view, R.id.edt_new_pwd, "field 'edtNewPwd'");
    view = finder.findRequiredView(source, R.id.edt_second_new, "field 'edt_second_new'");
    target.edt_second_new = finder.castView(view, R.id.edt_second_new, "field 'edt_second_new'");
    // The description names both the field and the method, so a missing txt_modify_pwd view is
    // reported for both uses.
    view = finder.findRequiredView(source, R.id.txt_modify_pwd, "field 'txtModifyPwd' and method 'onClick'");
    target.txtModifyPwd = finder.castView(view, R.id.txt_modify_pwd, "field 'txtModifyPwd'");
    // Debounced, so a repeated tap before the next main-loop pass does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lin_old_pwd = null;
    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edt_second_new = null;
    target.txtModifyPwd = null;
  }
}
