/*
 * Plugs into the emoticon keyboard as its filter but changes nothing on either path. Edits in the
 * field pass through untouched, and spannableFilter hands back the spannable it was given.
 */
package com.pelmevex.app111891.filter;

import android.content.Context;
import android.text.Spannable;
import android.widget.EditText;

import sj.keyboard.interfaces.EmoticonFilter;

/**
 * 自定义表情过滤器。本应用的自定义表情以其文字内容(EmoticonEntity.getContent)插入并按文字显示,
 * 没有要替换成图片的内容, 所以输入框过滤和文本过滤都保持原文。
 */
public class XhsFilter extends EmoticonFilter {

    /**
     * The empty body adds no spans and rewrites nothing, so inserted text stays exactly as typed.
     */
    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
    }

    /**
     * 返回处理后的 spannable(原样返回); listener 调用方都传 null。
     */
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize, Object listener) {
        return spannable;
    }
}
