/*
 * greenDAO entity for one broadcast message row. SystemMsgBeanDao reads rows through the full
 * constructor and writes them through the getters, with the fields in declaration order. Every
 * value except the key is stored as text, so time is a string and must be parsed before any
 * arithmetic.
 */
package com.pelmevex.app111891.greendao.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 群发(系统)消息, 由推送写入本地数据库; time 为秒级时间戳
 */
@Entity
public class SystemMsgBean {
    /**
     * Row key. It is null on a new object, and the DAO fills it with the SQLite row id after
     * insert, so a null id means the bean has not been stored yet.
     */
    @Id
    private Long id;
    private String description;
    private String type;
    private String customContentString;
    private String time;
    private String click;
    private String test3;

    /**
     * The parameter order matches table columns 0 to 6. readEntity passes cursor values by
     * position, so swapping two parameters would silently swap the stored fields.
     */
    public SystemMsgBean(Long id, String description, String type, String customContentString,
                         String time, String click, String test3) {
        this.id = id;
        this.description = description;
        this.type = type;
        this.customContentString = customContentString;
        this.time = time;
        this.click = click;
        this.test3 = test3;
    }

    /**
     * Leaves every field null, including id, so inserting it as is creates a row whose text
     * columns are all NULL.
     */
    public SystemMsgBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomContentString() {
        return customContentString;
    }

    public void setCustomContentString(String customContentString) {
        this.customContentString = customContentString;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getTest3() {
        return test3;
    }

    public void setTest3(String test3) {
        this.test3 = test3;
    }
}
