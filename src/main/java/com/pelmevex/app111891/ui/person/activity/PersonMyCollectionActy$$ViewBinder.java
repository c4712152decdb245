/*
 * Attaches recyleviewCollection and the dnvCollect empty-state view from the layout to a
 * PersonMyCollectionActy's fields on bind, and sets both to null on unbind.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class PersonMyCollectionActy$$ViewBinder<T extends com.pelmevex.app111891.ui.person.activity.PersonMyCollectionActy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewCollection, "field 'recyleviewCollection'");
    target.recyleviewCollection = finder.castView(view, R.id.recyleviewCollection, "field 'recyleviewCollection'");
    view = finder.findRequiredView(source, R.id.dnvCollect, "field 'dnvCollect'");
    target.dnvCollect = finder.castView(view, R.id.dnvCollect, "field 'dnvCollect'");
  }

  @Override
  public void unbind(T target) {
    target.recyleviewCollection = null;
    target.dnvCollect = null;
  }
}
