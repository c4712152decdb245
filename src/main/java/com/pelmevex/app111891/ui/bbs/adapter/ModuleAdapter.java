/*
 * List adapter for module names that highlights the row at cIndex: it shows a left bar in
 * BaseUtil's end color and uses darker text. Other rows hide the bar and use grey text. setcIndex
 * only stores the new index, so the highlight moves only after the rows are bound again.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.bean.SelectModuleChildBean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.base.BaseAdapter;

import java.util.ArrayList;

public class ModuleAdapter extends BaseAdapter<SelectModuleChildBean> {

    /**
     * Starts at 0, so the first row is highlighted. An index outside the list highlights no row.
     */
    private int cIndex = 0;

    public ModuleAdapter(Context context, ArrayList<SelectModuleChildBean> mModuleList) {
        super(context);
        this.mdata = mModuleList;
    }

    public void setcIndex(int cIndex) {
        this.cIndex = cIndex;
    }

    @Override
    protected View getViewOn(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The row is inflated once and its holder is kept in the view tag, so reused views skip
        // the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_module, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.viewLeft.setBackgroundColor(BaseUtil.getEndColor_int());
        // INVISIBLE keeps the bar's space, so the text does not shift when the selection changes.
        holder.viewLeft.setVisibility((cIndex == position) ? View.VISIBLE : View.INVISIBLE);
        holder.txtModuleName.setTextColor(mContext.getResources().
                getColor((cIndex == position ? R.color.gray_4C : R.color._999999)));

        SelectModuleChildBean mSelectModuleItemBean = mdata.get(position);
        if (mSelectModuleItemBean != null) {
            holder.txtModuleName.setText(mSelectModuleItemBean.getName());
        }
        return convertView;
    }

    ColorStateList SelectorTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{},
        };
        return new ColorStateList(states, new int[]{
                R.color.gray_4C,
                R.color._999999,
        });
    }

    /**
     * Filled by ButterKnife.bind through the generated ModuleAdapter$ViewHolder$$ViewBinder.
     * viewBottom is bound but getViewOn never touches it.
     */
    class ViewHolder {
        @Bind(R.id.view_left)
        View viewLeft;
        @Bind(R.id.txt_module_name)
        TextView txtModuleName;
        @Bind(R.id.view_bottom)
        View viewBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
