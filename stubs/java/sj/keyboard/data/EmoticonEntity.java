// Stand-in for the unserved XhsEmoticonsKeyboard EmoticonEntity: one custom emoticon, inserted as its text content.
package sj.keyboard.data;

public class EmoticonEntity {

    private String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
