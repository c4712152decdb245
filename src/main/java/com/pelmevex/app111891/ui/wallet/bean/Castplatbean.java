/*
 * Holds fifteen string fields and carries them between components as a Parcelable. writeToParcel
 * and the Parcel constructor write and read the fields in one fixed order, and CREATOR rebuilds
 * instances from that stream. Every getter returns its raw field except getMoney, which formats
 * the amount to two decimals and falls back to zero.
 */
package com.pelmevex.app111891.ui.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelmevex.app111891.utils.StringUtils;

import java.text.DecimalFormat;

public class Castplatbean implements Parcelable {
    private String name;
    private String phone;
    /**
     * Stored as raw text, which may be null or blank; it is only parsed and formatted when
     * getMoney reads it.
     */
    private String money;
    private String remark;
    private String outtradeno;
    private String appcode;
    private String outtradetitle;
    private String outtradedetail;
    private String  tid;
    private String  type;
    private String  authorid;
    private String  callback;
    private String attachmsg;
    private String  expiredtime;
    private String kkuserid;

    /**
     * Leaves every field null until the setters fill it.
     */
    public Castplatbean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field must be done in both places, or later values will shift into the wrong
     * fields.
     */
    protected Castplatbean(Parcel in) {
        name = in.readString();
        phone = in.readString();
        money = in.readString();
        remark = in.readString();
        outtradeno = in.readString();
        appcode = in.readString();
        outtradetitle = in.readString();
        outtradedetail = in.readString();
        tid = in.readString();
        type = in.readString();
        authorid = in.readString();
        callback = in.readString();
        attachmsg = in.readString();
        expiredtime = in.readString();
        kkuserid = in.readString();
    }

    /**
     * writeString accepts null, so fields that were never set come back as null after the round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(money);
        dest.writeString(remark);
        dest.writeString(outtradeno);
        dest.writeString(appcode);
        dest.writeString(outtradetitle);
        dest.writeString(outtradedetail);
        dest.writeString(tid);
        dest.writeString(type);
        dest.writeString(authorid);
        dest.writeString(callback);
        dest.writeString(attachmsg);
        dest.writeString(expiredtime);
        dest.writeString(kkuserid);
    }

    /**
     * Returning 0 declares that the parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<Castplatbean> CREATOR = new Creator<Castplatbean>() {
        @Override
        public Castplatbean createFromParcel(Parcel in) {
            return new Castplatbean(in);
        }

        @Override
        public Castplatbean[] newArray(int size) {
            return new Castplatbean[size];
        }
    };

    public String getKkuserid() {
        return kkuserid;
    }

    public void setKkuserid(String kkuserid) {
        this.kkuserid = kkuserid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMoney() {
        // The pattern always gives two decimals and at least one integer digit, with no grouping,
        // and rounds half-even. For example, "5" becomes "5.00", "3.456" becomes "3.46", and blank
        // text becomes "0.00". Non-numeric text makes parseDouble throw NumberFormatException. The
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(StringUtils.isBlank(money) ? 0 : Double.parseDouble(money));
    }

    /**
     * The raw text is stored unchanged, so getMoney can return something different from what was
     * set. The parcel also carries the raw text, not the formatted amount.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOuttradeno() {
        return outtradeno;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getOuttradetitle() {
        return outtradetitle;
    }

    public void setOuttradetitle(String outtradetitle) {
        this.outtradetitle = outtradetitle;
    }

    public String getOuttradedetail() {
        return outtradedetail;
    }

    public void setOuttradedetail(String outtradedetail) {
        this.outtradedetail = outtradedetail;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getAttachmsg() {
        return attachmsg;
    }

    public void setAttachmsg(String attachmsg) {
        this.attachmsg = attachmsg;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }
}
