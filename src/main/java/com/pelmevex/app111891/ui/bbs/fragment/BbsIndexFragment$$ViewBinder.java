package com.pelmevex.app111891.ui.bbs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

/**
 * Binds each annotated field to its view in the layout; findRequiredView fails if an ID is
 * missing.
 */
public class BbsIndexFragment$$ViewBinder<T extends BbsIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.commonTitleBar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id_2.commonTitleBar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id_2.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id_2.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id_2.layoutAllSection, "field 'layoutAllSection'");
    target.layoutAllSection = finder.castView(view, R.id_2.layoutAllSection, "field 'layoutAllSection'");
    view = finder.findRequiredView(source, R.id_2.scrollable_layout, "field 'mScrollableLayout'");
    target.mScrollableLayout = finder.castView(view, R.id_2.scrollable_layout, "field 'mScrollableLayout'");
    view = finder.findRequiredView(source, R.id_2.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id_2.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id_2.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id_2.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id_2.btn_post, "field 'btn_post'");
    target.btn_post = finder.castView(view, R.id_2.btn_post, "field 'btn_post'");
    view = finder.findRequiredView(source, R.id_2.img_add, "field 'img_add'");
    target.img_add = finder.castView(view, R.id_2.img_add, "field 'img_add'");
  }

  /**
   * Nulls every bound view so the fragment holds no views after they are destroyed.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleBar = null;
    target.recyclerview = null;
    target.layoutAllSection = null;
    target.mScrollableLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btn_post = null;
    target.img_add = null;
  }
}
