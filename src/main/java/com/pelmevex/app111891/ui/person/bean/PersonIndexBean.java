package com.pelmevex.app111891.ui.person.bean;

/**
 * Personal index reply (mod=my.my); the personal centre reads the signature.
 */
public class PersonIndexBean {
    /**
     * Only this field is declared, so the reply's other keys are not kept.
     */
    private String sightml;

    public String getSightml() {
        return sightml;
    }
}
