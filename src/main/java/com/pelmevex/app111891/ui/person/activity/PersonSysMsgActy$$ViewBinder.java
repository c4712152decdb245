/*
 * Binds the two views of the system-message screen by resource id. bind looks up each required
 * view in the source and casts it into the target's field. unbind sets both fields back to null.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class PersonSysMsgActy$$ViewBinder<T extends com.pelmevex.app111891.ui.person.activity.PersonSysMsgActy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewSys, "field 'recyleviewSys'");
    target.recyleviewSys = finder.castView(view, R.id.recyleviewSys, "field 'recyleviewSys'");
    view = finder.findRequiredView(source, R.id.dnvMsg, "field 'dnvMsg'");
    target.dnvMsg = finder.castView(view, R.id.dnvMsg, "field 'dnvMsg'");
  }

  @Override
  public void unbind(T target) {
    target.recyleviewSys = null;
    target.dnvMsg = null;
  }
}
