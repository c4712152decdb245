/*
 * Grid adapter for floor channels: each cell shows a channel's name, icon and an optional tag
 * badge. A tap turns the channel into a Mods and hands it to SkipUtil.jump. Cells are reused
 * through a ViewHolder stored as the view's tag, whose fields ButterKnife binds from
 * item_find_module.
 */
package com.pelmevex.app111891.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.FindBean;
import com.pelmevex.app111891.bean.Mods;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.common.base.BaseAdapter;
import com.pelmevex.common.commonutils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class FindDefinedModuleAdapter extends BaseAdapter<FindBean.FloorChannelEntity.ChannelEntityX> {

    /**
     * Kept for the click handler; image loading uses the base class's mContext.
     */
    Context context;

    public FindDefinedModuleAdapter(Context context, List<FindBean.FloorChannelEntity.ChannelEntityX> mModuleList) {
        super(context);
        // The cast requires the caller's list to be an ArrayList, since any other List type throws
        // ClassCastException here. The reference is stored as given, so later changes to that list
        // show up in the grid.
        mdata = (ArrayList<FindBean.FloorChannelEntity.ChannelEntityX>) mModuleList;
        this.context=context;
    }

    @Override
    protected View getViewOn(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new cell, so it is inflated and its holder attached as the
        // tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_module, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FindBean.FloorChannelEntity.ChannelEntityX mChannelEntityX = mdata.get(position);

        if (mChannelEntityX != null) {
            holder.txtName.setText(mChannelEntityX.getName());
            ImageLoaderUtils.display(mContext, holder.imgIcon, mChannelEntityX.getIcon());

            // Known flags map to a badge: for example, "hot" sets icon_hot and shows it, while an
            // unknown flag such as "top" leaves mResId at 0 and hides it. Every branch sets
            // visibility, so a reused cell never shows a stale badge.
            if (!TextUtils.isEmpty(mChannelEntityX.getFlag())) {
                int mResId = 0;
                switch (mChannelEntityX.getFlag()) {

                    case "new":
                        mResId = R.mipmap.icon_new;
                        break;
                    case "hot":
                        mResId = R.mipmap.icon_hot;
                        break;
                    case "xin":
                        mResId = R.mipmap.icon_newest;
                        break;
                    case "re":
                        mResId = R.mipmap.icon_re;
                        break;
                }

                if (mResId != 0) {
                    holder.img_tag.setImageResource(mResId);
                }

                holder.img_tag.setVisibility(mResId == 0 ? View.GONE : View.VISIBLE);
            } else {
                holder.img_tag.setVisibility(View.GONE);
            }

        }

        // A null entry gets no Mods and no new click listener.
        if (mChannelEntityX == null) {
            return convertView;
        }
        // The final Mods lets the anonymous listener capture this entry's values rather than
        // looking up a position later.
        final Mods mods=new Mods();

        mods.setId(mChannelEntityX.getId());
        mods.setName(mChannelEntityX.getName());
        mods.setCode(mChannelEntityX.getCode());
        mods.setData(mChannelEntityX.getData());
        mods.setRequiredlogin(mChannelEntityX.getRequiredlogin());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipUtil.jump(context,mods);
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by the generated ViewBinder when the constructor calls ButterKnife.bind.
     */
    class ViewHolder {

        @Bind(R.id.img_icon)
        ImageView imgIcon;

        @Bind(R.id.txt_name)
        TextView txtName;

        @Bind(R.id.img_tag)
        ImageView img_tag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
