/*
 * Connects PersonMyThreadActy to its layout. bind finds the recyleviewThread list and the
 * dnvThread placeholder by id in source, casts each to its field type and stores it on the target,
 * and unbind sets both fields back to null so the views are no longer held.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.DataNullView;

public class PersonMyThreadActy$$ViewBinder<T extends PersonMyThreadActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewThread, "field 'recyleviewThread'");
    target.recyleviewThread = finder.castView(view, R.id.recyleviewThread, "field 'recyleviewThread'");
    view = finder.findRequiredView(source, R.id.dnvThread, "field 'dnvThread'");
    target.dnvThread = finder.castView(view, R.id.dnvThread, "field 'dnvThread'");
  }

  @Override public void unbind(T target) {
    target.recyleviewThread = null;
    target.dnvThread = null;
  }
}
