/*
 * Binds each PostTypeChildBean to a row with a title and a single-line input, and writes what the
 * user types back into that bean. The views are built in code on a row's first bind and reused
 * when the row is recycled. Each input's tag points at the bean it shows now, and the input's one
 * text watcher writes through that tag.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.PostTypeChildBean;
import com.pelmevex.common.baserx.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发帖分类（二级）选项：每行一个标题和一个输入框，输入内容写回该选项的 value。
 * 行布局的根是一个横向 LinearLayout，标题和输入框在第一次绑定时加进去。
 */
public class PostChildTypeAdapter extends BaseQuickAdapter<PostTypeChildBean, BaseViewHolder> {

    public PostChildTypeAdapter(int layoutResId, List<PostTypeChildBean> data, RxManager rxManager) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostTypeChildBean item) {
        ViewGroup root = (ViewGroup) helper.getConvertView();
        // A new row has no children, while a recycled row already holds the title at index 0 and
        // the input at 1, so the views and the watcher are added only once per row.
        if (root.getChildCount() == 0) {
            TextView title = new TextView(mContext);
            title.setTextColor(mContext.getResources().getColor(R.color.font_1));
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final EditText value = new EditText(mContext);
            value.setSingleLine(true);
            value.setHint("请输入");
            value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag holds the option this row shows now, so a recycled row writes to the right one.
                    ((PostTypeChildBean) value.getTag()).setValue(s.toString());
                }
            });
            // A width of 0 with weight 1 makes the input take the space the title leaves, which
            // only applies when the row root is a LinearLayout.
            root.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        ((TextView) root.getChildAt(0)).setText(item.getTitle());
        EditText value = (EditText) root.getChildAt(1);
        // The tag must change before setText, because setText fires afterTextChanged. In the other
        // order, a row moving from item A to item B would write B's value into A, and on a row's
        // first bind the null tag would throw.
        value.setTag(item);
        // setText(null) shows empty text, so the watcher stores an empty string into an item whose
        // value was null.
        value.setText(item.getValue());
    }
}
