/*
 * Attaches the tab strip and the pager from the layout to a PeopleAttentionActivity's fields on
 * bind, and sets both back to null on unbind, so those fields hold views only between the two
 * calls.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class PeopleAttentionActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.person.activity.PeopleAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the id is absent, so a layout without
    // this view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.attention_stl, "field 'attention_stl'");
    target.attention_stl = finder.castView(view, R.id.attention_stl, "field 'attention_stl'");
    view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPage, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.attention_stl = null;
    target.viewPager = null;
  }
}
