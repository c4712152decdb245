/*
 * Connects the activity's annotated view fields to the views in its layout, and later releases
 * them. bind looks up each id with findRequiredView, casts the view to the field's declared type
 * with castView, and stores it on the target. The pay button also gets a debounced click listener
 * that forwards to the target's onClick. unbind sets every field bound here back to null, so bind
 * must run before any field is used.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app111891.R;

public class CastplatActivity$$ViewBinder<T extends com.pelmevex.app111891.ui.wallet.activity.CastplatActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is absent instead of returning null, and the quoted
        // text names the field so the failure points at it.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'");
        target.orderMoney = finder.castView(view, R.id.order_money, "field 'orderMoney'");
        view = finder.findRequiredView(source, R.id.rd2, "field 'rd2'");
        target.rd2 = finder.castView(view, R.id.rd2, "field 'rd2'");
        view = finder.findRequiredView(source, R.id.alpay, "field 'alpay'");
        target.alpay = finder.castView(view, R.id.alpay, "field 'alpay'");
        view = finder.findRequiredView(source, R.id.rd1, "field 'rd1'");
        target.rd1 = finder.castView(view, R.id.rd1, "field 'rd1'");
        view = finder.findRequiredView(source, R.id.wxpay, "field 'wxpay'");
        target.wxpay = finder.castView(view, R.id.wxpay, "field 'wxpay'");
        view = finder.findRequiredView(source, R.id.rd3, "field 'rd3'");
        target.rd3 = finder.castView(view, R.id.rd3, "field 'rd3'");
        view = finder.findRequiredView(source, R.id.mypay, "field 'mypay'");
        target.mypay = finder.castView(view, R.id.mypay, "field 'mypay'");
        // The description names both the field and the handler because this one view is stored and
        // also given a listener before the variable is reused.
        view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onClick'");
        target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.r3text, "field 'r3text'");
        target.r3text = finder.castView(view, R.id.r3text, "field 'r3text'");
        view = finder.findRequiredView(source, R.id.r3text_hint, "field 'r3textHint'");
        target.r3textHint = finder.castView(view, R.id.r3text_hint, "field 'r3textHint'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same set of references bound above, so the activity no longer holds its views
        // after unbinding.
        target.name = null;
        target.money = null;
        target.orderMoney = null;
        target.rd2 = null;
        target.alpay = null;
        target.rd1 = null;
        target.wxpay = null;
        target.rd3 = null;
        target.mypay = null;
        target.bt_pay = null;
        target.r3text = null;
        target.r3textHint = null;
    }
}
