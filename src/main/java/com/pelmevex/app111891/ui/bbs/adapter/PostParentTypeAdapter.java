/*
 * Shows a horizontal strip of category chips, one TextView built in code for each TypesEntity. The
 * chip at mSelectPostion is drawn in accent colors and the others in plain ones. A click moves the
 * selection to the clicked row, rebinds every row so only one chip stays highlighted, and then
 * tells the onSelectListener, if one is set, which position was picked.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.PostTypeResponseBean;

import java.util.List;

/**
 * 发帖分类（一级）横向选择条：选中项高亮，点击后回调 onSelect(位置)。
 */
public class PostParentTypeAdapter extends RecyclerView.Adapter<PostParentTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mData;
    /**
     * Defaults to 0, so the first chip is highlighted until this changes. setmSelectPostion does
     * not redraw, so call it before the list is bound or notify the adapter afterwards.
     */
    private int mSelectPostion;
    private OnMoreListener mOnMoreListener;
    private onSelectListener mOnSelectListener;

    public PostParentTypeAdapter(Context context, List<PostTypeResponseBean.FronttypesEntity.TypesEntity> data) {
        mContext = context;
        mData = data;
    }

    public void setmSelectPostion(int selectPostion) {
        mSelectPostion = selectPostion;
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        mOnMoreListener = onMoreListener;
    }

    public void setmOnSelectListener(onSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // This is 8dp in pixels. At density 2, pad is 16, which gives 32 px of side padding, 16 px
        // top and bottom, and a 16 px gap before the next chip.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(2 * pad, pad, 2 * pad, pad);
        textView.setTextSize(14);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, pad, 0);
        textView.setLayoutParams(params);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean selected = position == mSelectPostion;
        holder.textView.setText(mData.get(position).getName());
        holder.textView.setTextColor(mContext.getResources().getColor(selected ? R.color.white : R.color.font_1));
        // A new drawable is made on each bind because the fill color depends on selection.
        GradientDrawable background = new GradientDrawable();
        // The corner radius is twice the top padding, 32 px in the density-2 example, which rounds
        // the chip ends.
        background.setCornerRadius(holder.textView.getPaddingTop() * 2);
        background.setColor(mContext.getResources().getColor(selected ? R.color.colorAccent : R.color.bg_1));
        holder.textView.setBackgroundDrawable(background);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after rows shift.
                int position = holder.getAdapterPosition();
                mSelectPostion = position;
                // Selection is only a stored index, so without a full rebind the chip clicked
                // before would keep its highlight.
                notifyDataSetChanged();
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no chips.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    public interface OnMoreListener {
        void onMoreClick();
    }

    public interface onSelectListener {
        void onSelect(int postion);
    }
}
