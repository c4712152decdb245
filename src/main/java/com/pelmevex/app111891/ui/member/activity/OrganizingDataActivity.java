/*
 * Collects a user's profile (nickname, gender and avatar), uploads the avatar, saves the profile,
 * then either opens PersonIndexActivity or closes. On entry, a worker thread downloads an avatar
 * through Glide: a random built-in head, or the user's avatar URL when getIswechat() is "1". It
 * compresses the image and sends the path to the main-thread handler, which stores it in data. A
 * photo picked in the image selector replaces that default: onActivityResult compresses and
 * uploads it at once. The OK button either uploads the default avatar and saves the profile from
 * uploadPhoto's success callback, or saves the profile directly.
 */
package com.pelmevex.app111891.ui.member.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.ModifyAvatarResponseBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.nim.NimUtil;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import rx.functions.Action1;

public class OrganizingDataActivity extends BaseActivity{
    /**
     * Built-in avatar drawables; initView picks one with nextInt(head.length), giving an index
     * from 0 to 19 for these 20 entries.
     */
    public static int[] head={R.mipmap.p1,R.mipmap.p2,R.mipmap.p3,R.mipmap.p4,R.mipmap.p5,
            R.mipmap.p6,R.mipmap.p7,R.mipmap.p8,R.mipmap.p9,R.mipmap.p10,R.mipmap.p11,
            R.mipmap.p12,R.mipmap.p13,R.mipmap.p14,R.mipmap.p15,R.mipmap.p16,R.mipmap.p17,
            R.mipmap.p18,R.mipmap.p19,R.mipmap.p20};
    @Bind(R.id.iv_background)
    ImageView iv_background;
    @Bind(R.id.iv_user)
    ImageView iv_user;
    @Bind(R.id.iv_choose)
    ImageView iv_choose;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.iv_man)
    ImageView iv_man;
    @Bind(R.id.iv_woman)
    ImageView iv_woman;
    @Bind(R.id.tv_man)
    TextView tv_man;
    @Bind(R.id.tv_woman)
    TextView tv_woman;
    @Bind(R.id.bt_ok)
    Button bt_ok;
    /**
     * Passed to the image selector and checked again in onActivityResult, so both sides must use
     * this same value.
     */
    int REQUEST_CODE = 120;
    /**
     * photo is the original path of a picked image (empty until one is picked), file is its
     * compressed copy, data is the compressed default avatar handed over by the handler, and
     * compressFile is the worker thread's result before that hand-over.
     */
    private String photo ="",file,data,compressFile;
    private static final int DOWNLOAD_IMG = 1;
    /**
     * Set to true when OK uploads the default avatar; it tells uploadPhoto to save the profile
     * after the upload succeeds, and nothing resets it.
     */
    private boolean random = false;
    private UserItem userItem;
    private RxPermissions rxPermissions;
    /**
     * Written by whichever download thread runs, and only read inside that thread to block on the
     * Glide download.
     */
    private FutureTarget<File> future;
    /**
     * Created during field setup on the main thread, so it handles messages there; the download
     * threads send their result here. Any message's obj overwrites data, but only DOWNLOAD_IMG
     * hides the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //将子线程传过来的数据进行赋值
            data = (String) msg.obj;
            if(msg.what == DOWNLOAD_IMG){
                hideProgressDialog();
            }
        }
    };
    /**
     * When true, a successful save opens PersonIndexActivity; when false, the screen just
     * finishes.
     */
    private boolean isSkip = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_organizing_data;
    }

    @Override
    public void initPresenter() {

    }
    /**
     * Activity启动入口
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void startAction(Activity activity,UserItem useItem,boolean isSkip) {
        Intent intent = new Intent(activity, OrganizingDataActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("userItem",useItem);
        bundle.putBoolean("ISSKIP",isSkip);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);

        if (getIntent()!=null){
            Intent intent=getIntent();
            userItem=(UserItem)intent.getSerializableExtra("userItem");
            isSkip = intent.getBooleanExtra("ISSKIP",false);
        }
        // Gender starts as "2", the same value the woman icon sets, so OK passes its gender check
        // even if no gender is tapped.
        if(userItem!=null){
            userItem.setGender("2");
        }
        // An empty iswechat, or any value other than "1", takes a random built-in head; only "1"
        // uses the avatar URL already on userItem.
        if(TextUtils.isEmpty(userItem.getIswechat())||!userItem.getIswechat().equals("1")){
            // Final so that the Runnable below loads the same drawable that was just displayed.
            final int headIndex = new Random().nextInt(head.length);
            ImageLoaderUtils.displayCircleHead(this,iv_user,head[headIndex]);
            ImageLoaderUtils.displayBlurImageHead(this,iv_background,head[headIndex]);
            // The dialog stays up until the handler gets DOWNLOAD_IMG, which the thread sends even
            // when the download fails.
            showProgressDialog("头像上传中...");
            new Thread(new Runnable() {
                private File cacheFile;
                @Override
                public void run() {
                    // get() on the FutureTarget blocks until Glide finishes, which is why this
                    // runs on a worker thread and not the main thread.
                    future = Glide.with(mContext).load(head[headIndex]).downloadOnly(100, 100);
                    try {
                        cacheFile = future.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    // If get() threw, cacheFile stays null and an empty path is sent, so data ends
                    // up as an empty string.
                    compressFile = cacheFile == null ? "" : BaseUtil.compressFile(mContext,cacheFile.getAbsolutePath());
                    //获取解析好的数据之后需要发送到UI线程提示用户
                    Message message = Message.obtain();
                    message.obj = compressFile;
                    message.what = DOWNLOAD_IMG;
                    handler.sendMessage(message);
                }
            }).start();
        }else {
            // Shows the user's existing avatar URL, then downloads and compresses it the same way
            // as a built-in head.
            final String  avatar = userItem.getAvatar();
            ImageLoaderUtils.displayCircle(this,iv_user,avatar);
            ImageLoaderUtils.displayBlurImage(this,iv_background,avatar);
            showProgressDialog("头像上传中...");
            new Thread(new Runnable() {
                private File cacheFile;

                @Override
                public void run() {
                    /*
                    *           下载文件并且转存为本地文件
                    */
                    future = Glide.with(mContext).load(avatar).downloadOnly(100, 100);
                    try {
                        cacheFile = future.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    /*
                    *   根据file文件压缩生成另一个经过压缩过的file文件
                    */
                    compressFile = cacheFile == null ? "" : BaseUtil.compressFile(mContext,cacheFile.getAbsolutePath());
                    //获取解析好的数据之后需要发送到UI线程提示用户
                    Message message = Message.obtain();
                    message.obj = compressFile;
                    message.what = DOWNLOAD_IMG;
                    handler.sendMessage(message);
                }
            }).start();
        }
        // The nickname shown here is read back from this view when the profile is saved.
        tv_nickname.setText(userItem.getUsername());
        WwyUtil.setButtonStyle1(bt_ok);
        commonTitleBar.setTitle("完善资料");
        commonTitleBar.setLeftAllGone();
        // A LOGIN event delivered through mRxManager finishes this screen; both save paths below
        // post LOGIN themselves after a successful save.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    @OnClick({R.id.iv_choose,R.id.iv_man,R.id.iv_woman,R.id.bt_ok})
    public void onClicks(View v){
        switch (v.getId()) {
            case R.id.iv_choose:
                // RxPermissions emits true only when both storage and camera are granted;
                // otherwise the dialog offers the app's settings page.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The picked image comes back in onActivityResult under
                                    // REQUEST_CODE.
                                    BaseUtil.skipImageSelector(OrganizingDataActivity.this,"请选择图片",1,REQUEST_CODE,true,false);
                                } else {
                                    AskForPermission("当前应用读写手机存储或者相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
                                }
                            }
                        });
                break;
            case R.id.iv_man:
                // The two gender buttons mirror each other: the tapped icon and label are
                // highlighted, the other pair is dimmed, and userItem gets "1" here or "2" below.
                iv_man.setImageResource(R.mipmap.icon_nan_pressed);
                tv_man.setTextColor(ContextCompat.getColor(mContext,R.color._4c4c4c));
                iv_woman.setImageResource(R.mipmap.icon_nv_normal);
                tv_woman.setTextColor(ContextCompat.getColor(mContext,R.color.gray_99));
                if(userItem!=null){
                    userItem.setGender("1");
                }
                break;
            case R.id.iv_woman:
                iv_woman.setImageResource(R.mipmap.icon_nv_pressed);
                tv_woman.setTextColor(ContextCompat.getColor(mContext,R.color._4c4c4c));
                iv_man.setImageResource(R.mipmap.icon_nan_normal);
                tv_man.setTextColor(ContextCompat.getColor(mContext,R.color.gray_99));
                if(userItem!=null){
                    userItem.setGender("2");
                }
                break;
            case R.id.bt_ok:
                // This check fails only if userItem holds a gender other than "1" or "2"; initView
                // already sets "2".
                if("1".equals(userItem.getGender())||"2".equals(userItem.getGender())){
                    // Default-avatar path. For example, with photo "" and data holding a
                    // compressed path, random becomes true, the avatar is uploaded, and
                    // uploadPhoto saves on success. With photo set, the profile is saved right
                    // away, since that photo was uploaded in onActivityResult.
                    if(WwyUtil.isEmpty(photo)&&!WwyUtil.isEmpty(data)){     //上传默认图片
                        random = true;  //默认头像
                        uploadPhoto(BaseUtil.endcodeBase64File(data));
                        NimUtil.updatehead(data);
                    }
                    // Skipped once random is true, so the default-avatar path saves the profile
                    // once, after its upload, and not here as well.
                    if(!random){
                        userItem.setUsername(tv_nickname.getText().toString());
                        // This local data shadows the field holding the default avatar path; here
                        // it is the save request body built from userItem.
                        String data = WwyUtil.setSaveUserData(userItem);
                        mRxManager.add(Api.getDefault(2).saveUserData(data)
                                .compose(RxHelper.<Object>handleResult())
                                .subscribe(new RxSubscriber<Object>(mContext,false) {
                                    @Override
                                    public void onStart() {
                                        showProgressDialog("登录中...");
                                    }

                                    @Override
                                    protected void _onNext(Object o) {
                                        // The updated user is stored app-wide before LOGIN is
                                        // posted, and the dialog is hidden before the screen
                                        // leaves.
                                        AppApplication.getInstance().setUserItem(userItem);
                                        //发送登录的event
                                        mRxManager.post("LOGIN","");
                                        hideProgressDialog();
                                        if(isSkip){
                                            startActivitySingle(PersonIndexActivity.class);
                                        }else {
                                            finish();
                                        }
                                    }
                                    @Override
                                    protected void _onError(String message) {
                                        // On failure the screen stays open, so the user can tap OK
                                        // again.
                                        showShortToast("保存失败!");
                                        hideProgressDialog();
                                    }
                                }));
                    }
                }else {
                    showShortToast("您还没有选着性别哦！亲");
                }
                break;
        }
    }

    /**
     * The listener passed to the dialog opens this app's details page in system settings, using a
     * "package:" URI built from getPackageName().
     */
    private void AskForPermission(String reason){
        ShowAleryDialog("提示", reason, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取头像回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a selector result with RESULT_OK is handled; a cancelled pick leaves photo and the
        // default avatar as they were.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> mList = data.getStringArrayListExtra("result");
                if (mList != null && mList.size()>0) {
                    BaseUtil.showProgress(mContext,"图片处理中...");
                    // photo is set before compression, so even if compression fails, OK no longer
                    // uploads the default avatar.
                    photo = mList.get(0);
                    /**
                     * 压缩图片得到file包装类，进行上传
                     */
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Compression runs off the main thread; NimUtil.updatehead gets the
                            // original path, while display and upload use the compressed copy.
                            file = BaseUtil.compressFile(OrganizingDataActivity.this,photo);
                            NimUtil.updatehead(photo);
                            // The display calls and the upload request go back to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BaseUtil.dismissProgress();
                                    // An empty compressed path means compression produced nothing;
                                    // then nothing is uploaded and a toast asks for another
                                    // picture.
                                    if(!TextUtils.isEmpty(file)){
                                        ImageLoaderUtils.displayCircle(OrganizingDataActivity.this,iv_user,file);
                                        ImageLoaderUtils.displayBlurImage(OrganizingDataActivity.this,iv_background,file);
                                        String data = BaseUtil.endcodeBase64File(file);
                                        uploadPhoto(data);
                                    }else {
                                        showShortToast("头像错误，请选择其他头像");
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * 头像上传
     */
    private void uploadPhoto(String data){
        // data is the Base64 text of a compressed image file, which WwyUtil.setUploadData wraps
        // into the request body.
        String uploadData = WwyUtil.setUploadData(data);
        mRxManager.add(Api.getDefault(2).saveUserHead(uploadData).compose(RxHelper.<ModifyAvatarResponseBean>handleResult())
                .subscribe(new RxSubscriber<ModifyAvatarResponseBean>(mContext,false) {

                    @Override
                    protected void _onNext(ModifyAvatarResponseBean modifyAvatarResponseBean) {
                        // The server's avatar URL replaces the one on userItem and is stored
                        // app-wide before any profile save.
                        userItem.setAvatar(modifyAvatarResponseBean.getAvatar());
                        AppApplication.getInstance().setUserItem(userItem);
                        // Only the default-avatar path sets random, so only that path saves the
                        // profile here; a picked photo's upload stops after storing the avatar.
                        if(random){     //改头像成功后
                            userItem.setUsername(tv_nickname.getText().toString());
                            String data = WwyUtil.setSaveUserData(userItem);
                            mRxManager.add(Api.getDefault(2).saveUserData(data)
                                    .compose(RxHelper.<Object>handleResult())
                                    .subscribe(new RxSubscriber<Object>(mContext,false) {
                                        @Override
                                        public void onStart() {
                                            showProgressDialog("登录中...");
                                        }

                                        @Override
                                        protected void _onNext(Object o) {
                                            AppApplication.getInstance().setUserItem(userItem);
                                            //发送登录的event
                                            mRxManager.post("LOGIN","");
                                            hideProgressDialog();
                                            if(isSkip){
                                                startActivitySingle(PersonIndexActivity.class);
                                            }else {
                                                finish();
                                                // Applies the bottom_top and bottom_out animations
                                                // to this finish; the bt_ok save path finishes
                                                // without them.
                                                overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
                                            }
                                        }
                                        @Override
                                        protected void _onError(String message) {
                                            showShortToast("保存失败!");
                                            hideProgressDialog();
                                        }
                                    }));
                        }
                    }
                    // Upload errors show nothing; on the default-avatar path the profile is then
                    // not saved, and tapping OK again repeats the upload because random stays
                    // true.
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the compressed copies this screen made: the picked photo's copy in file and the
        // default avatar's copy in data. The original image at photo is left in place.
        if (!StringUtils.isEmpty(file)) {
            File filetemp = new File(file);
            filetemp.delete();
        }
        if(!TextUtils.isEmpty(data)){
            final File file = new File(data);
            file.delete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so Activity's default back handling does not run and
        // the screen stays open; other keys keep their default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showShortToast("请完善您的用户资料!");
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
