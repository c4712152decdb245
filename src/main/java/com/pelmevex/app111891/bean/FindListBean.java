/*
 * Wraps one discovery row in a holder with three slots, one per row kind, and the slot that is
 * non-null tells what the row is. Each slot has a getter and a setter. Nothing here stops more
 * than one slot from being set, or none.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * One row of the discovery list: the built-in channels, an ad, or a floor channel group.
 */
public class FindListBean {
    private List<FindBean.ChannelEntity> mMocuzChannel;
    private AdvBean.Adbean mAdvBean;
    private FindBean.FloorChannelEntity mFloor_channel;

    public List<FindBean.ChannelEntity> getmMocuzChannel() {
        return mMocuzChannel;
    }

    public void setmMocuzChannel(List<FindBean.ChannelEntity> mMocuzChannel) {
        this.mMocuzChannel = mMocuzChannel;
    }

    public AdvBean.Adbean getmAdvBean() {
        return mAdvBean;
    }

    public void setmAdvBean(AdvBean.Adbean mAdvBean) {
        this.mAdvBean = mAdvBean;
    }

    public FindBean.FloorChannelEntity getmFloor_channel() {
        return mFloor_channel;
    }

    public void setmFloor_channel(FindBean.FloorChannelEntity mFloor_channel) {
        this.mFloor_channel = mFloor_channel;
    }
}
