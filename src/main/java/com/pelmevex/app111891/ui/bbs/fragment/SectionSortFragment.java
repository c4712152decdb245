/*
 * Builds a filter panel from a SortBean and reports the chosen filter by local broadcast.
 * addSortView adds one titled four-column grid per option group, single-choice when the group's
 * multiple is "0" and multi-choice when it is "1", and records each group's first choice as its
 * default in sortData. Each click replaces that group's entry, so sortData keeps one
 * SortChooseBean per keyid. OK closes the panel through the host activity and broadcasts
 * BROAD_SECTION_SORT with SORT_ID and SORT_DATA; Cancel only closes it. setSortBean has to be
 * called before initView.
 */
package com.pelmevex.app111891.ui.bbs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.ui.bbs.adapter.SortRadioAdapter;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.pelmevex.app111891.ui.bbs.bean.SortChooseBean;
import com.pelmevex.app111891.ui.bbs.util.GridSpacingItemDecoration;
import com.pelmevex.app111891.utils.BaseUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class SectionSortFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.layoutSort)
    LinearLayout layoutSort;
    @Bind(R.id.btnOk)
    TextView btnOk;
    @Bind(R.id.btnCancel)
    TextView btnCancel;
    private SectionListBean.SortBean sortBean;
    //回调接口
    private CallBack_CloseSortDialog closeSortDialog;
    /**
     * Current choice per group; an entry is removed and re-added on each click, so the most
     * recently changed group sits last.
     */
    private ArrayList<SortChooseBean> sortData = new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.section_sort_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        // The host activity must implement CallBack_CloseSortDialog, or this cast throws
        // ClassCastException.
        closeSortDialog = (CallBack_CloseSortDialog) getActivity();
        addSortView();
        btnOk.setBackgroundColor(BaseUtil.getEndColor_int());
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel sends nothing, so the list keeps its previous filter.
            case R.id.btnCancel:
                closeSortDialog.closeSortDialog();
                break;
            case R.id.btnOk:
                closeSortDialog.closeSortDialog();
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                intent.setAction("BROAD_SECTION_SORT");
                // SectionListFragment's sortReceiver reads these as SORT_ID and SORT_DATA, clears
                // its old filter, copies these choices and reloads page 1.
                bundle.putSerializable("SORT_ID",sortBean.getSortid());
                bundle.putSerializable("SORT_DATA",sortData);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                break;
        }
    }


    private void addSortView() {
        // Each group needs at least one choice, because its first choice is taken as the default.
        for (int i = 0; i < sortBean.getData().size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.section_sort_view, null);
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            RecyclerView recyleSort = (RecyclerView) view.findViewById(R.id.recyleSort);
            textTitle.setText(sortBean.getData().get(i).getName());
            recyleSort.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyleSort.addItemDecoration(new GridSpacingItemDecoration(4, 30, false));
            // Copied to a final so that the click handlers below read their own group.
            final int keyIndex = i;
            // A group whose multiple is neither "0" nor "1" still gets a title and an empty grid,
            // but no adapter and no default in sortData.
            if (TextUtils.equals(sortBean.getData().get(i).getMultiple(), "0")) {//单选
                final SortRadioAdapter sortRadioAdapter=new SortRadioAdapter(getActivity(),sortBean.getData().get(i).getChoices());
                sortRadioAdapter.setHash(0);//单选
                recyleSort.setAdapter(sortRadioAdapter);
                //默认第一个
                SortChooseBean sortChooseBean=new SortChooseBean();
                sortChooseBean.setKeyid(sortBean.getData().get(i).getKeyid());
                sortChooseBean.setChoices(new ArrayList<String>(Arrays.asList(sortBean.getData().get(i).getChoices().get(0).getFieldid())));
                sortData.add(sortChooseBean);
                sortRadioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A click selects only this position and replaces the group's entry with
                        // that single field id.
                        sortRadioAdapter.radioHash(position);
                        SortChooseBean sortChooseBean=new SortChooseBean();
                        sortChooseBean.setKeyid(sortBean.getData().get(keyIndex).getKeyid());
                        sortChooseBean.setChoices(new ArrayList<String>(Arrays.asList(sortBean.getData().get(keyIndex).getChoices().get(position).getFieldid())));
                        // Drops the group's earlier entry before appending, keeping one entry per
                        // keyid.
                        for(int a=0;a<sortData.size();a++){
                            if(TextUtils.equals(sortChooseBean.getKeyid(),sortData.get(a).getKeyid())){
                                sortData.remove(a);
                            }
                        }
                        sortData.add(sortChooseBean);
                    }
                });
            } else if (TextUtils.equals(sortBean.getData().get(i).getMultiple(), "1")) {//复选
                final SortRadioAdapter sortCheckAdapter=new SortRadioAdapter(getActivity(),sortBean.getData().get(i).getChoices());
                sortCheckAdapter.setHash(1);//复选
                recyleSort.setAdapter(sortCheckAdapter);
                // Selected positions for this group; it starts empty even though the default sent
                // is the first choice.
                final ArrayList<Integer> arrayChoose = new ArrayList<>();
                //默认第一个
                SortChooseBean sortChooseBean=new SortChooseBean();
                sortChooseBean.setKeyid(sortBean.getData().get(i).getKeyid());
                sortChooseBean.setChoices(new ArrayList<String>(Arrays.asList(sortBean.getData().get(i).getChoices().get(0).getFieldid())));
                sortData.add(sortChooseBean);
                sortCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Position 0 serves as the fallback: clicking it changes nothing, and it
                        // is put back when the last other choice is removed. Trace: click 2 gives
                        // [2], click 3 gives [2, 3], click 2 gives [3], click 3 gives [0], then
                        // click 1 clears the lone 0 and gives [1].
                        if (position != 0) {
                            if (arrayChoose.contains(position)) {
                                for (int a = 0; a < arrayChoose.size(); a++) {
                                    if (arrayChoose.get(a) == position) {
                                        arrayChoose.remove(a);
                                        if (arrayChoose.size() == 0) {
                                            arrayChoose.add(0);
                                        }
                                        sortCheckAdapter.checkHash(arrayChoose);
                                    }
                                }
                            } else {
                                if (arrayChoose.size() == 1 && arrayChoose.get(0) == 0) {
                                    arrayChoose.clear();
                                }
                                arrayChoose.add(position);
                                sortCheckAdapter.checkHash(arrayChoose);
                            }
                        }
                        SortChooseBean sortChooseBean=new SortChooseBean();
                        sortChooseBean.setKeyid(sortBean.getData().get(keyIndex).getKeyid());
                        // The choices sent come from the adapter's getArrayId, not from
                        // arrayChoose.
                        sortChooseBean.setChoices(sortCheckAdapter.getArrayId());
                        for(int a=0;a<sortData.size();a++){
                            if(TextUtils.equals(sortChooseBean.getKeyid(),sortData.get(a).getKeyid())){
                                sortData.remove(a);
                            }
                        }
                        sortData.add(sortChooseBean);
                    }
                });
            }
            layoutSort.addView(view);
        }
    }

    /**
     * Must be called before the view is built, as initView reads it at once through addSortView.
     */
    public void setSortBean(SectionListBean.SortBean sortBean) {
        this.sortBean = sortBean;
    }

    /**
     * Implemented by the host activity; both buttons call closeSortDialog, and OK calls it before
     * broadcasting.
     */
    public interface CallBack_CloseSortDialog {
        void closeSortDialog();//关闭dialog
    }
}
