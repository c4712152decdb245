/*
 * Holds one channel entry: id, name, code, data, login flag, flag and icon, all strings. The first
 * five have setters, so a Mods can be built by copying from FindBean channel entries. It is
 * Serializable so it can travel inside Intents and Bundles.
 */
package com.pelmevex.app111891.bean;

import java.io.Serializable;

/**
 * A channel entry that SkipUtil.jump opens (home channel grid and discovery grids).
 */
public class Mods implements Serializable {
    private String id;
    private String name;
    private String code;
    private String data;
    /**
     * requiredlogin is a string flag and is compared as text.
     */
    private String requiredlogin;
    /**
     * flag and icon have no setters, so a Mods built in code with setters keeps them null.
     */
    private String flag;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRequiredlogin() {
        return requiredlogin;
    }

    public void setRequiredlogin(String requiredlogin) {
        this.requiredlogin = requiredlogin;
    }

    public String getFlag() {
        return flag;
    }

    public String getIcon() {
        return icon;
    }
}
