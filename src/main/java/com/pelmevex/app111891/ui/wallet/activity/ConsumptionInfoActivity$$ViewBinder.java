/*
 * Copies the views with ids recyclerview, cost_type, money and title_two from the inflated layout
 * into the matching fields of a ConsumptionInfoActivity when bind runs, and clears them in unbind.
 * findRequiredView fails when an id is absent, so the layout must contain all four.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class ConsumptionInfoActivity$$ViewBinder<T extends ConsumptionInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.cost_type, "field 'costType'");
    target.costType = finder.castView(view, R.id.cost_type, "field 'costType'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.title_two, "field 'title_two'");
    target.title_two = finder.castView(view, R.id.title_two, "field 'title_two'");
  }

  /**
   * Nulls every bound field so the activity stops holding references to its views after teardown.
   */
  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.costType = null;
    target.money = null;
    target.title_two = null;
  }
}
