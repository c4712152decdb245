/*
 * Connects the preview screen's views to its fields and its click handling. bind looks up each
 * required view by id in source, casts it into the matching field of target, and gives the confirm
 * text and the back image a click listener that forwards to target.onClickView. unbind later
 * clears the same fields.
 */
package com.pelmevex.app111891.ui.shoot;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class VideoPreviewActivity$$ViewBinder<T extends VideoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when a required view is missing,
    // so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.lay_image_back, "field 'lay_image_back'");
    target.lay_image_back = finder.castView(view, R.id.lay_image_back, "field 'lay_image_back'");
    view = finder.findRequiredView(source, R.id.rel_titleBar, "field 'rel_titleBar'");
    target.rel_titleBar = finder.castView(view, R.id.rel_titleBar, "field 'rel_titleBar'");
    view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_imgNumber, "field 'tv_imgNumber'");
    target.tv_imgNumber = finder.castView(view, R.id.tv_imgNumber, "field 'tv_imgNumber'");
    // One lookup serves both the field and its click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_Confirm, "field 'tv_Confirm' and method 'onClickView'");
    target.tv_Confirm = finder.castView(view, R.id.tv_Confirm, "field 'tv_Confirm'");
    // A debouncing listener filters rapid repeat clicks, so a double tap on confirm does not
    // return or transcode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_back1, "field 'image_back' and method 'onClickView'");
    target.image_back = finder.castView(view, R.id.image_back1, "field 'image_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, but the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.lay_image_back = null;
    target.rel_titleBar = null;
    target.rlTitleBar = null;
    target.tv_imgNumber = null;
    target.tv_Confirm = null;
    target.image_back = null;
  }
}
