/*
 * Binds the payment-success screen's views to the activity's fields and releases them again. bind
 * finds each required view by id in the source, casts it into the matching field, and sends clicks
 * on the submit button through a debouncing listener to the activity's onClick. unbind nulls the
 * same seven fields, so the fields are only valid between the two calls.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, ButterKnife's findRequiredView throws and names the field and
    // method in the message, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // submit calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.textInfo, "field 'textInfo'");
    target.textInfo = finder.castView(view, R.id.textInfo, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.title_info, "field 'title_info'");
    target.title_info = finder.castView(view, R.id.title_info, "field 'title_info'");
  }

  /**
   * Clearing every bound field drops the references to the views once they are gone.
   */
  @Override public void unbind(T target) {
    target.bt_submit = null;
    target.price = null;
    target.account = null;
    target.type = null;
    target.time = null;
    target.textInfo = null;
    target.title_info = null;
  }
}
