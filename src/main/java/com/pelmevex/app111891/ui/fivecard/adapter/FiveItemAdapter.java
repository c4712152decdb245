/*
 * Feeds an adapter-view list of areas, one five_item row per entry, highlighting the row whose
 * area name equals checkName. Each row's ViewHolder is kept in its view tag so recycled rows skip
 * the findViewById lookup.
 */
package com.pelmevex.app111891.ui.fivecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.ShopinfoArea;
import com.pelmevex.app111891.utils.BaseUtil;

import java.util.List;

public class FiveItemAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Reassigned on every getView call, so it holds only the most recently bound row's holder.
     */
    private ViewHolder vHolder = null;
    private List<ShopinfoArea> ares;
    private String checkName;

    public FiveItemAdapter(Context context, List<ShopinfoArea> ares, String checkName) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.ares = ares;
        this.checkName = checkName;

    }

    @Override
    public int getCount() {
        return ares.size();
    }

    @Override
    public ShopinfoArea getItem(int i) {
        return ares.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.five_item, parent, false);
            vHolder.item = (TextView) convertView.findViewById(R.id.item);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        // checkName must be non-null. Both branches set text colour and background, so a recycled
        // row that was highlighted loses its highlight when rebound to another area.
        if (checkName.equals(ares.get(position).getArea_name())) {
            vHolder.item.setTextColor(BaseUtil.getEndColor_int());
            vHolder.item.setBackgroundColor(context.getResources().getColor(R.color.five_bg));
        } else {
            vHolder.item.setTextColor(context.getResources().getColor(R.color.umeng_socialize_list_item_textcolor));
            vHolder.item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.five_button_bg));
        }
        vHolder.item.setText(ares.get(position).getArea_name());
        // The area id rides on the TextView tag for code that later reads the clicked row.
        vHolder.item.setTag(ares.get(position).getId());

        return convertView;
    }

    class ViewHolder {
        TextView item;
    }
}
