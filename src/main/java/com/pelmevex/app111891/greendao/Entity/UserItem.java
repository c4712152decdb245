/*
 * greenDAO entity for a signed-in account, stored as one row of USER_ITEM through UserItemDao. Its
 * eleven fields map in declaration order onto the table columns, and every field except the key is
 * text. Because it is Serializable, a whole account can also be passed around outside the database
 * as one object.
 */
package com.pelmevex.app111891.greendao.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 登录用户(登录接口返回, 同时保存在本地数据库的帐号列表中)
 */
@Entity
public class UserItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized class identity stable, so serialized instances
     * stay readable after compatible changes such as an added field.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is only the local row key assigned on insert. uid is an ordinary text column with no
     * uniqueness constraint in the table, so two rows may hold the same uid unless callers prevent
     * it.
     */
    @Id
    private Long id;
    private String uid;
    private String username;
    private String avatar;
    private String auth;
    private String gender;
    private String iswechat;
    private String password_status;
    private String grouptitle;
    private String mobile;
    private String dateline;

    /**
     * The argument order must match columns 0 to 10 as read by UserItemDao.readEntity. For
     * example, the value at cursor offset plus 9 arrives here as mobile, so reordering parameters
     * would store data in the wrong fields.
     */
    public UserItem(Long id, String uid, String username, String avatar, String auth, String gender,
                    String iswechat, String password_status, String grouptitle, String mobile, String dateline) {
        this.id = id;
        this.uid = uid;
        this.username = username;
        this.avatar = avatar;
        this.auth = auth;
        this.gender = gender;
        this.iswechat = iswechat;
        this.password_status = password_status;
        this.grouptitle = grouptitle;
        this.mobile = mobile;
        this.dateline = dateline;
    }

    /**
     * Leaves all fields null. The key stays null until an insert writes the row id back, and until
     * then hasKey reports false.
     */
    public UserItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIswechat() {
        return iswechat;
    }

    public void setIswechat(String iswechat) {
        this.iswechat = iswechat;
    }

    public String getPassword_status() {
        return password_status;
    }

    public void setPassword_status(String password_status) {
        this.password_status = password_status;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
