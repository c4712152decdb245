/*
 * Looks up the eight required views of the registration form by id in the given source: the text
 * fields, the submit view, the radio group and its two buttons. It casts each one into the
 * matching field of a RegistActivity target, and unbind sets all eight back to null.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must be present in the source's layout, since each lookup is a required one; castView
   * returns each view as the type declared for its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_p, "field 'user_p'");
    target.user_p = finder.castView(view, R.id.user_p, "field 'user_p'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.cprice, "field 'cprice'");
    target.cprice = finder.castView(view, R.id.cprice, "field 'cprice'");
    view = finder.findRequiredView(source, R.id.mNum, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.mNum, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.rd_ly, "field 'rd_ly'");
    target.rd_ly = finder.castView(view, R.id.rd_ly, "field 'rd_ly'");
    view = finder.findRequiredView(source, R.id.rd1, "field 'rd1'");
    target.rd1 = finder.castView(view, R.id.rd1, "field 'rd1'");
    view = finder.findRequiredView(source, R.id.rd2, "field 'rd2'");
    target.rd2 = finder.castView(view, R.id.rd2, "field 'rd2'");
  }

  /**
   * Clearing the fields leaves the target holding no references to views after unbind.
   */
  @Override public void unbind(T target) {
    target.user_p = null;
    target.price = null;
    target.cprice = null;
    target.mNum = null;
    target.sure = null;
    target.rd_ly = null;
    target.rd1 = null;
    target.rd2 = null;
  }
}
