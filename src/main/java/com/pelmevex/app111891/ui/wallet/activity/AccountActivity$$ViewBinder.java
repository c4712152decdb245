/*
 * Connects AccountActivity's view fields to its layout and sends both button taps to its onClick.
 * bind looks up each view by ID in the source and casts it into the matching field. For the two
 * buttons it also attaches a debouncing click listener. unbind clears the same six fields, so the
 * activity keeps no views after unbinding.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the ID is absent from the source, and the quoted text names
   * the field in that message. A layout missing any of these views therefore fails at bind time
   * rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headimg, "field 'headimg'");
    target.headimg = finder.castView(view, R.id.headimg, "field 'headimg'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.wx_btn, "field 'wxBtn' and method 'onClick'");
    target.wxBtn = finder.castView(view, R.id.wx_btn, "field 'wxBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.al_btn, "field 'alBtn' and method 'onClick'");
    target.alBtn = finder.castView(view, R.id.al_btn, "field 'alBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_ed, "field 'wxEd'");
    target.wxEd = finder.castView(view, R.id.wx_ed, "field 'wxEd'");
    view = finder.findRequiredView(source, R.id.ali_ed, "field 'aliEd'");
    target.aliEd = finder.castView(view, R.id.ali_ed, "field 'aliEd'");
  }

  @Override public void unbind(T target) {
    target.headimg = null;
    target.num = null;
    target.wxBtn = null;
    target.alBtn = null;
    target.wxEd = null;
    target.aliEd = null;
  }
}
