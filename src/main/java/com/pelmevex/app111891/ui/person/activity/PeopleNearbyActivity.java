/*
 * Lists nearby people. A location client gets a fix, WwyUtil turns the coordinates and a filter
 * value into a request string, and the presenter's result fills the recycler adapter through
 * returnPersonData. A bottom dialog with a picker lets the user filter again by female, male or
 * all, reusing the stored coordinates. The fields latitude, longitude, personData and position
 * carry state between the location callback, the dialog and the UNFOLLOW event, which resends the
 * last request.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.NearPersonListBean;
import com.pelmevex.app111891.ui.person.adapter.NearbyPersonAdapter;
import com.pelmevex.app111891.ui.person.contract.PersonNearbyContract;
import com.pelmevex.app111891.ui.person.model.PersonNearbyModel;
import com.pelmevex.app111891.ui.person.presenter.PersonNearbyPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.commonutils.LogUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import rx.functions.Action1;

public class PeopleNearbyActivity extends BaseActivity<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    public LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;
    /**
     * Picker labels: female, male, all. In the sure button, index 0 sends "2", index 1 sends "1"
     * and index 2 sends "3".
     */
    public static final String[] chooses = {"女", "男", "全部"};
    /**
     * These hold the latest fix, and every later request built in the dialog reuses them.
     */
    private double latitude, longitude;
    private NearbyPersonAdapter nearbyPersonAdapter;
    private List<NearPersonListBean.NearPersonBean> list;
    /**
     * Holds the last request string given to the presenter, so the UNFOLLOW handler can repeat the
     * same query.
     */
    private String personData;
    private NearPersonListBean.NearPersonBean item;
    /**
     * Holds the picker index. It starts at 0, so the first dialog opens on the female label.
     */
    private int position;
    @Bind(R.id.near_recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.act_person_nearby;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The listener is registered before initLocation starts the client, so the first fix
        // reaches MyBDLocationListener.
        mLocationClient = new LocationClient(this);
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        initLocation();
        commonTitleBar.setMyCenterTitleStyle("附近的人");
        // The title bar's right text uses this activity as its click listener, so tapping it
        // reaches onClick and opens the filter dialog.
        commonTitleBar.setRightText("筛选", this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // list is still unset here; rows arrive later through setNewData in returnPersonData.
        nearbyPersonAdapter = new NearbyPersonAdapter(this, list, mPresenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(nearbyPersonAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped person's uid is passed to OtherInfoActivity under the key "uid".
                NearPersonListBean.NearPersonBean item = (NearPersonListBean.NearPersonBean) adapter.getItem(position);
                startActivity(new Intent(mContext, OtherInfoActivity.class).putExtra("uid", item.getUid()));
            }
        });
        // Load-more is registered, but onLoadMoreRequested ends it at once, so the list only ever
        // shows one response.
        nearbyPersonAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // On an UNFOLLOW event, the stored personData is sent again, so the list reloads with the
        // same coordinates and filter.
        mRxManager.on("UNFOLLOW", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.lodeNearPersonDataRequest(personData);
            }
        });
    }


    private void initLocation() {
        // The progress dialog opened here is closed in stopLoading or showErrorTip.
        startProgressDialog();
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式 高精度，低功耗，仅设备
        option.setCoorType("gcj02");//返回国测局经纬度坐标系 gcj02
        option.setScanSpan(1000);//设置发起定位请求的间隔时长 ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Receives fixes from the client. A null result is ignored and leaves the client running until
     * a non-null result arrives.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null != bdLocation) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                int locType = bdLocation.getLocType();
                LogUtils.logd(locType + "");
                // Stopping the client inside this check means only the first fix after start
                // builds a request. A callback that arrives after the stop only updates the
                // coordinates.
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                    // The first request uses "3", the same value the dialog sends for the "all"
                    // label.
                    personData = WwyUtil.setNerabyPersonData(latitude, longitude, "3");
                    mPresenter.lodeNearPersonDataRequest(personData);
                }
            }
        }


    }

    @Override
    public void onLoadMoreRequested() {
        nearbyPersonAdapter.loadMoreEnd();
    }


    @Override
    public void onClick(View view) {
        // The clicked view is not checked, so every view that uses this listener opens the filter
        // dialog.
        ShowPop(chooses, "请选择");
    }

    @Override
    public void returnPersonData(NearPersonListBean nearPersonListBean) {
        // Replaces the list reference that returnAttentionData later indexes into.
        list = nearPersonListBean.getList();
        nearbyPersonAdapter.setNewData(list);
    }

    @Override
    public void returnAttentionData(int position) {
        // Marks the person at position as followed with "1" and updates only that row. position
        // must be a valid index into the list from the last response.
        NearPersonListBean.NearPersonBean person = list.get(position);
        person.setIsfollow("1");
        nearbyPersonAdapter.setData(position, person);
    }

    @Override
    public void returnAttentionPersonData(NearPersonListBean bean) {
    }


    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed and the client stopped, in case no fix has come yet.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
    }

    private void ShowPop(final String[] list, String title) {
        final Dialog mDialog = new Dialog(mContext, R.style.pop_style);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_select_pop2, null);
        // The content width is the full screen width in pixels, so with bottom-left gravity the
        // dialog spans the bottom of the screen.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置dialog展示的位置
        WindowManager.LayoutParams localLayoutParams = mDialog.getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // Passing the changed attributes back is what applies the new gravity to the dialog's
        // window.
        mDialog.onWindowAttributesChanged(localLayoutParams);
        mDialog.addContentView(mView, params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        GradientDrawable mCancelDrawable = new GradientDrawable();
        mCancelDrawable.setCornerRadius(10);
        // The cancel button gets a 1px outline with 10px corners, and the sure button gets a
        // filled rounded shape in the BaseUtil color.
        mCancelDrawable.setStroke(1, mContext.getResources().getColor(R.color.font_1));
        mView.findViewById(R.id.cancel).setBackgroundDrawable(mCancelDrawable);
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
            }
        });
        GradientDrawable mOKDrawable = new GradientDrawable();
        mOKDrawable.setCornerRadius(10);
        mOKDrawable.setColor(BaseUtil.getEndColor_int());
        mView.findViewById(R.id.sure).setBackgroundDrawable(mOKDrawable);
        mView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads position as it stands when the button is pressed. It keeps its value
                // between dialog openings, and a new picker starts at it.
                switch (position) {
                    // Example: picking the middle label leaves position at 1, so "1" is sent with
                    // the stored latitude and longitude, and the dialog closes.
                    case 0:
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude, "2");
                        mPresenter.lodeNearPersonDataRequest(personData);
                        break;
                    case 1:
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude, "1");
                        mPresenter.lodeNearPersonDataRequest(personData);
                        break;
                    case 2:
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude, "3");
                        mPresenter.lodeNearPersonDataRequest(personData);
                        break;
                }

                mDialog.dismiss();
            }
        });
        ((TextView) mView.findViewById(R.id.poptitle)).setText(title);
        NumberPicker np = (NumberPicker) mView.findViewById(R.id.np);
        np.setDisplayedValues(list);
        np.setMinValue(0);
        // The min and max limit the values to the indices of list, which is 0 to 2 for chooses, so
        // each value matches one case in the sure switch.
        np.setMaxValue(list.length - 1);
        np.setValue(position);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVlue, int newVlue) {
                // Only the field changes here; no request is sent until sure is pressed.
                position = newVlue;
            }
        });

    }


}
