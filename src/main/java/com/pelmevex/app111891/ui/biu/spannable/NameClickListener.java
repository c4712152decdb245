/*
 * Handles a tap on a user name in formatted text by posting an event with the name, user id and
 * stored position through a new RxManager.
 */
package com.pelmevex.app111891.ui.biu.spannable;

import android.text.SpannableString;

import com.pelmevex.common.baserx.RxManager;

public class NameClickListener implements ISpanClick {

    private SpannableString userName;
    private String userId;
    private int mposition;

    public NameClickListener(SpannableString userName, String userId, int mposition) {
        this.userName = userName;
        this.userId = userId;
        this.mposition = mposition;
    }

    @Override
    public void onClick(int position) {
        // Only a click reported at position 0 posts the event; the stored mposition, not this
        // argument, goes into the payload.
        if (position == 0){
            RxManager rxManager = new RxManager();
            String payload;
            // The fields are joined with commas, so name "Ann", id "7" and mposition 3 give
            // "Ann,7,3".
            payload = userName + "," + userId  + "," + mposition;
            rxManager.post( "BIU_NAMECLICK", payload);

        }
    }
}
