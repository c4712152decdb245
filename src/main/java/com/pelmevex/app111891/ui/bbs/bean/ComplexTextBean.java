/*
 * Plain holder for one piece of mixed content: text, an image string, an aid string and an
 * Editable. The isPic flag says whether the piece is a picture or text.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import android.text.Editable;

public class ComplexTextBean {
    private String text;
    private String image;
    private int isPic;//0是图片,1是文字
    private String aid;
    /**
     * Held by reference, so edits made to the Editable elsewhere are visible through getmEditable.
     */
    private Editable mEditable;

    public Editable getmEditable() {
        return mEditable;
    }

    public void setmEditable(Editable mEditable) {
        this.mEditable = mEditable;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public ComplexTextBean() {
    }

    /**
     * Leaves aid and mEditable null; set them separately when they are needed.
     */
    public ComplexTextBean(String text, String image, int isPic) {
        this.text = text;
        this.image = image;
        this.isPic = isPic;
    }

    public int getIsPic() {
        return isPic;
    }

    public void setIsPic(int isPic) {
        this.isPic = isPic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
