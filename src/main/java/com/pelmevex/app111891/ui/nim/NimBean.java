/*
 * Holds the chat account id and display name. setData must run before the getters are used, or
 * both return null.
 */
package com.pelmevex.app111891.ui.nim;

/**
 * 云信账号：accid 为 "channel_id_用户id"（与 NimUtil.getUserAcctId 相同），name 为昵称。
 */
public class NimBean {
    private String acctid;
    private String name;

    public void setData(String uid, String name) {
        this.acctid = NimUtil.getUserAcctId(uid);
        this.name = name;
    }

    public String getAcctid() {
        return acctid;
    }

    public String getName() {
        return name;
    }
}
