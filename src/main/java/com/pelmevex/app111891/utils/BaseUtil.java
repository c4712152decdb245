/*
 * Gathers static helpers shared across screens: theme gradients and state drawables, login and
 * phone checks, ad filtering, date and size conversion, shared animations, image selection,
 * compression and Base64. It also keeps one process-wide progress dialog and settings in the
 * "app_setting" preferences, including an unread count that is saved and broadcast. Static state
 * sets an order: headurl before getHeadurl, initAnimation before the animation fields are read.
 */
package com.pelmevex.app111891.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.Pushbean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.person.activity.BindingPhoneActivity;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxManager;
import com.pelmevex.common.baserx.RxSubscriber;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共方法: 主题色与背景、登录和手机号检查、广告筛选、选图与压缩、进度框、推送、设置项等
 */
public class BaseUtil {
    /** 钱包平台分配的渠道编码和 SDK 帐号密码 */
    public static final String WalletCode = "YOUR_WALLET_CODE";
    /**
     * Sent together with getWalletSDKName as the credentials of the wallet token request.
     */
    public static final String WalletSDKPwd = "YOUR_WALLET_SDK_PWD";
    /** checkLoginForResult 打开登录页所用的请求码; 登录成功时登录页以结果码 1 返回 */
    public static final int LOGIN_REQUEST = 4097;
    /** 用户中心(UCenter)地址, 启动时取自 bootstart 的 usercenter_api */
    public static String headurl;
    /** 首页天气面板的动画, 由 initAnimation 创建 */
    public static Animation transAnim_show, transAnim_dismiss, alphaAnim_show, alphaAnim_dismiss, rotateAnim_anti, rotateAnim_wise;

    /**
     * The one dialog that showProgress holds; dismissProgress closes it and clears the reference.
     */
    private static ProgressDialog progressDialog;

    public static String getWalletSDKName() {
        return "YOUR_WALLET_SDK_NAME";
    }

    // ---------- 主题色 (res/values/colors.xml: 渐变起点 colorPrimary, 终点 colorPrimaryDark, 辅色 colorAccent) ----------

    public static int getStartColor_int() {
        return AppApplication.getAppResources().getColor(R.color.colorPrimary);
    }

    public static int getEndColor_int() {
        return AppApplication.getAppResources().getColor(R.color.colorPrimaryDark);
    }

    public static int getSubColor() {
        return AppApplication.getAppResources().getColor(R.color.colorAccent);
    }

    /** "#RRGGBB" */
    public static String getStartColor() {
        // Masking drops the alpha byte and %06X pads to six hex digits, so 0xFF00A0FF becomes
        // "#00A0FF".
        return String.format("#%06X", getStartColor_int() & 0xFFFFFF);
    }

    public static String getEndColor() {
        return String.format("#%06X", getEndColor_int() & 0xFFFFFF);
    }

    /** 标题栏背景: 主题色从左到右渐变 */
    public static Drawable getTitleColor() {
        return leftToRightDrawable(getStartColor(), getEndColor(), 0);
    }

    /** 顶部栏背景: startColor 到 endColor 从左到右渐变 */
    public static Drawable drawSystemBar(Activity activity, String startColor, String endColor) {
        return leftToRightDrawable(startColor, endColor, 0);
    }

    /** 从左到右渐变, radius 为圆角(px) */
    public static Drawable leftToRightDrawable(String startColor, String endColor, int radius) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // hex digits without the leading #.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** 主题按钮: 圆角渐变底、白字 */
    public static void drawSubjectButton(TextView view) {
        // The radius 10 is in pixels, so the rounding looks smaller on denser screens.
        view.setBackground(leftToRightDrawable(getStartColor(), getEndColor(), 10));
        view.setTextColor(Color.WHITE);
    }

    /** 圆角矩形: 描边宽度和圆角为 px */
    public static GradientDrawable createShape(int strokeWidth, int radius, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    /** 按状态切换的背景: 选中、按下、普通 */
    public static StateListDrawable addStateDrawable(Context context, Drawable normal, Drawable checked, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, so checked wins over
        // pressed when both hold, and the empty set, which matches everything, must come last.
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /** 文字颜色: 选中时 checked, 其余 normal */
    public static ColorStateList createColorStateList(int normal, int checked) {
        // As with state drawables, the first matching row wins, so the empty default row stays
        // after the checked row.
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checked, normal});
    }

    // ---------- 登录与手机号 ----------

    public static boolean isLogin() {
        // Login state is only whether the application holds a user item.
        return AppApplication.getUserItem() != null;
    }

