/*
 * Renders each Pricebean as a styled CheckBox inside a price_item row. Each bind restores the
 * box's label, tag and checked state from the bean. A click does not touch the bean: it looks up
 * the item's position and posts it on the "NOTIFY_ADAPTER" channel through a new RxManager, so any
 * change to the check flags has to come from whoever receives that event.
 */
package com.pelmevex.app111891.ui.wallet.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.wallet.bean.Pricebean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.List;

public class PriceAdapter extends BaseQuickAdapter<Pricebean, BaseViewHolder> {
    public PriceAdapter(List<Pricebean> data) {
        super(R.layout.price_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Pricebean item) {
        final CheckBox ck = helper.getView(R.id.ck);

        // Builds a state drawable from three shapes and a matching text color list, all derived
        // from BaseUtil.getEndColor() and white. These colors are parsed again on every bind.
        ck.setBackground(BaseUtil.addStateDrawable(DeviceConfig.context,
                BaseUtil.createShape(1, 8, Color.parseColor(BaseUtil.getEndColor()), Color.parseColor("#ffffff")),
                BaseUtil.createShape(1, 8, mContext.getResources().getColor(R.color.white), Color.parseColor(BaseUtil.getEndColor())),
                BaseUtil.createShape(1, 8, mContext.getResources().getColor(R.color.white), Color.parseColor(BaseUtil.getEndColor()))
        ));
        ck.setTextColor(BaseUtil.createColorStateList(Color.parseColor(BaseUtil.getEndColor()), mContext.getResources().getColor(R.color.white)));
        ck.setText(item.getName());
        // The tag holds the bean's value from getVlue, so code holding only the view can still
        // read it.
        ck.setTag(item.getVlue());
        // Setting this from the bean on every bind keeps a recycled view from showing the previous
        // row's checked state.
        ck.setChecked(item.ischeck());
        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up from the item when the click happens, not taken from
                // the holder at bind time.
                int position = getPosition(item);
                (new RxManager()).post("NOTIFY_ADAPTER", position);
            }
        });
    }
}
