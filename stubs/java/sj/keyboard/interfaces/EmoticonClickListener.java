// Stand-in for the unserved XhsEmoticonsKeyboard EmoticonClickListener: told when an emoticon or the delete key is tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {

    /**
     * o is the tapped EmojiBean or EmoticonEntity (null for the delete key).
     */
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
