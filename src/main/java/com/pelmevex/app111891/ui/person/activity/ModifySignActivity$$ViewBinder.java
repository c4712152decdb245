/*
 * Looks up the signature input and the character counter of ModifySignActivity by their ids and
 * stores them in its fields, and sets both fields back to null on unbind. The views are only
 * usable between bind and unbind.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class ModifySignActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.person.activity.ModifySignActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error raised when the layout lacks this
        // id.
        view = finder.findRequiredView(source, R.id.edt_input_sign, "field 'edt_input_sign'");
        target.edt_input_sign = finder.castView(view, R.id.edt_input_sign, "field 'edt_input_sign'");
        view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
        target.txt_count = finder.castView(view, R.id.txt_count, "field 'txt_count'");
    }

    @Override public void unbind(T target) {
        target.edt_input_sign = null;
        target.txt_count = null;
    }
}
