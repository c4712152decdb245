/*
 * Looks up the swipe-refresh layout and the list view by id in the source view and stores them in
 * the two fields of the target fragment; unbind clears both so the fragment no longer holds the
 * views.
 */
package com.pelmevex.app111891.ui.biu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class BiuNewestFragment$$ViewBinder<T extends com.pelmevex.app111891.ui.biu.fragment.BiuNewestFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is missing, so a
        // layout without either view breaks binding.
        view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipyRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
