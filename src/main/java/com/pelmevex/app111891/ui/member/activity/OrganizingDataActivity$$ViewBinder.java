/*
 * Wires OrganizingDataActivity's views for ButterKnife: bind finds each view by id in the source
 * and casts it into the matching target field, and for the four clickable views it attaches a
 * listener that calls target.onClicks; unbind later clears all nine fields.
 */
package com.pelmevex.app111891.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class OrganizingDataActivity$$ViewBinder<T extends OrganizingDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field; the quoted text names the field and method for that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'iv_user'");
    target.iv_user = finder.castView(view, R.id.iv_user, "field 'iv_user'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'iv_choose' and method 'onClicks'");
    target.iv_choose = finder.castView(view, R.id.iv_choose, "field 'iv_choose'");
    // DebouncingOnClickListener drops a click that arrives right after another one before doClick
    // runs; onClicks then switches on the view id, so one handler serves iv_choose, iv_man,
    // iv_woman and bt_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.iv_man, "field 'iv_man' and method 'onClicks'");
    target.iv_man = finder.castView(view, R.id.iv_man, "field 'iv_man'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_woman, "field 'iv_woman' and method 'onClicks'");
    target.iv_woman = finder.castView(view, R.id.iv_woman, "field 'iv_woman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_man, "field 'tv_man'");
    target.tv_man = finder.castView(view, R.id.tv_man, "field 'tv_man'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClicks'");
    target.bt_ok = finder.castView(view, R.id.bt_ok, "field 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_woman, "field 'tv_woman'");
    target.tv_woman = finder.castView(view, R.id.tv_woman, "field 'tv_woman'");
  }

  /**
   * Nulls the same nine fields that bind set, so the activity keeps no view references after
   * unbinding; the click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.iv_background = null;
    target.iv_user = null;
    target.iv_choose = null;
    target.tv_nickname = null;
    target.iv_man = null;
    target.iv_woman = null;
    target.tv_man = null;
    target.bt_ok = null;
    target.tv_woman = null;
  }
}
