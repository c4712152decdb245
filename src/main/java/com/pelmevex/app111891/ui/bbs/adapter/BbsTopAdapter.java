/*
 * Shows forum section shortcuts as cells with an icon and a name; the first cell uses a different
 * leading spacer from the rest. Tapping any cell except the last opens SectionListActivity with
 * that item's target_id passed as "fid".
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.ui.bbs.activity.SectionListActivity;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BbsTopAdapter extends BaseQuickAdapter<BootBean.BbsTopBean, BaseViewHolder> {

    private Context context;
    /**
     * Holds the same list reference that is given to the superclass, so click lookups by position
     * read the same items that are displayed.
     */
    private List<BootBean.BbsTopBean> arrayBean = new ArrayList<>();

    public BbsTopAdapter(Context context, List<BootBean.BbsTopBean> bean) {
        super(R.layout.bbs_top_adapter, bean);
        this.context = context;
        this.arrayBean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, BootBean.BbsTopBean bean) {
        // indexOf searches the data by equals() on every bind. Only the item found at index 0 gets
        // space_80; every other item gets space_100.
        if (getData().indexOf(bean) == 0) {
            helper.getView(R.id.space_80).setVisibility(View.VISIBLE);
            helper.getView(R.id.space_100).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.space_80).setVisibility(View.GONE);
            helper.getView(R.id.space_100).setVisibility(View.VISIBLE);
        }

        ImageLoaderUtils.display_block(context, (ImageView) helper.getView(R.id.image_icon), bean.getIcon());
        helper.setText(R.id.text_name, bean.getBlockname());

        // This is registered again on every bind. Each copy behaves the same because it reads
        // arrayBean by position instead of the bound bean.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the last item opens nothing
                if (position != arrayBean.size() - 1) {
                    Intent intent = new Intent(context, SectionListActivity.class);
                    intent.putExtra("fid", arrayBean.get(position).getTarget_id());
                    context.startActivity(intent);
                }
            }
        });
    }
}
