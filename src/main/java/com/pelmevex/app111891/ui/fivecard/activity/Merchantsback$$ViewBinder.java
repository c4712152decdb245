/*
 * Looks up four required views in the given source by id, casts each one and stores it in the
 * matching LinearLayout field of a Merchantsback target; unbind clears the same four fields again.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class Merchantsback$$ViewBinder<T extends Merchantsback> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the source's layout, because findRequiredView is the required-view
   * lookup; castView gives back the view in the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mback1, "field 'mback1'");
    target.mback1 = finder.castView(view, R.id.mback1, "field 'mback1'");
    view = finder.findRequiredView(source, R.id.mback2, "field 'mback2'");
    target.mback2 = finder.castView(view, R.id.mback2, "field 'mback2'");
    view = finder.findRequiredView(source, R.id.mback3, "field 'mback3'");
    target.mback3 = finder.castView(view, R.id.mback3, "field 'mback3'");
    view = finder.findRequiredView(source, R.id.mback4, "field 'mback4'");
    target.mback4 = finder.castView(view, R.id.mback4, "field 'mback4'");
  }

  /**
   * Setting the fields to null means the target keeps no references to the views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mback1 = null;
    target.mback2 = null;
    target.mback3 = null;
    target.mback4 = null;
  }
}
