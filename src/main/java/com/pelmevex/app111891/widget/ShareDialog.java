/*
 * A share dialog built from the library's NormalShareDialog. It offers a WeChat item and a
 * copy-link item, both with the same icon. SharechildAdapter receives the link data, the result
 * listener and this dialog, and the dialog shows itself as soon as it is constructed.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.ShareBean;
import com.pelmevex.app111891.ui.main.adapter.SharechildAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.NormalShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板(微信、复制链接), 创建即显示。分享网页 url, 缩略图 icon, 标题 title, 描述 content,
 * 结果回调 listener。
 */
public class ShareDialog extends NormalShareDialog {

    public ShareDialog(Context context, UMShareListener listener, String icon, String url, String title, String content) {
        super(context);
        List<ShareBean> items = new ArrayList<>();
        // The WeChat entry carries a SHARE_MEDIA platform and no action string.
        items.add(new ShareBean(R.mipmap.share_icon, "微信", SHARE_MEDIA.WEIXIN, null));
        // Copy link has no platform and is marked by the string "copy" instead.
        items.add(new ShareBean(R.mipmap.share_icon, "复制链接", null, "copy"));
        SharechildAdapter adapter = new SharechildAdapter(context, items, listener, this);
        // The last three arguments to setShareData are passed as null.
        adapter.setShareData(icon, url, title, content, null, null, null);
        setAdapter(adapter);
        // Showing from the constructor means that creating the object opens the dialog, so callers
        // need no show call.
        show();
    }
}
