/*
 * Binds the account list from the layout into rcvAccounts and sets that field back to null on
 * unbind; findRequiredView fails with the given description if rcv_accounts is absent.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.widget.swipeMenuRecyclerView.SwipeMenuRecyclerView;

public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_accounts, "field 'rcvAccounts'");
    target.rcvAccounts = finder.castView(view, R.id.rcv_accounts, "field 'rcvAccounts'");
  }

  @Override
  public void unbind(T target) {
    target.rcvAccounts = null;
  }
}
