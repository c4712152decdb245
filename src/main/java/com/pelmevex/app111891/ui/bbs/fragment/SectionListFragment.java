/*
 * Shows one forum section as a paged list of threads, with pull-down refresh and load-more at the
 * bottom. The host sets the section id, mode, preloaded rows, pinned threads, ads and scroll
 * holder through the setters before onCreate, which splices the ads into the rows and builds the
 * pinned-thread header; initView then wraps the rows in the adapter. loadData turns fid, page and
 * mode into a JSON request for the presenter, whose answer arrives in returnSectionListView or, on
 * failure, showErrorTip. In mode 0, sort choices broadcast by SectionSortFragment and a matching
 * POST_REFESH_SECTIN event reload page 1.
 */
package com.pelmevex.app111891.ui.bbs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.bbs.adapter.SectionListAdapter;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.pelmevex.app111891.ui.bbs.bean.SortChooseBean;
import com.pelmevex.app111891.ui.bbs.contract.SectionListContract;
import com.pelmevex.app111891.ui.bbs.model.SectionListModel;
import com.pelmevex.app111891.ui.bbs.presenter.SectionListPresenter;
import com.pelmevex.app111891.ui.bbs.util.ScrollTabHolder;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.ScrollableHelper;
import com.pelmevex.common.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class SectionListFragment extends BaseFragment<SectionListPresenter, SectionListModel> implements SectionListContract.View, ScrollableHelper.ScrollableContainer, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyleviewSection)
    RecyclerView recyleviewSection;
    @Bind(R.id.pullSection)
    SwipyRefreshLayout pullSection;
    private String fid;//版块id
    /**
     * Rows behind the adapter; setArraySection swaps in the host's list, and each page-1 answer
     * clears it and refills it with the ads re-inserted.
     */
    private List<SectionListBean.SectionBean> arraySection = new ArrayList<>();
    /**
     * Pinned threads drawn as header rows; only read when the header is built in onCreate and when
     * a pinned row is clicked.
     */
    private List<SectionListBean.TopBean> arrayDing = new ArrayList<>();
    private List<AdvBean.Adbean> averBeanList = new ArrayList<>();
    /**
     * Chooses the request filter in loadData: 0 sends digest "0" plus any sort filter, 1 sends
     * digest "1", and any other value sends typeid.
     */
    private int num;//分类标记   最新   精品的   展位编号
    private String typeid;//分类id
    private LinearLayout headerView;//头布局
    private int total;//总页数
    private int page = 1;
    private SectionListAdapter sectionListAdapter;
    private GradientDrawable topIconBackground;
    private ScrollTabHolder mScrollTabHolder;
    /**
     * Filter choices last received by sortReceiver, one SortChooseBean per key, turned into
     * "sortvalue" by loadData.
     */
    private ArrayList<SortChooseBean> sortData = new ArrayList<>();
    private String sortid;
    /**
     * Set when a reload came from the sort broadcast, so a later answer can show a one-time toast;
     * returnSectionListView clears it once the toast is shown.
     */
    private Boolean isSubReturn=false;
    /**
     * Reads num, averBeanList and arrayDing, so the setters have to run before it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /***给首页广告排位置*/
        if (num == 0) {
            // Ads are inserted in list order and each insert shifts later rows, so a later ad's
            // row counts the earlier ads: with five rows and hangnums "1" then "3", the first ad
            // lands at index 0 and the second at index 2 of the now six-row list.
            for (int i = 0; i < averBeanList.size(); i++) {
                if (!BaseUtil.isEmpty(averBeanList.get(i).getHangnums())) {
                    SectionListBean.SectionBean sectionBean = new SectionListBean.SectionBean();
                    // hangnums is 1-based. For example, "3" goes in at index 2. The value must
                    // parse as an int or parseInt throws; "0" gives -1, and that ad is dropped.
                    int hang = Integer.parseInt(averBeanList.get(i).getHangnums()) - 1;
                    // An index equal to the size appends; anything past the end or below 0 leaves
                    // that ad out instead of letting add throw.
                    if (hang >= 0 && hang <= arraySection.size()) {
                        sectionBean.setAdvean(averBeanList.get(i));
                        sectionBean.setAdtype("adv");
                        arraySection.add(hang, sectionBean);
                    }
                }
            }
        }
        /**给置顶图标添加圆角*/
        topIconBackground = new GradientDrawable();
        topIconBackground.setCornerRadius(6);
        topIconBackground.setColor(BaseUtil.getEndColor_int());
        // Comes after the drawable is set up, because every pinned row's icon uses that one
        // drawable.
        addHeadView();
    }

    /**
     * Sort broadcasts are only heard while the fragment is resumed; one sent while it is paused
     * does not reach it.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROAD_SECTION_SORT");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(sortReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(sortReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.section_list_fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public View getScrollableView() {
        return recyleviewSection;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String s) {
        stopProgressDialog();
        pullSection.setRefreshing(false);
        // Called for every failure, including page 1 refreshes, so the footer shows a retry state;
        // a failed later page is taken back, so the retry asks for it again.
        if (page > 1) {
            page--;
        }
        sectionListAdapter.loadMoreFail();
    }

    /**
     * Pages run from 1 to total: with total 3 and page 2 this asks for page 3, and at page 3 the
     * footer is told there is no more. Until a response or setTotal sets total, it is 0 and
     * load-more ends at once.
     */
    @Override
    public void onLoadMoreRequested() {
        if (page < total) {
            page++;
            loadData(num, page);
        } else {
            sectionListAdapter.loadMoreEnd();
        }
    }

    /**
     * Only a pull from the top restarts at page 1; pulls from the bottom do nothing, as paging is
     * driven by the adapter's load-more.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData(num, page);
        }
    }

    @Override
    protected void initView() {
        recyleviewSection.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        sectionListAdapter = new SectionListAdapter(arraySection);
        // The header is attached only when there are pinned threads, so an empty header view is
        // never added.
        if (headerView != null && arrayDing.size() > 0) {
            sectionListAdapter.addHeaderView(headerView);
        }
        recyleviewSection.setHasFixedSize(true);
        recyleviewSection.setAdapter(sectionListAdapter);
        pullSection.setOnRefreshListener(this);
        sectionListAdapter.setOnLoadMoreListener(this, recyleviewSection);
        pullSection.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        // Mode 0 starts from the rows and total the host supplied through the setters, so only the
        // other modes request page 1 here.
        if (num != 0) {
            loadData(num, page);
        }
        recyleviewSection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newstate) {
                super.onScrollStateChanged(recyclerView, newstate);
                // Forwards the scroll state to the holder given to setmScrollTabHolder, which must
                // be set before the list scrolls.
                mScrollTabHolder.onScrollStateChanged(recyclerView,newstate);
            }
        });
        if (num == 0) {
            // Only mode 0 listens; the payload is a section id, and only the fragment with the
            // matching fid reloads page 1, turning on the spinner itself since no swipe started
            // this refresh.
            mRxManager.on("POST_REFESH_SECTIN", new Action1<String>() {
                @Override
                public void call(String fid) {
                    if (TextUtils.equals(SectionListFragment.this.fid, fid)) {
                        pullSection.setRefreshing(true);
                        page = 1;
                        loadData(0, page);
                    }
                }
            });
        }
        /**接收删除贴子刷新*/
        mRxManager.on("DELETETHREAD", new Action1<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                loadData(num, page);
            }
        });
    }

    @Override
    public void returnSectionListView(SectionListBean sectionListBean) {
        pullSection.setRefreshing(false);
        sectionListAdapter.loadMoreComplete();
        // The presenter hands null after a failed load (showErrorTip has run).
        if (sectionListBean == null) {
            return;
        }
        // total arrives as a string; a non-numeric value makes parseInt throw.
        total= Integer.parseInt(sectionListBean.getTotal());
        // Page 1 replaces everything, so the ads dropped by clear are placed again with the same
        // rules as in onCreate.
        if (page == 1) {
            arraySection.clear();
            arraySection.addAll(sectionListBean.getList());
            /***给首页广告排位置*/
            if (num == 0) {
                for (int i = 0; i < averBeanList.size(); i++) {
                    if (!BaseUtil.isEmpty(averBeanList.get(i).getHangnums())) {
                        SectionListBean.SectionBean sectionBean = new SectionListBean.SectionBean();
                        int hang = Integer.parseInt(averBeanList.get(i).getHangnums()) - 1;
                        if (hang >= 0 && hang <= arraySection.size()) {
                            sectionBean.setAdvean(averBeanList.get(i));
                            sectionBean.setAdtype("adv");
                            arraySection.add(hang, sectionBean);
                        }
                    }
                }
            }
            sectionListAdapter.setNewData(arraySection);
        } else {
            // Later pages are appended without ads.
            sectionListAdapter.addData(sectionListBean.getList());
        }
        if(BaseUtil.isList(arraySection)&&isSubReturn){
            ToastUitl.showShort("当前页面没有内容，请查阅其他信息");
            isSubReturn=false;
        }
    }

    /**
     * 添加置顶不同样式
     */
    private void addHeadView() {
        // Builds one section_ding_item row per pinned thread at call time; later changes to
        // arrayDing do not rebuild the rows, though each click handler reads arrayDing when
        // clicked.
        headerView = new LinearLayout(getActivity());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < arrayDing.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.section_ding_item, null);
            RelativeLayout layoutTop = (RelativeLayout) view.findViewById(R.id.layoutTop);
            TextView textDing = (TextView) view.findViewById(R.id.textDing);
            ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
            textDing.setText(arrayDing.get(i).getSubject());
            imageIcon.setBackgroundDrawable(topIconBackground);
            final int index = i;
            layoutTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
                    intent.putExtra("tid", arrayDing.get(index).getTid());
                    getActivity().startActivity(intent);
                }
            });
            headerView.addView(view);
        }
    }

    /**
     * 加载数据
     */
    private void loadData(int num, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fid", fid);
            jsonObject.put("page", page);
            if (num == 0) {
                jsonObject.put("digest", "0");
                // In mode 0 the request also carries the sort id and filter last received by
                // sortReceiver, each guarded by a BaseUtil check.
                if(!BaseUtil.isEmpty(sortid)){
                    jsonObject.put("sortid", sortid);
                }
               // sortvalue maps each keyid to a JSON array of its chosen field ids, so keys "k1"
               // with ["f1"] and "k2" with ["f2","f3"] give {"k1":["f1"],"k2":["f2","f3"]}. A
               // repeated keyid keeps only its last entry, since put overwrites.
               if(!BaseUtil.isList(sortData)){
                   JSONObject jsonSort=new JSONObject();
                   for(int i=0;i<sortData.size();i++){
                       // An entry that fails is printed and skipped, so the other keys are still
                       // sent.
                       try {
                           jsonSort.put(sortData.get(i).getKeyid(),new JSONArray(sortData.get(i).getChoices()));
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
                   jsonObject.put("sortvalue",jsonSort);
               }
            } else if (num == 1) {
                jsonObject.put("digest", "1");
            } else {
                jsonObject.put("typeid", typeid);
            }
        } catch (JSONException e) {
            // A failed put is printed and the request still goes out with the keys added so far.
            e.printStackTrace();
        }
        mPresenter.RequestSectionListPresenter(jsonObject.toString());
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setArraySection(List<SectionListBean.SectionBean> arraySection) {
        this.arraySection = arraySection;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Only mode 0 relies on this before the first response, since the other modes request page 1
     * at once and take total from the reply.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setmScrollTabHolder(ScrollTabHolder mScrollTabHolder) {
        this.mScrollTabHolder = mScrollTabHolder;
    }

    public void setArrayDing(List<SectionListBean.TopBean> arrayDing) {
        this.arrayDing = arrayDing;
    }

    public void setAverBeanList(List<AdvBean.Adbean> averBeanList) {
        this.averBeanList = averBeanList;
    }
    /**
     * Acts only in mode 0: takes the sort id and filter broadcast by the sort panel, replaces the
     * old filter and reloads from page 1.
     */
    private BroadcastReceiver sortReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null&&num==0){
                if (intent.getAction() != null
                        && intent.getAction().equals("BROAD_SECTION_SORT")) {
                    sortid=intent.getStringExtra("SORT_ID");
                    sortData.clear();
                    // SORT_DATA must hold an ArrayList of SortChooseBean; the old choices are
                    // cleared first so that dropped filters are not kept.
                    sortData.addAll((ArrayList<SortChooseBean>)intent.getSerializableExtra("SORT_DATA"));
                    page=1;
                    loadData(0,page);
                    isSubReturn=true;
                }
            }
        }
    };
}
