/*
 * Shows a grid of picked image paths for a reply, where an empty string is the "add image" slot
 * kept at the end of the list while fewer than four images are chosen. A tap on the empty slot
 * asks for storage and camera permission, then opens the image selector for the slots left. If
 * permission is refused, it shows a dialog that can open the app's settings. A tap on an image
 * opens a full-screen pager over the real images only. The delete control removes the image and
 * deletes its file. disposeData strips the empty slot, and removeImage puts it back.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.ReplyActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.imagePager.BigImagePagerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;


public class ReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private RxPermissions rxPermissions;

    public ReplyAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper,  final String item) {


        ImageView mImageView = helper.getView(R.id.img_selected);

        // A new RxPermissions is built on every bind and stored in the shared field, so a click
        // uses whichever instance was built last; mContext must be an Activity or the cast fails.
        rxPermissions = new RxPermissions((Activity) mContext);


        if (!TextUtils.isEmpty(item)){
            ImageLoaderUtils.display(mContext,mImageView,item);
        }else {
            mImageView.setImageResource(R.mipmap.icon_choose_image);
        }
        // INVISIBLE rather than GONE keeps the cell's layout the same size for the empty slot.
        helper.getView(R.id.lin_delete).setVisibility(TextUtils.isEmpty(item)?View.INVISIBLE:View.VISIBLE);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item)){
                    // RxPermissions folds both permissions into one Boolean, which is true only
                    // when every requested permission is granted.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                // Selector limit is four minus the real images, e.g. two chosen
                                // images with one empty slot give disposeData size 2, so 2 more
                                // may be picked.
                                BaseUtil.skipImageSelector((Activity) mContext,"请选择图片",4-disposeData(getData()).size(),ReplyActivity.REQ_SELECT_PHOTO,false,true);
                            } else {

                                AlertDialog dialog = new AlertDialog
                                        .Builder((Activity) mContext)
                                        .setTitle("提示")
                                        .setMessage("当前应用读写手机存储或者相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦")
                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The "package:" URI points the settings screen at
                                                // this app's own details page.
                                                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                                mContext.startActivity(intent);
                                            }
                                        }).create();

                                dialog.show();
                                // AlertDialog only returns its buttons once it has been shown, so
                                // the colours are set after show().
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseUtil.getEndColor_int());
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseUtil.getEndColor_int());


                            }
                        }
                    });



                }else {
                    // The pager gets the list without the empty slot; positions still match
                    // because that slot is always last.
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext,disposeData(getData()), helper.getAdapterPosition());

                }


            }
        });

        helper.getView(R.id.lin_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(item)){
                    removeImage(helper.getAdapterPosition());
                }
            }
        });



    }


    void removeImage(int position){

        List<String > mList = getData();
        // Removes the image file from storage as well as from the list.
        new File(mList.get(position)).delete();
        mList.remove(position);
        // restore the empty "add image" slot at the end
        if (!TextUtils.isEmpty(mList.get(mList.size() -1))){
            mList.add("");
        }
        // A full refresh is used because the positions after the removed one shift and a slot may
        // have been added.
        notifyDataSetChanged();


    }

    // Returns the list without the trailing empty "add image" slot
    List<String> disposeData(List<String> mData){



        // This assumes a trailing empty slot whenever the list is not a full four; e.g.
        // ["a","b",""] gives a copy ["a","b"], while four real paths return the same list
        // unchanged.
        if (mData.size() != 4 || TextUtils.isEmpty(mData.get(mData.size() - 1))) {

            List<String> images = new ArrayList<>();
            images.addAll(mData);
            images.remove(images.size() - 1);
            return images;
        }else {
            return mData;
        }

    }

}
