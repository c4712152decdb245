/*
 * Shows a list of choices as tappable chips and highlights either one of them (single mode) or
 * several (multi mode). setHash stores the mode and selects the first entry. radioHash or
 * checkHash then rebuilds the position-to-boolean map and refreshes the list. convert styles each
 * row by looking up that row's position in the map for the current mode. checkHash also collects
 * the field ids of the checked entries, which callers read through getArrayId.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Context;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SortRadioAdapter extends BaseQuickAdapter<SectionListBean.SortBean.DataBean.ChoicesBean, BaseViewHolder> {
    /**
     * Used only to size the selection maps and to look up field ids. The constructor replaces this
     * empty list with the list it is given.
     */
    private List<SectionListBean.SortBean.DataBean.ChoicesBean> arrayChoices = new ArrayList<>();
    private Context context;
    /**
     * Keyed by position in arrayChoices. Every position gets true or false when radioHash runs.
     */
    private HashMap<Integer, Boolean> radioSelected = new HashMap<>();
    /**
     * Same keying as radioSelected, but any number of positions can be true; filled by checkHash.
     */
    private HashMap<Integer, Boolean> checkSelected = new HashMap<>();
    /**
     * Field ids of the checked entries, in list order. Only checkHash rebuilds it; radioHash
     * leaves it unchanged.
     */
    private ArrayList<String> arrayId = new ArrayList<>();
    private int num; //判断是单选还是多选

    @Override
    protected void convert(BaseViewHolder helper, SectionListBean.SortBean.DataBean.ChoicesBean item) {

        helper.setText(R.id.radioSort, item.getFieldname());
        if (num == 0) { //单选
            // The map value is unboxed, so a mode-0 row must not be bound before radioHash has
            // filled the map. The position comes from indexOf, so items that are equal to each
            // other all share the state of the first match.
            if (radioSelected.get(getData().indexOf(item))) { //选中

                // Selected rows get the start-to-end colour gradient and white text. Unselected
                // rows get the plain drawable and grey text.
                helper.getView(R.id.radioSort).setBackgroundDrawable(BaseUtil.leftToRightDrawable(BaseUtil.getStartColor(), BaseUtil.getEndColor(), 12));
                helper.setTextColor(R.id.radioSort, context.getResources().getColor(R.color.bg_white));
            } else {

                helper.getView(R.id.radioSort).setBackgroundResource(R.drawable.cycle_sort_normal);
                helper.setTextColor(R.id.radioSort, context.getResources().getColor(R.color.gray_4C));
            }
        } else if (num == 1) {
            // Same lookup as in mode 0, against checkSelected, so checkHash must run before
            // binding in mode 1. If num is neither 0 nor 1, convert only sets the text.
            if (checkSelected.get(getData().indexOf(item))) { //选中

                helper.getView(R.id.radioSort).setBackgroundDrawable(BaseUtil.leftToRightDrawable(BaseUtil.getStartColor(), BaseUtil.getEndColor(), 12));
                helper.setTextColor(R.id.radioSort, context.getResources().getColor(R.color.bg_white));
            } else {

                helper.getView(R.id.radioSort).setBackgroundResource(R.drawable.cycle_sort_normal);
                helper.setTextColor(R.id.radioSort, context.getResources().getColor(R.color.gray_4C));
            }
        }
    }

    public SortRadioAdapter(Context context, List<SectionListBean.SortBean.DataBean.ChoicesBean> bean) {
        super(R.layout.sort_radio_adapter, bean);
        this.context = context;
        arrayChoices = bean;
    }


    //    根据单选初始化Hash表
    public void radioHash(int pos) {
        // Every position is rewritten, not only the old and new choice. With 3 choices and pos 1
        // the map becomes {0:false, 1:true, 2:false}. A pos outside the range leaves all entries
        // false.
        for (int i = 0; i < arrayChoices.size(); i++) {
            if (i == pos) {
                radioSelected.put(i, true);
            } else {
                radioSelected.put(i, false);
            }
        }
        // Refreshes every row, because the previously selected row also has to lose its highlight.
        notifyDataSetChanged();
    }


    //    根据多选初始化Hash表
    public void checkHash(ArrayList<Integer> pos) {
        // Cleared first so that ids from an earlier call do not build up.
        arrayId.clear();
        for (int i = 0; i < arrayChoices.size(); i++) {
            // Membership is tested by Integer value. With 4 choices and pos [0, 2], positions 0
            // and 2 become true, and arrayId receives the field ids of entries 0 and 2 in that
            // order.
            if (pos.contains(i)) {
                checkSelected.put(i, true);
                arrayId.add(arrayChoices.get(i).getFieldid());
            } else {
                checkSelected.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Call this before the rows are bound. Both modes start with position 0 selected, and any num
     * other than 0 or 1 only stores the mode.
     */
    public void setHash(int num) {
        this.num = num;
        if (num == 0) { //单选
            radioHash(0);
        } else if (num == 1) {
            checkHash(new ArrayList<Integer>(Arrays.asList(0)));
        }

    }

    /**
     * Returns the adapter's own list, so a later checkHash call changes what callers already hold.
     */
    public ArrayList<String> getArrayId() {
        return arrayId;
    }
}
