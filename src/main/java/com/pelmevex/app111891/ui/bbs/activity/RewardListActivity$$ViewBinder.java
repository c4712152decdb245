/*
 * Looks up the reward screen's list and refresh layout by id through ButterKnife, casts them into
 * the activity's fields, and clears both on unbind.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class RewardListActivity$$ViewBinder<T extends RewardListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = finder.castView(view, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references once the activity unbinds.
        target.mRecyclerView = null;
        target.mSwipyRefreshLayout = null;
    }
}
