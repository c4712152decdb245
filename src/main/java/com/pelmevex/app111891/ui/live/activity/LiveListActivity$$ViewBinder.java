/*
 * Connects LiveListActivity's two view fields to views found by id in the given source. bind looks
 * each view up as required and casts it into recLive or mSwipyRefreshLayout. unbind sets both
 * fields back to null.
 */
package com.pelmevex.app111891.ui.live.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class LiveListActivity$$ViewBinder<T extends LiveListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rec_live, "field 'recLive'");
        target.recLive = finder.castView(view, R.id.rec_live, "field 'recLive'");
        view = finder.findRequiredView(source, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = finder.castView(view, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recLive = null;
        target.mSwipyRefreshLayout = null;
    }
}