    /** 已登录返回 true; 未登录打开登录页(context 不是页面时, 如点击推送, 在新任务中打开)并返回 false */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // hence the flag in that case.
        context.startActivity(new Intent(context, LoginMainActivity.class)
                .addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    /** 同 checkLogin, 但以 LOGIN_REQUEST 请求码打开登录页(附 "REQUEST_CODE"), 登录结果回到调用页面 */
    public static boolean checkLoginForResult(Context context) {
        if (isLogin()) {
            return true;
        }
        // The context must be an Activity, since it is cast for startActivityForResult; any other
        // context throws ClassCastException.
        Intent intent = new Intent(context, LoginMainActivity.class).putExtra("REQUEST_CODE", LOGIN_REQUEST);
        ((Activity) context).startActivityForResult(intent, LOGIN_REQUEST);
        return false;
    }

    /**
     * 已登录但帐号没有绑定手机号时, 弹框引导去绑定(BindingPhoneActivity)并返回 true, 调用方就此停止;
     * 否则返回 false
     */
    public static boolean checkUserMobileOptional(final Context context) {
        UserItem user = AppApplication.getUserItem();
        // Not logged in, or a mobile already set, returns false without a dialog;
        // TextUtils.isEmpty treats a null mobile as empty.
        if (user == null || !TextUtils.isEmpty(user.getMobile())) {
            return false;
        }
        // The dialog is shown without waiting, so true is returned at once, whatever the user
        // later chooses.
        new AlertDialog.Builder(context)
                .setTitle("绑定手机号")
                .setMessage("您还没有绑定手机号，绑定后才能继续操作")
                .setNegativeButton("取消", null)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, BindingPhoneActivity.class));
                    }
                })
                .show();
        return true;
    }

    /** 手机号: 1 开头、第二位 3-9 的 11 位数字 */
    public static boolean IsTelephone(String phone) {
        // String.matches must cover the whole string: "13800000000" passes, "12800000000" fails on
        // its second digit, and a "+86" prefix or a space fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean checkPhoneNum(String phone) {
        return IsTelephone(phone);
    }

    /** 用户中心的头像地址 */
    public static String getHeadurl(String uid) {
        // If headurl is still null, string concatenation writes "null" in its place.
        return headurl + "/avatar.php?uid=" + uid + "&size=middle";
    }

    /** 网页请求头: 已登录时带上 auth 和 uid */
    public static Map<String, String> setWebHead() {
        // A fresh map each call; it stays empty when nobody is logged in.
        Map<String, String> head = new HashMap<>();
        UserItem user = AppApplication.getUserItem();
        if (user != null) {
            head.put("auth", user.getAuth());
            head.put("uid", user.getUid());
        }
        return head;
    }

    // ---------- 数据 ----------

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    /** null 或空列表返回 true */
    public static boolean isList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** 广告中某一位置类型(type)的全部广告, 没有时为空列表 */
    public static List<AdvBean.Adbean> getAdvFromType(AdvBean advBean, String type) {
        // Keeps the ads in their original order; TextUtils.equals also treats two nulls as equal,
        // so a null type matches ads with no type.
        List<AdvBean.Adbean> list = new ArrayList<>();
        if (advBean != null && advBean.getList() != null) {
            for (AdvBean.Adbean ad : advBean.getList()) {
                if (TextUtils.equals(ad.getType(), type)) {
                    list.add(ad);
                }
            }
        }
        return list;
    }

    /** 秒级时间戳转 "yyyy-MM-dd HH:mm" */
    public static String stampToDate(String stamp) {
        // Seconds times 1000 gives milliseconds, so "60" is one minute after the epoch, shown in
        // the device's default time zone; a null or non-numeric stamp makes parseLong throw.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(stamp) * 1000L));
    }

    // ---------- 尺寸 ----------

    /** 设计稿(宽 1080)上的 px 换算成本机 px */
    public static float AutoPX(int px, Context context) {
        // The int product is taken before the float division: 100 design px on a 720 px wide
        // screen gives 72000 / 1080 ≈ 66.7.
        return px * context.getResources().getDisplayMetrics().widthPixels / 1080f;
    }

    /** 首页 banner 高度: 宽度的一半 */
    public static int getIndex_HH(int screenWidth) {
        // Integer division drops the remainder: 1081 gives 540.
        return screenWidth / 2;
    }

    // ---------- 界面 ----------

    public static void initAnimation() {
        // Y moves from minus one own height to zero, so the view slides down into place;
        // transAnim_dismiss reverses this and slides it up out.
        transAnim_show = anim(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0));
        transAnim_dismiss = anim(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1));
        alphaAnim_show = anim(new AlphaAnimation(0, 1));
        alphaAnim_dismiss = anim(new AlphaAnimation(1, 0));
        // Both rotations end at 0 degrees about the view's centre, starting a quarter turn to
        // either side.
        rotateAnim_anti = anim(new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        rotateAnim_wise = anim(new RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    private static Animation anim(Animation animation) {
        // Every shared animation lasts 300 ms.
        animation.setDuration(300);
        return animation;
    }

    public static void showProgress(Context context, String message) {
        // This form is not cancelable by the back key.
        showProgress(context, message, false);
    }

    public static void showProgress(Context context, String message, boolean cancelable) {
        // Closing any earlier dialog first keeps at most one dialog referenced, so a later
        // dismissProgress closes the one on screen.
        dismissProgress();
        // true makes the progress indeterminate.
        progressDialog = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public static void dismissProgress() {
        // The null check lets this be called when nothing is showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * toggleSoftInput flips the keyboard, so calling it while the keyboard is up hides it.
     */
    public static void showInput(Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** 防连点: 点击后 2 秒内不再响应 */
    public static void doubleClick(final TextView view) {
        // Blocks further clicks until the delayed task runs on the view's message queue 2000 ms
        // later.
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 2000);
    }

    public static boolean isFinished(Activity activity) {
        // A null activity counts as finished.
        return activity == null || activity.isFinishing();
    }

    // ---------- 选图与图片 ----------

    /**
     * 打开图片选择, 结果为 "result"(ArrayList<String> 路径)。needCrop: 调用方是否要裁剪, 本选择器不裁剪
     */
    public static void skipImageSelector(Activity activity, String title, int maxNum, int requestCode, boolean needCrop, boolean multiSelect) {
        ImgSelActivity.startActivity(activity, imgSelConfig(title, maxNum, multiSelect), requestCode);
    }

    public static void skipImageSelectorFragment(Fragment fragment, String title, int maxNum, int requestCode, boolean needCrop, boolean multiSelect) {
        ImgSelActivity.startActivity(fragment, imgSelConfig(title, maxNum, multiSelect), requestCode);
    }

    private static ImgSelConfig imgSelConfig(String title, int maxNum, boolean multiSelect) {
        return new ImgSelConfig.Builder().title(title).maxNum(maxNum).multiSelect(multiSelect).build();
    }

    /** 压缩图片: 长边缩到 1280 以内, 以 JPEG 存入缓存目录, 返回新文件路径; 失败返回 "" */
    public static String compressFile(Context context, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only reads the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // The sample doubles until the long edge fits: 4000 × 3000 gives 4000, then 2000, then
            // 1000, so sample 4 decodes about 1000 × 750. An unreadable file leaves the sizes at
            // -1, so sample stays 1 and the decode below returns null.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
                sample *= 2;
            }
            // Fresh options so the second decode reads pixels instead of only bounds.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return "";
            }
            // createTempFile picks a name not yet used in the cache directory, so repeated calls
            // do not overwrite earlier results.
            File out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            // The pixels are released once the JPEG is written, since the bitmap is not returned.
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 文件内容的 Base64(不换行); 失败返回 "" */
    public static String endcodeBase64File(String path) {
        try {
            File file = new File(path);
            // The whole file is read into one array sized from length(); a missing file makes
            // FileInputStream throw and the method return "".
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            int read = 0;
            // read may return fewer bytes than asked, so the loop continues from the current
            // offset until the array is full.
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            in.close();
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---------- 设置与推送 ----------

    /** 应用设置 */
    public static SharedPreferences getSp() {
        // Every setting helper here goes through this one private preferences file.
        return AppApplication.getInstance().getSharedPreferences("app_setting", Context.MODE_PRIVATE);
    }

    /** 推送开关, 设置项 "OPEN_PUSH", 默认开 */
    public static boolean isPushenable() {
        return getSp().getBoolean("OPEN_PUSH", true);
    }

    /** 友盟推送的设备 token, 注册推送时存于设置项 "UMENG_DEVICE_TOKEN" */
    public static String getUmengDeToken() {
        return getSp().getString("UMENG_DEVICE_TOKEN", "");
    }

    /** 未读消息数: add 时累加 count, 否则置为 count; 保存后发出 "UNREADCOUNT"(新的数目) */
    public static void UpdeteMsgcount(int count, boolean add) {
        // With 3 stored, count 2 and add true save 5; add false with count 0 resets to 0.
        int total = add ? getSp().getInt("MSG_COUNT", 0) + count : count;
        getSp().edit().putInt("MSG_COUNT", total).apply();
        // Posted after saving, so a listener that reads the preference sees the new value.
        new RxManager().post("UNREADCOUNT", total);
    }

    /** 请服务器向 pushbean 中的设备发送推送(push_umeng), 结果不处理 */
    public static void Push(RxManager rxManager, Pushbean pushbean) {
        // The subscription goes into the caller's rxManager; both callbacks are empty, so success
        // and failure look the same to callers.
        rxManager.add(Api.getDefault(5).push(new Gson().toJson(pushbean))
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(AppApplication.getInstance(), false) {
                    @Override
                    protected void _onNext(Object o) {
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }
}
