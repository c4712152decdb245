/*
 * ButterKnife binder for LikePersonsActivity: bind finds the required R.id.recyclerview view in
 * the source and casts it into mRecyclerView, failing if it is missing or of another type; unbind
 * sets the field back to null.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class LikePersonsActivity$$ViewBinder<T extends LikePersonsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
      target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
