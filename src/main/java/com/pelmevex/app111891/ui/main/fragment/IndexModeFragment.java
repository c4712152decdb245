/*
 * Builds a tabbed screen with a gradient header and title bar, a tab strip over a pager of child
 * fragments, and a drop-down panel showing weather and shortcuts to post, shoot photos, record
 * video and scan codes. The host activity supplies the BootBean and AdvBean in onAttach. initView
 * then builds the tabs through initTop, fetches the weather and subscribes to bus events that can
 * rebuild the tabs or retitle the bar. setTitle also attaches the panel's click listeners, so the
 * panel responds only after a non-null BootBean has been applied. Shortcut clicks check login and
 * runtime permissions first, and onActivityResult forwards the photos or video they produce to the
 * publish screen.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.bean.TopicAdvBean;
import com.pelmevex.app111891.ui.bbs.activity.SelectModuleActivity;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.bbs.bean.WeatherBean;
import com.pelmevex.app111891.ui.biu.activity.BiuPublishActivity;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.contract.IndexContract;
import com.pelmevex.app111891.ui.main.model.IndexModel;
import com.pelmevex.app111891.ui.main.presenter.IndexPresenter;
import com.pelmevex.app111891.ui.shoot.CameraActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.widget.CommonTitleBar;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.tablayout.SlidingTabLayout;
import com.google.zxing.activity.CaptureActivity;
import com.taobao.accs.ACCSManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class IndexModeFragment extends BaseFragment<IndexPresenter, IndexModel> implements IndexContract.View, View.OnClickListener {
    /**
     * Bundle key under which onSaveInstanceState stores bootBean and onCreateView reads it back.
     */
    private static final String BOOTBEAN = "BOOTBEAN";
    @Bind(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.layoutHead)
    RelativeLayout layoutHead;
    /**
     * The adapter reads mNewsFragmentList and channelNames, which initTop clears and refills
     * together, so index i of one always labels index i of the other.
     */
    private MyPagerAdapter mAdapter;
    private List<Fragment> mNewsFragmentList = new ArrayList<>();
    private List<String> channelNames = new ArrayList<>();
    private GradientDrawable stickyGd;
    @Bind(R.id.weather_dialog)
    LinearLayout weather_dialog;//天气对话框
    @Bind(R.id.layout_weather)
    LinearLayout layout_weather;
    @Bind(R.id.weather_text_number)
    TextView weather_text_number;
    @Bind(R.id.weather_text_date)
    TextView weather_text_date;
    @Bind(R.id.weather_text_city)
    TextView weather_text_city;
    @Bind(R.id.weather_image)
    ImageView weather_image;
    @Bind(R.id.weather_layout_post)
    LinearLayout weather_layout_post;
    @Bind(R.id.weather_layout_photo)
    LinearLayout weather_layout_photo;
    @Bind(R.id.weather_layout_video)
    LinearLayout weather_layout_video;
    @Bind(R.id.weather_layout_sao)
    LinearLayout weather_layout_sao;
    @Bind(R.id.layoutWeatherBlank)
    LinearLayout layoutWeatherBlank;


    /**
     * Both fields are set from the host MainActivity in onAttach; advInfo, together with a cached
     * LiveStartBean, decides whether the live tab is added.
     */
    private AdvBean advInfo;
    private BootBean bootBean;
    private RxPermissions rxPermissions;
    /**
     * Request code for the recorder activity, but onActivityResult keys the recorder's outcome on
     * result codes 101 to 103 rather than on this value.
     */
    private final int REQUEST_RECORD = 100; //录像界面请求码
    /**
     * The host activity, cast in initView; weatherDialog calls it after every toggle.
     */
    CallBackWeather callBackWeather;

    @Override
    protected int getLayoutResource() {
        return R.layout.index_mode;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved BootBean is restored only if onAttach did not already supply one, so a fresh
        // value from the host wins over the saved copy.
        if (savedInstanceState != null && bootBean == null) {
            bootBean = (BootBean) savedInstanceState.getSerializable(BOOTBEAN);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {

        rxPermissions = new RxPermissions(getActivity());
        // The host activity must implement CallBackWeather, or this cast throws
        // ClassCastException.
        callBackWeather = (CallBackWeather) getActivity();

        //设置背景色渐变
        stickyGd = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        BaseUtil.getStartColor_int(),
                        BaseUtil.getEndColor_int()});
        layoutHead.setBackgroundDrawable(stickyGd);

        // The adapter is created once here, and each initTop call sets it on the pager again.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        tabLayout.setTextSelectColor(Color.WHITE);
        tabLayout.setTextUnselectColor(Color.WHITE);
        tabLayout.setIndicatorColor(BaseUtil.getSubColor());

        // With a null bootBean, initTop does nothing: the pager stays empty, the title is unset
        // and the panel shortcuts have no click listeners until an INDEX_VIEWPAGER_REFRESH or
        // NOTIFY_MAIN_TAB event arrives.
        initTop(bootBean);

        //初始化首页tab底下的个动画
        BaseUtil.initAnimation();
        //初始化天气
        queryWeather();


        // The bus event carries a URL as any object, read through toString, and opens
        // ThreadInfoActivity with it.
        mRxManager.on("WEBURL", new Action1<Object>() {
            @Override
            public void call(Object o) {
                Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
                intent.putExtra("url", o.toString());
                startActivity(intent);
            }
        });

        // Rebuilds every tab from the posted BootBean; a null bean leaves the current tabs as they
        // are.
        mRxManager.on("INDEX_VIEWPAGER_REFRESH", new Action1<BootBean>() {
            @Override
            public void call(BootBean bean) {
                initTop(bean);
            }
        });

        // Only retitles the bar, and both null checks are needed because the title comes from the
        // bean's settings object.
        mRxManager.on("NOTIFY_MAIN_TAB", new Action1<BootBean>() {
            @Override
            public void call(BootBean bean) {
                if (bean != null)
                    if (bean.getSetting_Bean() != null) {
                        setTitle(bean.getSetting_Bean().getIndex_top_text());
                    }
            }
        });

    }


    //初始化头部信息
    private void initTop(BootBean bootBean) {

        if (bootBean != null) {

            if (bootBean.getSetting_Bean() != null)
                setTitle(bootBean.getSetting_Bean().getIndex_top_text());
            else
                setTitle("");

            // The lists are rebuilt from scratch with three fixed tabs, an optional headline tab
            // and an optional live tab, so the pager holds three to five pages.
            channelNames.clear();
            mNewsFragmentList.clear();
            channelNames.add("关注");
            mNewsFragmentList.add(new FocusFragment());

            channelNames.add("首页");
            mNewsFragmentList.add(new IndexModeChildFragment());
            //视频模块
            channelNames.add("视频");
            mNewsFragmentList.add(new VideoFragment());

            //头条开关为1的时候才显示头条
            if (bootBean.getSetting_Bean() == null) {
                //不显示头条
            } else if (TextUtils.equals(bootBean.getSetting_Bean().getSy_toutiao(), "1")) {
                // Reached only when the settings flag equals the string "1"; a missing settings
                // object or any other value skips the headline tab.
                channelNames.add("头条");
                mNewsFragmentList.add(new HeadlinesFragment());
            }

            // The live-start data comes from the local cache, not from the BootBean, so the live
            // tab depends on what an earlier response stored.
            LiveStartBean mLiveStartBean = (LiveStartBean) CacheServerResponse.readObject(getActivity(), CacheConstants.LIVESTARTBEAN);

            // The live tab needs both kk_status values, from the ad info and from the cached
            // live-start data, to be the string "1"; any null along either chain skips it.
            if (advInfo != null && "1".equals(advInfo.getKk_status()) && mLiveStartBean != null && mLiveStartBean.getData() != null && "1".equals(mLiveStartBean.getData().getKk_status())) {
                channelNames.add("直播");
                mNewsFragmentList.add(new LiveFragment());
            }


            // Setting the adapter again makes the pager rebuild from the refilled lists.
            viewPager.setAdapter(mAdapter);
            tabLayout.setViewPager(viewPager);
            // The pager opens on index 1, the second fixed tab, whatever optional tabs follow.
            viewPager.setCurrentItem(1);
            // A limit of 4 keeps four pages on each side of the current one, so with at most five
            // tabs every page stays alive.
            viewPager.setOffscreenPageLimit(4);
            // Each initTop call adds a listener, and selecting any page stops all videos, so no
            // player keeps running on a hidden tab.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageSelected(int position) {
                    JCVideoPlayer.releaseAllVideos();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


        }

    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        // Both onAttach overloads cast the host to MainActivity, so this fragment can only be
        // attached to that activity.
        super.onAttach(context);


        // The boot and ad data are read on every attach, which replaces any saved bootBean before
        // onCreateView runs.
        bootBean = ((MainActivity) context).getBootstartInfo();
        advInfo = ((MainActivity) context).getAdvInfo();


    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This overload reads the beans only below API 23; from 23 on, the Context overload is
        // relied on to read them.
        if (Build.VERSION.SDK_INT < 23) {

            bootBean = ((MainActivity) activity).getBootstartInfo();
            advInfo = ((MainActivity) activity).getAdvInfo();
        }

    }


    /**
     * These view-contract callbacks are empty; this fragment takes its data from the host and the
     * bus, not from the presenter.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void returnMaindata(BootBean newsChannelsMine) {

    }

    @Override
    public void returnTopicDtat(TopicAdvBean bean, int position) {

    }

    @Override
    public void scrolltoTop() {

    }

    private void setTitle(String title) {
        // Every call resets the right image to the menu icon with this fragment as its listener,
        // even if the panel is open.
        commonTitleBar.setRightImage(R.mipmap.icon_menu, this);
        commonTitleBar.setUser();
        // An empty title falls back to the fixed default string.
        commonTitleBar.setTitle(StringUtils.isEmpty(title) ? "首页" : title);


        // The panel's click listeners are attached only here, and setTitle may run several times;
        // each call just replaces the same listener.
        layoutWeatherBlank.setOnClickListener(this);
        weather_layout_post.setOnClickListener(this);
        weather_layout_photo.setOnClickListener(this);
        weather_layout_video.setOnClickListener(this);
        weather_layout_sao.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Each branch starts its own action, and control then always reaches weatherDialog below,
        // so any click handled here, including the blank area and other ids, also toggles the
        // panel.
        switch (v.getId()) {
            //发帖
            case R.id.weather_layout_post: {

                // Without a logged-in user nothing is opened, but the panel still toggles after
                // the switch.
                if (!BaseUtil.checkLoginForResult(getContext()))
                    break;
                //判断是否要获取手机权限
                if (BaseUtil.checkUserMobileOptional(getContext())) {

                } else {
                    // Reached only when the login check passes and checkUserMobileOptional returns
                    // false; a true result takes the empty branch and opens nothing.
                    Intent mIntent = new Intent(getActivity(), SelectModuleActivity.class);
                    mIntent.putExtra("post", true);
                    startActivity(mIntent);
                }
                break;
            }
            //拍照
            case R.id.weather_layout_photo: {
                // Mode 1 goes to the image selector once all three permissions are granted.
                clicks(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        1);
                break;
            }
            //小视频
            case R.id.weather_layout_video: {
                clicks(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        2);
                break;
            }

            case R.id.weather_layout_sao: {
                //动态获取相机权限
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Scanning needs only the camera permission; if it is denied, the settings
                        // prompt is shown instead.
                        if (aBoolean) {
                            startActivity(new Intent(getActivity(), CaptureActivity.class));
                        } else {
                            AskForPermission("当前应用相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
                        }

                    }
                });

                break;
            }
            default:
                break;
        }


        //动画
        weatherDialog();
    }


    /**
     * num picks the action after the grant: 1 opens the image selector (up to 9 images,
     * REQUEST_CODE), 2 opens the recorder (REQUEST_RECORD). All three permissions must be
     * granted.
     */
    private void clicks(String WRITE_EXTERNAL_STORAGE, String RECORD_AUDIO, String CAMERA, int num) {


        // Same gates as the post shortcut: no login, or a true result from
        // checkUserMobileOptional, stops before any permission is requested.
        if (!BaseUtil.checkLoginForResult(getContext()))
            return;


        //判断是否要获取手机权限
        if (BaseUtil.checkUserMobileOptional(getContext())) {
            return;
        }

        //多权限同时申请
        rxPermissions.request(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // When several permissions are requested, RxPermissions emits one Boolean that is
                // true only if all of them are granted, so a single denial sends the user to the
                // settings prompt.
                if (aBoolean) {

                    // Any num other than 1 or 2 does nothing after the grant.
                    switch (num) {
                        case 1: {
                            //调用拍照
                            BaseUtil.skipImageSelectorFragment(IndexModeFragment.this, "胶卷相机", 9, REQUEST_CODE, false, true);
                            break;
                        }
                        case 2: {
                            //调用录像界面
                            startActivityForResult(new Intent(getActivity(), CameraActivity.class), REQUEST_RECORD);
                            break;
                        }
                        default:
                            break;
                    }


                } else {
                    AskForPermission("当前应用多媒体相关(相机,录音,读取手机储存)权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");


                }
            }
        });
    }

    //去设置界面,从新赋权
    private void AskForPermission(String message) {


        // Only the positive button has a listener; it opens this app's details page in system
        // settings, addressed by a package: URI built from the package name.
        ShowAleryDialog("提示", message, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //设置申请
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);

            }
        });


    }

    //背景色渐变弹窗
    private void weatherDialog() {

        // The background is refreshed from the current title color on every toggle, not only when
        // the panel is shown.
        layout_weather.setBackground(BaseUtil.getTitleColor());
        //隐藏和显示天气
        if (weather_dialog.getVisibility() == View.GONE) {
            // Show path: slide and fade the panel in, rotate the right icon and swap it to the
            // close image.
            layout_weather.startAnimation(BaseUtil.transAnim_show);
            weather_dialog.startAnimation(BaseUtil.alphaAnim_show);
            weather_dialog.setVisibility(View.VISIBLE);
            commonTitleBar.image_right.startAnimation(BaseUtil.rotateAnim_anti);
            commonTitleBar.image_right.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_close));
        } else if (weather_dialog.getVisibility() == View.VISIBLE) {
            // The hide path mirrors the show path with the dismiss animations and restores the
            // menu icon.
            layout_weather.startAnimation(BaseUtil.transAnim_dismiss);
            weather_dialog.startAnimation(BaseUtil.alphaAnim_dismiss);
            weather_dialog.setVisibility(View.GONE);
            commonTitleBar.image_right.startAnimation(BaseUtil.rotateAnim_wise);
            commonTitleBar.image_right.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_menu));
        }

        // A visibility of INVISIBLE matches neither branch, so the panel stays as it is, but the
        // callback still fires.
        callBackWeather.shadowBottom();

    }

    /**
     * Implemented by the host activity; shadowBottom is called once after each panel toggle.
     */
    public interface CallBackWeather {

        void shadowBottom();
    }

    //天气预报
    private void queryWeather() {
        // The request body is a JSON string that holds only the access token.
        JSONObject map = new JSONObject();
        try {
            map.put("access_token", ApiConstants.access_token);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the panel is filled and the bean is cached; on failure the last cached bean
        // is shown instead, so the panel displays stale weather rather than nothing.
        Api.getDefault(8).weather(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WeatherBean>(ACCSManager.mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WeatherBean bean) {
                        // initWeather runs before saveObject, so a reply without result or weather
                        // info throws, is printed and is never cached, and the panel stays
                        // unchanged.
                        try {
                            initWeather(bean.getResult().getWeatherinfo());
                            CacheServerResponse.saveObject(getActivity(), CacheConstants.WEATHERBEAN, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                        // With no cached bean, the panel keeps whatever its layout shows by
                        // default.
                        WeatherBean cachBean = (WeatherBean) CacheServerResponse.readObject(getActivity(), CacheConstants.WEATHERBEAN);
                        if (cachBean != null)
                            initWeather(cachBean.getResult().getWeatherinfo());
                    }
                });

    }


    //拍照或者小视频回调
    private int REQUEST_CODE = 120;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照回调
        if (Activity.RESULT_OK == resultCode) {
            // Request code 120, the REQUEST_CODE field declared just above, marks the image
            // selector; its list under "result" is passed on to BiuPublishActivity as showPhotos.
            if (requestCode == REQUEST_CODE) {
                ArrayList<String> showPhotos = data.getStringArrayListExtra("result");
                startActivity(new Intent(getActivity(), BiuPublishActivity.class).putStringArrayListExtra("showPhotos", showPhotos));
            }
        }

        // These result codes are tested whatever the requestCode is, and separately from the
        // RESULT_OK check above.
        if (resultCode == 101) {
            Log.i("wwy", "picture");
            data.getStringExtra("path");
        }
        if (resultCode == 102) {
            // Result code 102 carries a recorded video's path, which is logged and forwarded to
            // BiuPublishActivity under "data".
            String path = data.getStringExtra("path");
            Log.i("wwy", path);
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("data", path));
        }
        // Result code 103 only shows a toast asking the user to check the camera permission.
        if (resultCode == 103) {
            Toast.makeText(getActivity(), "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Fills the panel's temperature, time and city texts and loads the weather image without a
     * placeholder.
     */
    private void initWeather(WeatherBean.RezultBean.WeatherInfo bean) {
        weather_text_number.setText(bean.getTemp());
        weather_text_date.setText(bean.getTime());
        weather_text_city.setText(bean.getCity());

        ImageLoaderUtils.displayNoPlaceholder(getActivity(), weather_image, bean.getImage());

    }

    //广播接收点击弹出天气的事件
    private BroadcastReceiver clikReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the WEATHER_BOTTOM_CLIK action toggles the panel, and the null checks skip
            // intents that have no action.
            if (intent != null && intent.getAction() != null && TextUtils.equals(intent.getAction(), "WEATHER_BOTTOM_CLIK")) {
                weatherDialog();
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on each resume and unregistered on each pause, so broadcast
        // toggles arrive only while the fragment is resumed; the two calls must stay paired,
        // because unregistering a receiver that is not registered throws.
        IntentFilter filter = new IntentFilter();
        filter.addAction(("WEATHER_BOTTOM_CLIK"));
        getActivity().registerReceiver(clikReceiver, filter);

    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(clikReceiver);
    }

    /**
     * Pages and titles come straight from the fragment's shared lists, so the count and titles
     * change as soon as initTop refills them.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mNewsFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channelNames.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instance at that index instead of creating a new one.
            return mNewsFragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as changed, so the pager drops and requests
            // its pages again whenever the data set is refreshed.
            return POSITION_NONE;
        }


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves bootBean, which may be null, so onCreateView can restore it when the host does not
        // supply one.
        outState.putSerializable(BOOTBEAN, bootBean);

    }

}
