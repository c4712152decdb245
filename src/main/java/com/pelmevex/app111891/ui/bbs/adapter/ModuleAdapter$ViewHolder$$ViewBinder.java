/*
 * Fills ModuleAdapter.ViewHolder's three view fields from a row view and sets them back to null on
 * unbind. Each lookup is required, so a layout missing one of these ids makes bind fail, and the
 * quoted field description names that field.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class ModuleAdapter$ViewHolder$$ViewBinder<T extends ModuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.txt_module_name, "field 'txtModuleName'");
    // Only the module name view is cast to TextView; the other two stay plain Views.
    target.txtModuleName = finder.castView(view, R.id.txt_module_name, "field 'txtModuleName'");
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
  }

  @Override public void unbind(T target) {
    target.viewLeft = null;
    target.txtModuleName = null;
    target.viewBottom = null;
  }
}
