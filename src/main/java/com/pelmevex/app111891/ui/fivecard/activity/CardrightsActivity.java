/*
 * Shows a card's benefit screen as a three-page ViewPager: the card status page, a
 * consumption-record list with a savings header, and a purchase-record list. initView reads the
 * CardInfo passed under "ibean", inflates and wires all pages, then starts a progress dialog and
 * fires the purchase and consumption queries. Only the purchase query's callbacks close that
 * dialog. The static buyDay is shared state: when it is nonzero, onResume applies that many days
 * to the displayed validity, marks the card as opened, reloads purchases and resets buyDay to 0.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.BuyCardMain;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.CardrightbuyInfo;
import com.pelmevex.app111891.ui.fivecard.adapter.FiveCardAdapter;
import com.pelmevex.app111891.ui.fivecard.adapter.FiveCardbuyAdapter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.widget.CommonTitleBar;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardrightsActivity  extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tl_common)
    CommonTitleBar titleBar;
    @Bind(R.id.vp)
    ViewPager mViewPager;
    private boolean ishead = false;
    private boolean hasNext = false;
    /**
     * Page titles are read by ViewPager position, so their order must match the order the views
     * are added to mViews in initViewPager.
     */
    private  final   String[] mTitles = {
            "卡片权益","消费记录","购卡记录",
    };
    private RecentMsgPagerAdapter mAdapter;
    private  View cardView,headView,consView,buyView;
    private List<View> mViews;
    private RecyclerView consListView,buyListView;
    private TextView sure,open_type_thime,open_type_h,open_type_n,open_info,card_agreement,card_cast,open_info_h;
    private CardInfo cardInfo;
    /**
     * 0 means no pending change; -1 keeps the current expiry, and any other value is a number of
     * days that onResume adds to the validity before resetting this to 0.
     */
    public static int buyDay = 0;//是否已经开通成功
    private SwipyRefreshLayout consPull,buyPull;
    private String start_time = "";
    private String end_time;
    /**
     * Expiry as epoch seconds in string form; onResume multiplies it by 1000 to get milliseconds,
     * so it must parse as a long there.
     */
    private String end_timestamp;
    /**
     * Sent as the page number of both queries; while it is 1, queryData replaces the consumption
     * list rather than appending to it.
     */
    private int  page = 1;
    private String cast;
    @Override
    public int getLayoutId() {
        return R.layout.five_card_rights;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // getSerializableExtra returns null when the extra is absent, so a caller that omits
        // "ibean" makes the next line throw.
        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        end_time = cardInfo.getEnd_time();
        end_timestamp = cardInfo.getEnd_timestemp();
        mViews = new ArrayList<>();
        initViewPager();
        // The dialog is closed only in queryBuyData's success or error callback, not by queryData.
        startProgressDialog();
        queryBuyData();
       queryData();

    }


    private void initViewPager(){
        hideTitle();
        LayoutInflater inflater = LayoutInflater.from(this);
        cardView = inflater.inflate(R.layout.five_cardview, null);
        sure = (TextView)cardView.findViewById(R.id.sure);
        open_type_thime = (TextView)cardView.findViewById(R.id.open_type_thime);
        open_type_h = (TextView)cardView.findViewById(R.id.open_type_h);
        open_type_n = (TextView)cardView.findViewById(R.id.open_type_n);
        open_info = (TextView)cardView.findViewById(R.id.open_info);
        open_info_h = (TextView)cardView.findViewById(R.id.open_info_h);
        card_agreement = (TextView)cardView.findViewById(R.id.card_agreement);
        open_info.setText(cardInfo.getLevel1_des());
        open_info_h.setText(cardInfo.getLevel2_des());
        sure.setOnClickListener(CardrightsActivity.this);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.parseColor("#ffffff"), BaseUtil.getEndColor_int()));
        sure.setTextColor(mContext.getResources().getColor(R.color.white));
        card_agreement.setOnClickListener(CardrightsActivity.this);
        headView = inflater.inflate(R.layout.five_headview, null);
        card_cast = (TextView)headView.findViewById(R.id.card_cast);
        consView = inflater.inflate(R.layout.five_buy_listview, null);
            consListView = (RecyclerView) consView.findViewById(R.id.myListView);
            adapter = new FiveCardAdapter(new ArrayList(),false);
            adapter.setOnLoadMoreListener(this, consListView);
            consListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The header holding the savings text belongs only to the consumption list, so its
            // position 0 is the header and not a record.
            adapter.addHeaderView(headView);
            consListView.setAdapter(adapter);
        buyView = inflater.inflate(R.layout.five_buy_listview, null);
            buyListView = (RecyclerView) buyView.findViewById(R.id.myListView);
            buyadapter = new FiveCardbuyAdapter();
            buyadapter.setOnLoadMoreListener(this, buyListView);
            buyListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            buyListView.setAdapter(buyadapter);






        open_type_n.setTextColor(BaseUtil.getEndColor_int());
        // Level "1" is shown as not opened with a blank validity; any other level is shown as
        // opened with the validity taken from end_time.
        if(("1").equals(cardInfo.getLevel())){
            open_type_h.setText("未开通");
            open_type_thime.setText("");
        }else{
            open_type_h.setTextColor(BaseUtil.getEndColor_int());
            open_type_thime.setText("（有效期至"+end_time+"）");
            open_type_h.setText("已开通");
        }
        // This add order fixes the page indexes: 0 card, 1 consumption, 2 purchase, matching
        // mTitles.
        mViews.add(cardView);
        mViews.add(consView);
        mViews.add(buyView);
        mAdapter = new RecentMsgPagerAdapter(mViews);
        mViewPager.setAdapter(mAdapter);
        // The tabs are linked after the adapter is set, so the tab layout can read the page titles
        // from it.
        titleBar.setBiuTabLayout(mViewPager);
        titleBar.setBack();

    }
    @Override
    public void onClick(View v) {
        // Both buttons pass data on: the buy button sends the same CardInfo under "ibean", and the
        // agreement link sends the card rules as "text" together with a fixed title.
        switch (v.getId()){
            case R.id.sure:
                Intent intent1 = new Intent(this, FiveBuyActivity.class);
                Bundle bs = new Bundle();
                bs.putSerializable("ibean", cardInfo);
                intent1.putExtras(bs);
                startActivity(intent1);
                break;
            case R.id.card_agreement:
                Intent intent = new Intent(this, FiveAgreementActivity.class);
                intent.putExtra("text", cardInfo.getRules());
                intent.putExtra("title","使用规则");
                startActivity(intent);
                break;
        }
    }

        /**
         *
         * @内容：mViewPager的适配器
         */
        public  class RecentMsgPagerAdapter extends PagerAdapter {

            /**
             * Holds the three pre-inflated page views by reference; pages are never created on
             * demand, only attached and detached.
             */
            public List<View> mViews;

            public RecentMsgPagerAdapter(List<View> views) {
                mViews = views;
            }

            @Override
            public int getCount() {
                return mViews != null ? mViews.size() : 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == (object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position), 0);
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view stays in mViews after removal, so the same instance can be attached
                // again when the user swipes back.
                container.removeView(mViews.get(position));
            }
        }
    private FiveCardAdapter adapter;
    private FiveCardbuyAdapter buyadapter;

    @Override
    public void onLoadMoreRequested() {

        // Both adapters share this listener, so a load-more request from either list ends loading
        // on both, and no further page is fetched by scrolling.
        adapter.loadMoreEnd();
        buyadapter.loadMoreEnd();
    }
    /**
     * Posts {"page": page} as JSON; on success it sets the savings header, fills the consumption
     * list and sets hasNext when a full page comes back.
     */
    private void queryData(){
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).getCardCastInfo(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<CardrightbuyInfo>(mContext,false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void _onError(String message) {
                    }

                    @Override
                    public void _onNext(CardrightbuyInfo minfo) {
                        adapter.loadMoreComplete();
                        cast = minfo.getSave_money();

                        if(!StringUtils.isEmpty(cast)){

                            SpannableString replyString = new SpannableString("累计节省"+cast+"元");
                            // The span starts after the four-character prefix. For example, with
                            // cast "12.5" the text is 累计节省12.5元, and characters 4 to 8 cover
                            // exactly "12.5".
                            replyString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.costext)), 4, 4+cast.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            card_cast.setText(replyString);
                        }
                        if(minfo!=null&&page!=1){
                            adapter.addData(minfo.getList());

                        }else{
                            adapter.setNewData(minfo.getList());
                        }
                        // A result of exactly 10 items is taken as a full page, meaning more may
                        // follow; a shorter result leaves hasNext unchanged.
                        if(minfo.getList().size() ==10){
                            hasNext = true;
                        }
                    }
                });


    }
    /**
     * Always replaces the purchase list with the first page. It is also called again from onResume
     * after a purchase, so the new record appears.
     */
    private void queryBuyData(){
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).getCardBuyInfo(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BuyCardMain>(mContext,false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void _onError(String message) {
                        stopProgressDialog();
                    }

                    @Override
                    public void _onNext(BuyCardMain minfo) {
                        stopProgressDialog();
                        buyadapter.loadMoreComplete();
                        buyadapter.setNewData(minfo.getList());
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example for a level "1" card with buyDay 30: start is now, and expiry is now plus
        // 30*24*3600*1000 = 2,592,000,000 ms. The level becomes "2", and end_timestamp is stored
        // in seconds.
        if(buyDay!=0){
            Date date1 ;
            if(cardInfo.getLevel().equals("1")){
                SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //设置时间格式
                date1 = new Date(System.currentTimeMillis());//取时间

                start_time = sdf1.format(date1);
                date1  = new Date( System.currentTimeMillis()+buyDay*24*3600*1000L);
                cardInfo.setLevel("2");
                end_timestamp = String.valueOf(date1.getTime() / 1000);
                open_type_thime.setText("（有效期至"+sdf1.format(date1)+"）");
                queryBuyData();
            }else{
                if( buyDay == -1){

                    // With -1 the existing expiry is kept and end_time is redisplayed unchanged;
                    // only the level and the opened status change.
                    long timeStamp1 = Long.parseLong(end_timestamp) * 1000;

                    date1 = new Date(timeStamp1);
                    cardInfo.setLevel("2");
                    SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");  //设置时间格式
                    sdf1.format(date1);
                    open_type_thime.setText("（有效期至"+end_time+"）");


                    queryBuyData();

                }else{

                    // Extends the existing expiry. For example, end_timestamp "1700000000" with
                    // buyDay 7 gives 1,700,000,000,000 + 604,800,000 = 1,700,604,800,000 ms,
                    // stored back as "1700604800". Long.parseLong throws if end_timestamp is not
                    // numeric.
                    long timeStamp1 = Long.parseLong(end_timestamp) * 1000 + buyDay*24*3600*1000L;

                    date1 = new Date(timeStamp1);
                    cardInfo.setLevel("2");
                    end_timestamp = String.valueOf(timeStamp1 / 1000);
                    SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //设置时间格式
                    String endTime = sdf1.format(date1);

                    open_type_thime.setText("（有效期至"+endTime+"）");
                    queryBuyData();
                }
            }

            buyadapter.notifyDataSetChanged();

            open_type_h.setTextColor(BaseUtil.getEndColor_int());
            open_type_h.setText("已开通");
            // Resetting here stops the next onResume from applying the same days a second time.
            buyDay = 0;  }
    }

}
