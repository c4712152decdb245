/*
 * Binds the views of IndexModeFragment's layout to its fields and clears them again. bind looks up
 * fifteen views by resource id in the given source and casts each one to the type of its field.
 * unbind sets the same fifteen fields to null, so the fragment keeps no view references once its
 * views are gone.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

/**
 * The type parameter ties the binder to IndexModeFragment or a subclass, and the binder writes
 * that fragment's package-visible fields directly.
 */
public class IndexModeFragment$$ViewBinder<T extends IndexModeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup, and it holds a view only until the next
    // assignment, so the order of the lookup pairs does not matter.
    View view;
    // Each lookup is required: findRequiredView fails with the quoted field description if the id
    // is not in source, so every id listed here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.commonTitleBar, "field 'commonTitleBar'");
    // castView converts the found view to the target field's type, and the id and description are
    // passed again only to label a failed cast.
    target.commonTitleBar = finder.castView(view, R.id.commonTitleBar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.layoutHead, "field 'layoutHead'");
    target.layoutHead = finder.castView(view, R.id.layoutHead, "field 'layoutHead'");
    view = finder.findRequiredView(source, R.id.weather_dialog, "field 'weather_dialog'");
    target.weather_dialog = finder.castView(view, R.id.weather_dialog, "field 'weather_dialog'");
    view = finder.findRequiredView(source, R.id.layout_weather, "field 'layout_weather'");
    target.layout_weather = finder.castView(view, R.id.layout_weather, "field 'layout_weather'");
    view = finder.findRequiredView(source, R.id.weather_text_number, "field 'weather_text_number'");
    target.weather_text_number = finder.castView(view, R.id.weather_text_number, "field 'weather_text_number'");
    view = finder.findRequiredView(source, R.id.weather_text_date, "field 'weather_text_date'");
    target.weather_text_date = finder.castView(view, R.id.weather_text_date, "field 'weather_text_date'");
    view = finder.findRequiredView(source, R.id.weather_text_city, "field 'weather_text_city'");
    target.weather_text_city = finder.castView(view, R.id.weather_text_city, "field 'weather_text_city'");
    view = finder.findRequiredView(source, R.id.weather_image, "field 'weather_image'");
    target.weather_image = finder.castView(view, R.id.weather_image, "field 'weather_image'");
    view = finder.findRequiredView(source, R.id.weather_layout_post, "field 'weather_layout_post'");
    target.weather_layout_post = finder.castView(view, R.id.weather_layout_post, "field 'weather_layout_post'");
    view = finder.findRequiredView(source, R.id.weather_layout_photo, "field 'weather_layout_photo'");
    target.weather_layout_photo = finder.castView(view, R.id.weather_layout_photo, "field 'weather_layout_photo'");
    view = finder.findRequiredView(source, R.id.weather_layout_video, "field 'weather_layout_video'");
    target.weather_layout_video = finder.castView(view, R.id.weather_layout_video, "field 'weather_layout_video'");
    view = finder.findRequiredView(source, R.id.weather_layout_sao, "field 'weather_layout_sao'");
    target.weather_layout_sao = finder.castView(view, R.id.weather_layout_sao, "field 'weather_layout_sao'");
    view = finder.findRequiredView(source, R.id.layoutWeatherBlank, "field 'layoutWeatherBlank'");
    target.layoutWeatherBlank = finder.castView(view, R.id.layoutWeatherBlank, "field 'layoutWeatherBlank'");
  }

  @Override
  public void unbind(T target) {
    // This nulls exactly the fields that bind sets, so a field added to bind needs a matching line
    // here.
    target.commonTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.layoutHead = null;
    target.weather_dialog = null;
    target.layout_weather = null;
    target.weather_text_number = null;
    target.weather_text_date = null;
    target.weather_text_city = null;
    target.weather_image = null;
    target.weather_layout_post = null;
    target.weather_layout_photo = null;
    target.weather_layout_video = null;
    target.weather_layout_sao = null;
    target.layoutWeatherBlank = null;
  }
}
