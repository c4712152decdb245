/*
 * Holds a card's level, two forms of its end time, the level 1 and level 2 descriptions and the
 * rules text, all as strings. Only level has a setter. Every other field is read-only from Java
 * code. Keeping every field a String keeps the Serializable contract intact.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * Card details; passed between screens as the "ibean" extra.
 */
public class CardInfo implements Serializable {
    private String level;
    private String end_time;
    private String end_timestemp;
    private String level1_des;
    private String level2_des;
    private String rules;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnd_timestemp() {
        return end_timestemp;
    }

    public String getLevel1_des() {
        return level1_des;
    }

    public String getLevel2_des() {
        return level2_des;
    }

    public String getRules() {
        return rules;
    }
}
