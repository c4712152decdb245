/*
 * Binds VideoFragment's refresh layout and video list from the layout into the fragment's fields,
 * and clears them again. bind finds each required view by id and casts it to the field type.
 * unbind sets both fields to null.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipyrefreshVideo, "field 'swipyrefreshVideo'");
    target.swipyrefreshVideo = finder.castView(view, R.id.swipyrefreshVideo, "field 'swipyrefreshVideo'");
    view = finder.findRequiredView(source, R.id.list_video, "field 'list_video'");
    target.list_video = finder.castView(view, R.id.list_video, "field 'list_video'");
  }

  @Override
  public void unbind(T target) {
    target.swipyrefreshVideo = null;
    target.list_video = null;
  }
}
