/*
 * Attaches near_recyclerView from the layout to a PeopleNearbyActivity's mRecyclerView on bind,
 * and sets that field back to null on unbind.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class PeopleNearbyActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.person.activity.PeopleNearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.near_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.near_recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
