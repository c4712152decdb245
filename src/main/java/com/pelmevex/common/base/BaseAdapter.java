/*
 * Adapter base for list views: the row count and items come from mdata, which subclasses fill.
 * getView hands each row straight to the subclass's getViewOn, passing the recycled convertView so
 * the subclass can reuse it.
 */
package com.pelmevex.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListAdapter over mdata; subclasses build rows in getViewOn.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater inflater;
    protected List<T> mdata;

    public BaseAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list not yet set counts as empty, so the list view shows no rows instead of failing.
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public T getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewOn(position, convertView, parent);
    }

    protected abstract View getViewOn(int position, View convertView, ViewGroup parent);
}
