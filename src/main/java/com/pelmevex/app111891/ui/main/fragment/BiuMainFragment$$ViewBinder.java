/*
 * Copies the eight views that BiuMainFragment's layout holds into its package-private fields, and
 * clears them again. In bind, each pair of calls looks up one id in source with findRequiredView,
 * which fails with the quoted field description when the view is absent. Then castView casts the
 * view to the field's declared type. unbind sets the same eight fields back to null, so the
 * fragment keeps no view references after it.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class BiuMainFragment$$ViewBinder<T extends BiuMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_common, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.tl_common, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.menu_red, "field 'menuRed'");
    target.menuRed = finder.castView(view, R.id.menu_red, "field 'menuRed'");
    view = finder.findRequiredView(source, R.id.fab_shoot, "field 'fab_shoot'");
    target.fab_shoot = finder.castView(view, R.id.fab_shoot, "field 'fab_shoot'");
    view = finder.findRequiredView(source, R.id.fab_showShoot, "field 'fab_showShoot'");
    target.fab_showShoot = finder.castView(view, R.id.fab_showShoot, "field 'fab_showShoot'");
    view = finder.findRequiredView(source, R.id.fab_photograph, "field 'fab_photoGraph'");
    target.fab_photoGraph = finder.castView(view, R.id.fab_photograph, "field 'fab_photoGraph'");
    view = finder.findRequiredView(source, R.id.fab_showphoto, "field 'fab_showPhoto'");
    target.fab_showPhoto = finder.castView(view, R.id.fab_showphoto, "field 'fab_showPhoto'");
    view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
    target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");
  }

  /**
   * Must clear every field that bind sets; a field added to bind without a matching line here
   * would keep holding its view.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.vp = null;
    target.menuRed = null;
    target.fab_shoot = null;
    target.fab_showShoot = null;
    target.fab_photoGraph = null;
    target.fab_showPhoto = null;
    target.ekBar = null;
  }
}
