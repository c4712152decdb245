// Stand-in for the unserved com.sj.emoji EmojiBean: one emoji, inserted as its text.
package com.sj.emoji;

public class EmojiBean {

    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
