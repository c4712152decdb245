/*
 * Binds and releases VideoChooseActivity's list view. bind looks up the required recycle_video
 * view in the source, casts it and stores it in recyclerView. unbind clears that field so the
 * activity stops holding the view.
 */
package com.pelmevex.app111891.ui.shoot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class VideoChooseActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.shoot.VideoChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_video, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_video, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
