/*
 * Fills a grid of share targets and handles taps on them. Each tapped cell first closes the host
 * share dialog. A cell with a platform sends a web-link share to that platform; a cell without one
 * runs its named action: copy, collect, report, delete, push or move. The link, text and ids come
 * from fields set by setShareData, setTid and setType, and are read only at tap time, so they must
 * be set before the user taps. Collect and delete go to the callback given to setSharedSon.
 */
package com.pelmevex.app111891.ui.main.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.ShareBean;
import com.pelmevex.app111891.ui.bbs.activity.SelectModuleActivity;
import com.pelmevex.app111891.ui.manage.activity.PushContentActivity;
import com.pelmevex.app111891.utils.ShareCallBack_Son;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.wevey.selector.dialog.NormalShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享子条目适配器
 */

public class SharechildAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    /**
     * Passed to every platform share so the caller hears the share result.
     */
    private UMShareListener umShareListener;
    /**
     * The dialog that holds this grid; it is dismissed on every cell tap.
     */
    private NormalShareDialog dialog;
    private NormalSelectionDialog btmdialog;
    /**
     * Page data for the share and for the actions; all of these stay null until setShareData or
     * the single setters run.
     */
    private String iconurl,url,title,content,fid,tid,type;
    private ShareCallBack_Son sharedSon;

    public SharechildAdapter(Context context, List<ShareBean> data, UMShareListener umShareListener,
                             NormalShareDialog dialog) {
        // Each ShareBean becomes one cell built from share_item_lay.
        super(R.layout.share_item_lay, data);
        this.umShareListener = umShareListener;
        this.dialog = dialog;

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final com.pelmevex.app111891.bean.ShareBean contentBean) {
        // The icon is applied as a background resource, so getIcon must return a drawable resource
        // id.
        viewHolder.setBackgroundRes(R.id.share_icon, contentBean.getIcon());
        viewHolder.setText(R.id.share_text, contentBean.getName());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before any branch runs, so a tap with an unknown action
                // still closes the sheet.
                dialog.dismiss();
                // A non-null platform marks a share target; null marks an in-app action chosen by
                // getAction.
                if (contentBean.getShare_media() != null) {
                    UMImage image;
                    // With no icon url, the bundled share_icon mipmap becomes the thumbnail.
                    if(StringUtils.isEmpty(iconurl)){
                         image = new UMImage(mContext, R.mipmap.share_icon);
                    }else {
                         image = new UMImage(mContext, iconurl);
                    }
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(content);//描述
                    // The cast needs the adapter's context to be an Activity; the share result
                    // goes to umShareListener.
                    new ShareAction((Activity) mContext).setPlatform(contentBean.getShare_media())
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                } else {
                    // The action strings are matched exactly; an action matching none of them does
                    // nothing beyond closing the dialog.
                    if (TextUtils.equals(contentBean.getAction(), "copy")) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Only the link url goes to the clipboard, not the title or description.
                        cmb.setPrimaryClip(ClipData.newPlainText(null, url));
                        ToastUitl.showShort("内容已复制到剪切板");
                    } else if (TextUtils.equals(contentBean.getAction(), "collect")) {
                       sharedSon.collect();
                    } else if (TextUtils.equals(contentBean.getAction(), "report")) {
                       report();
                    } else if (TextUtils.equals(contentBean.getAction(), "delete")) {
                        sharedSon.delete();
                    } else if (TextUtils.equals(contentBean.getAction(), "push")) {
                       // Opens the push screen with the current type and tid.
                       PushContentActivity.startAction((Activity) mContext,type,tid);
                    } else if (TextUtils.equals(contentBean.getAction(), "move")) {
                        Intent intent = new Intent(mContext, SelectModuleActivity.class);
                        Bundle bundle = new Bundle();
                        // The move flag, together with fid and tid, tells SelectModuleActivity to
                        // move this item rather than start a plain module pick.
                        bundle.putSerializable("move",true);
                        bundle.putSerializable("fid", fid);
                        bundle.putSerializable("tid",tid);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * The parameters come in the order type, tid, fid, which differs from the field declaration
     * order, so callers must pass them positionally in this order.
     */
    public void setShareData(String iconurl,String url,String title,String content,String type,String tid,String fid) {
        this.iconurl=iconurl;
        this.url = url;
        this.title=title;
        this.content=content;
        this.type=type;
        this.tid=tid;
        this.fid=fid;
    }

    public void setSharedSon(ShareCallBack_Son sharedSon){
        this.sharedSon=sharedSon;
    }

    /**
     * Builds and shows a new reason picker on each call, replacing the field's earlier dialog.
     */
    private void report(){
        btmdialog =new NormalSelectionDialog.Builder(mContext)
                .setlTitleVisible(true)
                .setTitleHeight(65)
                .setTitleText("请选择举报的理由")
                .setTitleTextSize(14)
                .setTitleTextColor(R.color.colorPrimary)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        // Picking any reason only shows the success toast and closes the picker.
                        ToastUitl.showShort("举报成功！");
                    btmdialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        // The dialog receives the click position for each row, which is the index into this
        // four-entry list.
        ArrayList<String> list=new ArrayList<>();
        list.add("地域攻击");
        list.add("淫秽色情");
        list.add("营销诈骗");
        list.add("其他理由");
        btmdialog.setDataList(list);
        btmdialog.show();


    }

    /**
     * Changes only tid and leaves the other share data from setShareData as it was.
     */
    public void setTid(String tid){
        this.tid=tid;
    }

    public void setType(String type){
        this.type=type;
    }
}
