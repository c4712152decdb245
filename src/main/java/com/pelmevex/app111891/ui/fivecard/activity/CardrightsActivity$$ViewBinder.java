/*
 * Binds a CardrightsActivity's title bar and view pager by looking up their ids in the given
 * source and casting them into the target's fields, and clears both fields again on unbind.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.CommonTitleBar;

public class CardrightsActivity$$ViewBinder<T extends CardrightsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description is used in that failure's message.
    view = finder.findRequiredView(source, R.id.tl_common, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.tl_common, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mViewPager = null;
  }
}
