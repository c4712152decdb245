/*
 * Attaches recyleviewComment and the dnvComment empty-state view from the layout to a
 * PersonMyCommentActy's fields on bind, and clears both on unbind.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class PersonMyCommentActy$$ViewBinder<T extends com.pelmevex.app111891.ui.person.activity.PersonMyCommentActy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewComment, "field 'recyleviewComment'");
    target.recyleviewComment = finder.castView(view, R.id.recyleviewComment, "field 'recyleviewComment'");
    view = finder.findRequiredView(source, R.id.dnvComment, "field 'dnvComment'");
    target.dnvComment = finder.castView(view, R.id.dnvComment, "field 'dnvComment'");
  }

  @Override
  public void unbind(T target) {
    target.recyleviewComment = null;
    target.dnvComment = null;
  }
}
