/*
 * Lays out up to nine thumbnails from WfxImgsBean items as square cells. setList rebuilds the
 * child ImageViews and loads each thumb with Glide. onMeasure picks the cell size and row count
 * from the child count, and onLayout places the children by index using the measured cell size. A
 * tap on a cell reports that cell's index to the listener.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmevex.app111891.bean.WfxImgsBean;

import java.util.List;

/**
 * 九宫格图片: 1 张时显示为宽度 2/3 的大图, 4 张时 2 列, 其余 3 列(最多 9 张, 显示缩略图 thumb)。
 * 点击第 i 张图回调 OnItemClickListener.onItemClick(view, i)。
 */
public class MultiImageView extends ViewGroup {
    private static final int MAX = 9;
    private OnItemClickListener mOnItemClickListener;
    /**
     * This is the space between cells, 4 dp converted to pixels once.
     */
    private final int mGap;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<WfxImgsBean> list) {
        // Each call replaces the previous images. Items beyond MAX are ignored.
        removeAllViews();
        for (int i = 0; i < Math.min(list.size(), MAX); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            // The loop index is copied into a final local, so each click handler reports its own
            // cell.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(list.get(i).getThumb()).centerCrop().into(imageView);
        }
    }

    private int columns() {
        int count = getChildCount();
        // One image gets one column, exactly four get a 2x2 grid, and any other count uses three
        // columns, including zero children.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // With four images, the cells are still a third of the width, so the 2x2 grid leaves the
        // right third empty. For example, a width of 308 px with a 4 px gap gives cells of 100 px,
        // while a single image gets 205 px.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * mGap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        // This is a ceiling division. For example, 5 images in 3 columns give (5+2)/3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // With 2 rows of 100 px and a 4 px gap, the height is 204. With no children, the height is
        // 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Layout reuses the width set in onMeasure, so every child must have been measured
            // first.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cell + mGap);
            int top = getPaddingTop() + (i / columns) * (cell + mGap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
