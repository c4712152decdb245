/*
 * Helpers for the emoji keyboard: an input filter that renders emoji at the text's font height, a
 * panel adapter holding a fixed set of 80 emoji, and a delete action that removes the selection or
 * one whole code point before the cursor.
 */
package com.pelmevex.app111891.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.sj.emoji.EmojiBean;
import com.sj.emoji.EmojiDisplay;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adapter.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 表情键盘的公共方法: 输入框的表情过滤、表情面板的适配器、删除键
 */
public class SimpleCommonUtils {

    /** 给输入框加上表情过滤, 输入的表情按字体高度显示 */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        etContent.addEmoticonFilter(new EmoticonFilter() {
            @Override
            public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // Runs on every text change and re-applies emoji spans to the editor's whole text,
                // sized to the editor's font height.
                EmojiDisplay.spannableFilter(editText.getContext(), editText.getText(), text.toString(),
                        EmoticonsKeyboardUtils.getFontHeight(editText));
            }
        });
    }

    /** 表情面板: 常用 emoji(U+1F600 起 80 个), 点击交给 listener */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        List<EmojiBean> emojis = new ArrayList<>();
        // Code points from 0x1F600 up to but not including 0x1F650 give exactly 80 emoji.
        for (int cp = 0x1F600; cp < 0x1F650; cp++) {
            // These code points lie above U+FFFF, so toChars returns a surrogate pair and each
            // emoji string has length 2.
            emojis.add(new EmojiBean(new String(Character.toChars(cp))));
        }
        return new PageSetAdapter(emojis, listener);
    }

    /** 删除键: 删除选中的文字, 没有选中时删除光标前的一个字符(表情按一个字符算) */
    public static void delClick(EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable editable = editText.getText();
        if (start != end) {
            // Selection start can be greater than end when the user selects backwards, so min and
            // max put the range in order.
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // Steps back one code point rather than one char, so a surrogate-pair emoji is removed
            // in one press: with the cursor at 5 after an emoji in chars 3 to 4, chars 3 to 5 are
            // deleted.
            editable.delete(Character.offsetByCodePoints(editable, start, -1), start);
        }
    }
}
