package com.pelmevex.app111891.bean;

/**
 * Child category option of a post: its title and the value the user typed.
 */
public class PostTypeChildBean {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only value is settable. title stays as the server sent it.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
