/*
 * Binds each LocalVedio to an item_video cell. Its duration text goes into tv_time, and its path
 * goes to the supplied MediaImageLoader for iv_video.
 */
package com.pelmevex.app111891.ui.shoot;

import android.content.Context;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.shoot.video.LocalVedio;
import com.pelmevex.app111891.ui.shoot.video.MediaImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<LocalVedio,BaseViewHolder> {
    Context context;
    MediaImageLoader loader;

    public VideoAdapter(Context context, List<LocalVedio> data, MediaImageLoader loader) {
        super(R.layout.item_video, data);
        this.context = context;
        this.loader = loader;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalVedio item) {
        // The duration may still be unset on the first bind. It appears once the item is updated
        // and the row is rebound.
        helper.setText(R.id.tv_time, item.getDuration());
        loader.displayImage(item.getPath(), helper.getView(R.id.iv_video));
    }


}
