/*
 * ButterKnife binder for AttentionFragment. bind finds the recycler view and the empty-data view
 * in the given source by id, checks their types and stores them in the fragment's package-private
 * fields, and unbind clears those fields again.
 */
package com.pelmevex.app111891.ui.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.DataNullView;

public class AttentionFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.person.fragment.AttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name in its message, when the id is missing from
    // the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.attention_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.attention_recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.dnvAttention, "field 'dnvAttention'");
    target.dnvAttention = (DataNullView) finder.castView(view, R.id.dnvAttention, "field 'dnvAttention'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.dnvAttention = null;
  }
}
