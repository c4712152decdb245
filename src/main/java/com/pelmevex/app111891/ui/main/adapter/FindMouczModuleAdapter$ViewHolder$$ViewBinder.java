/*
 * Wires a FindMouczModuleAdapter.ViewHolder to its item layout. bind looks up each required view
 * by id and casts it into the matching field, and unbind nulls all three fields.
 */
package com.pelmevex.app111891.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class FindMouczModuleAdapter$ViewHolder$$ViewBinder<T extends FindMouczModuleAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the string names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.img_tag, "field 'img_tag'");
        target.img_tag = finder.castView(view, R.id.img_tag, "field 'img_tag'");
    }

    @Override
    public void unbind(T target) {
        target.imgIcon = null;
        target.txtName = null;
        target.img_tag = null;
    }
}
