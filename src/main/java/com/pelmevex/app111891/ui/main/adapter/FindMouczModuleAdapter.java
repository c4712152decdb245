/*
 * Grid adapter for built-in channels: each cell shows a channel's name, icon and an optional tag
 * badge. A tap copies the channel into a Mods and passes it to SkipUtil.jump. Cells are reused
 * through a ViewHolder kept as the view's tag, with fields bound by ButterKnife from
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

import java.util.List;

public class FindMouczModuleAdapter extends BaseAdapter<FindBean.ChannelEntity> {
     /**
      * Kept for the click handler; image loading uses the base class's mContext.
      */
     Context context;
    
    public FindMouczModuleAdapter(Context context, List<FindBean.ChannelEntity> mModuleList) {
        super(context);
        // The list reference is stored as given, with no cast, so any List type works and its
        // later changes show up in the grid.
        mdata = mModuleList;
        this.context=context;
    }

    
    @Override
    protected View getViewOn(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its holder attached as the tag; a reused cell reads its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_module, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        FindBean.ChannelEntity mChannelEntity = mdata.get(position);

        if (mChannelEntity != null) {
            holder.txtName.setText(mChannelEntity.getName());
            ImageLoaderUtils.display(mContext, holder.imgIcon, mChannelEntity.getIcon());
            // For example, "xin" maps to icon_newest, while an unmatched flag leaves mResId at 0
            // and hides the badge. Visibility is set in every branch, so reused cells drop old
            // badges.
            if (!TextUtils.isEmpty(mChannelEntity.getFlag())) {
                int mResId = 0;
                switch (mChannelEntity.getFlag()) {
                    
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



        // A null entry returns before any Mods or click listener is made.
        if (mChannelEntity == null) {
            return convertView;
        }
        // Built per bind and captured as final, so the click sends this entry's id, name, code,
        // data and login requirement.
        final Mods mods=new Mods();

        mods.setId(mChannelEntity.getId());
        mods.setName(mChannelEntity.getName());
        mods.setCode(mChannelEntity.getCode());
        mods.setData(mChannelEntity.getData());
        mods.setRequiredlogin(mChannelEntity.getRequiredlogin());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipUtil.jump(context,mods);
            }
        });
        return convertView;
    }
    
    /**
     * Fields are filled by the generated ViewBinder when ButterKnife.bind runs in the constructor.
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
