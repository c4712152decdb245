// Stand-in for the unserved com.wevey.selector NormalSelectionDialog: a bottom dialog with a title, one button per item and a cancel button.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class NormalSelectionDialog {

    private final Builder builder;
    private final Dialog dialog;
    private final LinearLayout items;

    private NormalSelectionDialog(final Builder b) {
        builder = b;
        Context context = b.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (b.titleVisible) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(b.titleText);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleTextSize);
            if (b.titleTextColor != 0) {
                title.setTextColor(ContextCompat.getColor(context, b.titleTextColor));
            }
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(b.titleHeight)));
        }
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        Button cancel = newButton(b.cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setDataList(List<String> list) {
        items.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Button button = newButton(list.get(i));
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.listener != null) {
                        builder.listener.onItemClick(button, position);
                    }
                }
            });
            items.addView(button);
        }
    }

    public void show() {
        dialog.show();
        int width = (int) (builder.context.getResources().getDisplayMetrics().widthPixels * builder.itemWidth);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private Button newButton(String text) {
        Button button = new Button(builder.context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.itemTextSize);
        if (builder.itemTextColor != 0) {
            button.setTextColor(ContextCompat.getColor(builder.context, builder.itemTextColor));
        }
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(builder.itemHeight)));
        return button;
    }

    private int dp(int v) {
        return (int) (v * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private boolean titleVisible;
        private int titleHeight = 50;
        private String titleText;
        private int titleTextSize = 14;
        private int titleTextColor;
        private int itemHeight = 45;
        private float itemWidth = 1f;
        private int itemTextColor;
        private int itemTextSize = 14;
        private String cancelText = "取消";
        private DialogOnItemClickListener listener;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setlTitleVisible(boolean visible) {
            titleVisible = visible;
            return this;
        }

        /** In dp. */
        public Builder setTitleHeight(int height) {
            titleHeight = height;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        /** In sp. */
        public Builder setTitleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        /** A colour resource id. */
        public Builder setTitleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        /** In dp. */
        public Builder setItemHeight(int height) {
            itemHeight = height;
            return this;
        }

        /** Fraction of the screen width. */
        public Builder setItemWidth(float width) {
            itemWidth = width;
            return this;
        }

        /** A colour resource id. */
        public Builder setItemTextColor(int colorRes) {
            itemTextColor = colorRes;
            return this;
        }

        /** In sp. */
        public Builder setItemTextSize(int size) {
            itemTextSize = size;
            return this;
        }

        public Builder setCancleButtonText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
