/*
 * ButterKnife binder for FansFragment. It fills mRecyclerView and dnvFans from the
 * fans_recyclerView and dnvFans ids in the source, and unbind sets both to null so the fragment
 * keeps no view references after teardown.
 */
package com.pelmevex.app111891.ui.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.DataNullView;

public class FansFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.person.fragment.FansFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fans_recyclerView, "field 'mRecyclerView'");
    // castView checks that the found view is a RecyclerView and names the field in the failure if
    // it is not.
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.fans_recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.dnvFans, "field 'dnvFans'");
    target.dnvFans = (DataNullView) finder.castView(view, R.id.dnvFans, "field 'dnvFans'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.dnvFans = null;
  }
}
