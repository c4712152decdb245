// Stand-in for the unserved com.sj.emoji EmojiDisplay: emoji are plain text the system font draws, so the text is returned as is.
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

public class EmojiDisplay {

    public static Spannable spannableFilter(Context context, Spannable spannable, String text, int fontSize) {
        // Returns the spannable untouched; the library puts emoji image spans into it.
        return spannable;
    }
}
