/*
 * Looks up the reply screen's emoji layout, text box and image list by id through ButterKnife,
 * casts each into the matching field of the activity, and clears all three fields on unbind.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;

public class ReplyActivity$$ViewBinder<T extends ReplyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, so the layout must contain all three views.
        view = finder.findRequiredView(source, R.id.mEmojiLayout, "field 'mEmojiLayout'");
        target.mEmojiLayout = finder.castView(view, R.id.mEmojiLayout, "field 'mEmojiLayout'");
        view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.rcv_images, "field 'rcvImages'");
        target.rcvImages = finder.castView(view, R.id.rcv_images, "field 'rcvImages'");
    }

    @Override
    public void unbind(T target) {
        target.mEmojiLayout = null;
        target.edtContent = null;
        target.rcvImages = null;
    }
}
