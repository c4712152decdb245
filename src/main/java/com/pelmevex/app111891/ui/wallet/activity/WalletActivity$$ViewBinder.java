/*
 * Copies the wallet screen's list, toolbar, header frame, title and balance views from the
 * inflated layout into its fields, and nulls them on unbind.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.MyToolbar;

public class WalletActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.wallet.activity.WalletActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing ID stops binding; note that the layout ID recyclerview
   * lands in the field mRecyclerView.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_ly, "field 'top_ly'");
    target.top_ly = finder.castView(view, R.id.top_ly, "field 'top_ly'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
  }

  /**
   * Clearing all five fields lets the screen drop its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.top_ly = null;
    target.title = null;
    target.balance = null;
  }
}
