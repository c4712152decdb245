/*
 * Binds AgreementActivity's two text views for ButterKnife: bind looks up ids t1 and t2 in the
 * source and casts them into tv_title and tv_agreement, and unbind clears both fields.
 */
package com.pelmevex.app111891.ui.member.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

/**
 * Binds tv_title and tv_agreement by id; a missing id throws when findRequiredView runs.
 */
public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field, so a lookup or cast error says which field could not
    // be bound.
    view = finder.findRequiredView(source, R.id.t1, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.t1, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.t2, "field 'tv_agreement'");
    target.tv_agreement = finder.castView(view, R.id.t2, "field 'tv_agreement'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_agreement = null;
  }
}
