/*
 * Vertical LinearLayout that mirrors an adapter without scrolling or recycling. setAdapter
 * registers a DataSetObserver and builds the rows. Every change or invalidation from the adapter
 * clears all children and asks getView again for each position.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 帖子下的评论列表：不滚动的竖向布局，逐行放入 adapter 的 getView，
 * adapter notifyDataSetChanged 时重新生成各行（列表放在 RecyclerView 的条目里，所以不用 ListView）。
 */
public class CommentListView extends LinearLayout {

    private BaseAdapter mAdapter;

    /**
     * Kept in a field so the same observer instance can be unregistered when a new adapter
     * replaces the old one.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        bindViews();
    }

    private void bindViews() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is always null, so each rebind creates every row fresh.
            addView(mAdapter.getView(i, null, this));
        }
    }
}
