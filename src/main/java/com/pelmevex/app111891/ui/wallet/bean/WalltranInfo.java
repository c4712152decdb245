/*
 * Holds transaction records as Parcelable data. WalltranInfo keeps a month, its income and cost
 * totals, and a list of TranBean records; each TranBean carries one record's fields and can also
 * carry its own month and totals. TranrecordAdapter uses those per-record fields to decide where
 * to draw a month header. Both types write their fields in a fixed order, and the outer list is
 * written through TranBean's writeToParcel and rebuilt with TranBean.CREATOR. All values stay as
 * strings and are never parsed here.
 */
package com.pelmevex.app111891.ui.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WalltranInfo implements Parcelable {
    private String month;
    private String totalincome;
    private String totalcost;
    /**
     * May be null. writeTypedList writes a null marker for it, and createTypedArrayList turns that
     * marker back into null.
     */
    private List<TranBean> record;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public List<TranBean> getRecord() {
        return record;
    }

    public void setRecord(List<TranBean> record) {
        this.record = record;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.month);
        dest.writeString(this.totalincome);
        dest.writeString(this.totalcost);
        // The list is written last, after the three strings, so the Parcel constructor has to read
        // it last as well.
        dest.writeTypedList(this.record);
    }

    public WalltranInfo() {
    }

    protected WalltranInfo(Parcel in) {
        this.month = in.readString();
        this.totalincome = in.readString();
        this.totalcost = in.readString();
        // createTypedArrayList builds each element with TranBean.CREATOR and returns an ArrayList,
        // or null if a null list was written.
        this.record = in.createTypedArrayList(TranBean.CREATOR);
    }

    /**
     * Rebuilds WalltranInfo from a Parcel. The TranBean elements come from the nested CREATOR.
     */
    public static final Parcelable.Creator<WalltranInfo> CREATOR = new Parcelable.Creator<WalltranInfo>() {
        @Override
        public WalltranInfo createFromParcel(Parcel source) {
            return new WalltranInfo(source);
        }

        @Override
        public WalltranInfo[] newArray(int size) {
            return new WalltranInfo[size];
        }
    };


    /**
     * Declared static so it can be built, and unparcelled through its own CREATOR, without an
     * outer WalltranInfo.
     */
    public static class TranBean implements Parcelable {
        /**
         * These three fields repeat the outer type's names. TranrecordAdapter shows a header with
         * the totals only when month is non-empty.
         */
        private String month;
        private String totalincome;
        private String totalcost;
        /**
         * A code string that TranrecordAdapter maps to an icon and label for values "1" to "5".
         * Only "1" (recharge) and "5" (tip received) get a plus sign.
         */
        private String trantype;
        private String tradeno;
        private String title;
        private String channelname;
        private String orderstatus;
        private String starttime;
        /**
         * Kept as text and shown with a sign prefix, without being parsed.
         */
        private String fee;
        private String paytype;
        private String appname;
        private String otherusername;


        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTotalincome() {
            return totalincome;
        }

        public void setTotalincome(String totalincome) {
            this.totalincome = totalincome;
        }

        public String getTotalcost() {
            return totalcost;
        }

        public void setTotalcost(String totalcost) {
            this.totalcost = totalcost;
        }

        public String getTrantype() {
            return trantype;
        }

        public void setTrantype(String trantype) {
            this.trantype = trantype;
        }

        public String getTradeno() {
            return tradeno;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChannelname() {
            return channelname;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getOtherusername() {
            return otherusername;
        }

        public void setOtherusername(String otherusername) {
            this.otherusername = otherusername;
        }

        /**
         * Returning 0 declares that the parcel contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes thirteen strings in a fixed order. The Parcel constructor below reads them in
            // the same sequence, and both must change together.
            dest.writeString(this.month);
            dest.writeString(this.totalincome);
            dest.writeString(this.totalcost);
            dest.writeString(this.trantype);
            dest.writeString(this.tradeno);
            dest.writeString(this.title);
            dest.writeString(this.channelname);
            dest.writeString(this.orderstatus);
            dest.writeString(this.starttime);
            dest.writeString(this.fee);
            dest.writeString(this.paytype);
            dest.writeString(this.appname);
            dest.writeString(this.otherusername);
        }

        public TranBean() {
        }

        /**
         * Must mirror writeToParcel field by field; a mismatch moves values into the wrong fields
         * without raising any error.
         */
        protected TranBean(Parcel in) {
            this.month = in.readString();
            this.totalincome = in.readString();
            this.totalcost = in.readString();
            this.trantype = in.readString();
            this.tradeno = in.readString();
            this.title = in.readString();
            this.channelname = in.readString();
            this.orderstatus = in.readString();
            this.starttime = in.readString();
            this.fee = in.readString();
            this.paytype = in.readString();
            this.appname = in.readString();
            this.otherusername = in.readString();
        }

        /**
         * Rebuilds single records, and WalltranInfo uses it to rebuild every element of its record
         * list.
         */
        public static final Parcelable.Creator<TranBean> CREATOR = new Parcelable.Creator<TranBean>() {
            @Override
            public TranBean createFromParcel(Parcel source) {
                return new TranBean(source);
            }

            @Override
            public TranBean[] newArray(int size) {
                return new TranBean[size];
            }
        };
    }
}
