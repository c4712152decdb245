/*
 * Connects PersonMyLikeActy to its layout. bind finds the recyleviewLike list and the dnvLike
 * placeholder by id in source, casts each to its field type and stores it on the target, and
 * unbind sets both fields back to null.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.DataNullView;

public class PersonMyLikeActy$$ViewBinder<T extends PersonMyLikeActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewLike, "field 'recyleviewLike'");
    target.recyleviewLike = finder.castView(view, R.id.recyleviewLike, "field 'recyleviewLike'");
    view = finder.findRequiredView(source, R.id.dnvLike, "field 'dnvLike'");
    target.dnvLike = finder.castView(view, R.id.dnvLike, "field 'dnvLike'");
  }

  @Override public void unbind(T target) {
    target.recyleviewLike = null;
    target.dnvLike = null;
  }
}
