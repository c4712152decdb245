/*
 * Shows a wallet's transactions for one month in a list and lets the user pick another month.
 * initView builds the list and queries the current month, and a date chosen in the picker reaches
 * onDateSet, which queries that date's month. queryData posts a signed JSON request and hands the
 * reply to initData, which flattens the monthly groups into the adapter. On a "401" error it
 * clears the stored wallet header and calls tokeTimeout, which fetches a new token and repeats the
 * query for the same month. Any other error, or a reply with no records, shows the error view.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.android.datetimepicker.date.DatePickerDialog;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.wallet.adapter.TranrecordAdapter;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.bean.WalltranInfo;
import com.pelmevex.app111891.ui.wallet.utils.SignUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 交易记录
 */

public class TranrecordActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.err_view)
    LinearLayout errView;
    /**
     * Created empty in initView; each reply replaces its data through setNewData.
     */
    private TranrecordAdapter recordAdapter;
    /**
     * Set only when the title-bar icon is clicked, and read back in onDateSet to format the picked
     * month.
     */
    private Calendar calendar;
    /**
     * The pattern keeps only year and month, so the day picked in the dialog does not change the
     * query.
     */
    private SimpleDateFormat dateFormat;

    @Override
    public int getLayoutId() {
        return R.layout.tranrecord;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("交易记录");
        dateFormat = new SimpleDateFormat("yyyy-MM");
        commonTitleBar.setRightImage(R.mipmap.record_title_icon, new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // A fresh instance on each click seeds the picker with today's year, month and
                // day.
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(TranrecordActivity.this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "datePicker");
            }
        });
        commonTitleBar.image_right.setBackgroundColor(BaseUtil.getEndColor_int());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recordAdapter = new TranrecordAdapter(new ArrayList<WalltranInfo.TranBean>());
        recyclerview.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //交易详情
                ConsumptionInfoActivity.startAction((Activity) mContext,(WalltranInfo.TranBean) adapter.getItem(position));
            }
        });
        // Loads the current month as soon as the view is set up.
        queryData(dateFormat.format(new Date()));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar months are zero-based, so a monthOfYear of 0 formats as month "01".
        calendar.set(year, monthOfYear, dayOfMonth);
        queryData(dateFormat.format(calendar.getTime()));
    }

    private void queryData(final String date){
        startProgressDialog();
        JSONObject map = new JSONObject();
        try {
            map.put("channelcode", BaseUtil.WalletCode);
            map.put("phone", AppApplication.getWalletItem().getPhone());
            map.put("username", AppApplication.getUserItem().getUsername());
            map.put("isdefault", "0");
            map.put("month", date);
            // Page 1 with a page size of 9999 asks for the whole month in a single page.
            map.put("pageNum", "1");
            map.put("pagesize", "9999");
            // The signature is computed over the fields already put and then added last, so it
            // does not cover itself.
            map.put("sign", SignUtil.createSign(map));
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whatever fields were added.
            e.printStackTrace();
        }
        Api.getWallDefault(7).getTransaction(map.toString()).compose(RxHelper.<List<WalltranInfo>>handleResult())
                .subscribe(new RxSubscriber<List<WalltranInfo>>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(List<WalltranInfo> walltranInfo) {
                        // The progress dialog opened at the start of queryData is closed on both
                        // success and error.
                        stopProgressDialog();
                        initData(walltranInfo);
                    }
                    @Override
                    protected void _onError(String message) {
                        stopProgressDialog();
                        if("401".equals(message)){
                            // Clears the stored header before asking for a new token; the retry
                            // reuses the same month string.
                            AppApplication.setWalletHead(null,0);
                            tokeTimeout(date);
                        }else{
                            errView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Keeps only months that have records and stamps each month's month, total income and total
     * cost onto its first record, so one flat list carries the per-month figures. For example,
     * months holding 3, 0 and 2 records give a list of 5 items, with the data copied onto the 1st
     * and 4th.
     */
    private void initData(List<WalltranInfo> result){
        List<WalltranInfo.TranBean> lists = new ArrayList<>();
        for(int i = 0; i < result.size(); i++){
            if(!result.get(i).getRecord().isEmpty()){
                result.get(i).getRecord().get(0).setMonth(result.get(i).getMonth());
                result.get(i).getRecord().get(0).setTotalincome(result.get(i).getTotalincome());
                result.get(i).getRecord().get(0).setTotalcost(result.get(i).getTotalcost());
                lists.addAll(result.get(i).getRecord());
            }
        }
        // An empty result, including one made only of empty months, shows the error view.
        if(lists.size() == 0){
            errView.setVisibility(View.VISIBLE);
        }else{
            errView.setVisibility(View.GONE);
        }
        recordAdapter.setNewData(lists);
    }

    private void tokeTimeout(final String date){
        Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(),BaseUtil.WalletSDKPwd,"password","wallet","secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext,false){
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(WallTokenbean wallTokenbean) {
                        // expires_in must be numeric, or Integer.parseInt throws
                        // NumberFormatException.
                        int time = Integer.parseInt(wallTokenbean.getExpires_in());
                        // The header is the token type and the access token joined by one space.
                        AppApplication.setWalletHead(wallTokenbean.getToken_type()+" "+wallTokenbean.getAccess_token(),time);
                        queryData(date);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
