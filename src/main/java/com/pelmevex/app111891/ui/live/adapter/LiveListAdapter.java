/*
 * Binds live-room entries into a two-column grid and opens the tapped room through the KKOpen SDK.
 * convert sets per-column padding, fills poster, name, live status and a compact viewer count from
 * formatNumber, then installs the click listener. A tap needs an app login plus the live-login
 * response held in AppApplication. If that response is missing, LivePresenter.liveLoginRequest is
 * started and the tap ends there, so the user taps again once login has finished.
 */
package com.pelmevex.app111891.ui.live.adapter;

import android.app.Activity;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.LiveList;
import com.pelmevex.app111891.bean.LiveLoginResBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.live.presenter.LivePresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melot.meshow.kkopen.IKKOpenCallback;
import com.melot.meshow.kkopen.KKOpen;
import com.melot.meshow.kkopen.KKOpenRet;
import com.melot.meshow.kkopen.KKOpenRoomInfo;
import com.melot.meshow.kkopen.KKOpenUserInfo;

import java.math.BigDecimal;

public class LiveListAdapter extends BaseQuickAdapter<LiveList.DataEntity.RoomListEntity, BaseViewHolder> {


    private LivePresenter mLivePresenter;

    public LiveListAdapter(LivePresenter mLivePresenter) {
        super(R.layout.item_live_list);
        this.mLivePresenter = mLivePresenter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LiveList.DataEntity.RoomListEntity item) {


        // With no header, even positions form the left column; with one header, odd positions do,
        // so the first item after the header starts on the left.
        final boolean isLeft = helper.getAdapterPosition() % 2 == (0 + getHeaderLayoutCount());
        int outerPadding = (int) BaseUtil.AutoPX(20, mContext);
        int rowPadding = (int) BaseUtil.AutoPX(10, mContext);
        int innerPadding = (int) BaseUtil.AutoPX(5, mContext);

        // Left cells get 20 outside and 5 inside (AutoPX-scaled), right cells the mirror, giving
        // 20 at the screen edges and 10 between columns; only positions 0 and 1 without a header
        // get 10 on top, and every cell gets 10 below.
        helper.getConvertView().setPadding(isLeft ? outerPadding : innerPadding, getHeaderLayoutCount() == 0 && helper.getAdapterPosition() < 2 ? rowPadding : 0, isLeft ? innerPadding : outerPadding, rowPadding);

        // Padding is applied first so a null entry still keeps the grid spacing.
        if (item == null)
            return;

        ImageLoaderUtils.display(mContext, helper.getView(R.id.img_icon), item.getPoster_path_400(), R.mipmap.ic_image_loading_h, R.mipmap.ic_image_loading_h);

        helper.setText(R.id.txt_name, item.getNickname());

        helper.setText(R.id.txt_state, 1 == item.getLiveStatus() ? "直播中" : "未开始");

        helper.setVisible(R.id.img_living, 1 == item.getLiveStatus() ? true : false);

        helper.setText(R.id.txt_online, formatNumber(item.getOnlineCount()) + "人");


        // Each bind replaces the adapter-wide listener; it reads the entry for the clicked
        // position from getData() rather than using the bound item.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                BaseUtil.showProgress(mContext, "获取房间信息中...");

                final LiveList.DataEntity.RoomListEntity bean = getData().get(position);

                if (bean == null) {
                    BaseUtil.dismissProgress();
                    return;
                }

                if (BaseUtil.checkLogin(mContext)) {


                    UserItem mUserItem = AppApplication.getUserItem();

                    LiveLoginResBean mLiveLoginResBean = AppApplication.getLiveUserInfo();


                    // When there is no live-login data, the dialog is closed, a login with its own
                    // dialog is started, and the tap is dropped.
                    if (mLiveLoginResBean == null || (mLiveLoginResBean != null && mLiveLoginResBean.getData() == null)) {

                        BaseUtil.dismissProgress();

                        mLivePresenter.liveLoginRequest(mUserItem, true);

                        return;
                    }

                    KKOpenUserInfo userInfo = new KKOpenUserInfo(mLiveLoginResBean.getData().getUsername(), mLiveLoginResBean.getData().getUuid(), mLiveLoginResBean.getData().getSession_id() + "", "2".equals(mUserItem.getGender()) ? 0 : 1);

                    KKOpenRoomInfo roomInfo = new KKOpenRoomInfo(bean.getRoomId() + "", bean.getRoomSource(), bean.getScreenType());

                    // On this path only this callback closes the dialog; the fade transition
                    // applied right after openRoom casts mContext to Activity.
                    KKOpen.getInstance().openRoom(mContext, userInfo, roomInfo, new IKKOpenCallback() {
                        @Override
                        public void onResult(int code, KKOpenRet kkOpenRet, Object result) {

                            BaseUtil.dismissProgress();


                            if (kkOpenRet.errorCode != 0) {
                                ToastUitl.showShort(kkOpenRet.errMsg);
                            }
                        }
                    });

                    ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                } else {

                    BaseUtil.dismissProgress();
                }
            }
        });
    }

    /**
     * Above 10000 the count is divided by 10000, rounded half-up to one decimal and suffixed with
     * 万: 12345 gives "1.2万". 10000 and below print as plain integers, as does any conversion
     * failure.
     */
    String formatNumber(int number) {

        String text = "";

        try {

            if (number > 10000) {

                BigDecimal b = new BigDecimal(number / 10000.f + "");

                text = b.setScale(1, BigDecimal.ROUND_HALF_UP) + "万";
            } else {
                text += number;
            }


        } catch (Exception e) {

            text += number;
        }


        return text;
    }
}
