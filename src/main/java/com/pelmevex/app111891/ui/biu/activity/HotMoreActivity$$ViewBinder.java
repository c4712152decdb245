/*
 * Butter Knife binder that finds the required R.id.swipyrefreshlayout and R.id.recyclerview views,
 * so a missing one fails the bind. It casts them into the activity's mSwipyRefreshLayout and
 * mRecyclerView fields and clears both fields again in unbind.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class HotMoreActivity$$ViewBinder<T extends HotMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipyRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
