// Stand-in for the unserved XhsEmoticonsKeyboard PageSetAdapter: the emoticons shown in the keyboard's panel and the listener told of taps.
package sj.keyboard.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.emoji.EmojiBean;

import java.util.List;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * A flat BaseAdapter for one grid; the library's PageSetAdapter is a PagerAdapter of emoticon page
 * sets.
 */
public class PageSetAdapter extends BaseAdapter {

    private final List<?> emoticons;
    private final EmoticonClickListener listener;

    /**
     * emoticons holds EmojiBean and EmoticonEntity items.
     */
    public PageSetAdapter(List<?> emoticons, EmoticonClickListener listener) {
        this.emoticons = emoticons;
        this.listener = listener;
    }

    public EmoticonClickListener getListener() {
        return listener;
    }

    @Override
    public int getCount() {
        return emoticons.size();
    }

    @Override
    public Object getItem(int position) {
        return emoticons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv.setPadding(0, 12, 0, 12);
        }
        Object o = getItem(position);
        tv.setText(o instanceof EmojiBean ? ((EmojiBean) o).emoji
                : o instanceof EmoticonEntity ? ((EmoticonEntity) o).getContent() : "");
        return tv;
    }
}
