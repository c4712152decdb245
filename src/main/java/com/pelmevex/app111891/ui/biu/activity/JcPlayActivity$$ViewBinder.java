/*
 * ButterKnife binder for JcPlayActivity: bind finds the required R.id.ll_finish view in the source
 * and casts it into frameLayout, and unbind sets that field back to null.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class JcPlayActivity$$ViewBinder<T extends JcPlayActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'frameLayout'");
      target.frameLayout = finder.castView(view, R.id.ll_finish, "field 'frameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.frameLayout = null;
  }
}
