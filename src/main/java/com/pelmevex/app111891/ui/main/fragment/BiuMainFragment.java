/*
 * Hosts a two-page pager of child fragments, a floating action menu for shooting video, taking a
 * photo or picking media, and an emoticon keyboard used to send replies. initView builds the pages
 * and prepares the keyboard, whose send handler takes its reply target from biuNewestFragment and
 * calls that fragment's presenter. It also subscribes to named menu and publish events on
 * mRxManager and routes every menu click through a permission request into onMenuClick. Results
 * from the camera, the album picker and the video chooser come back in onActivityResult and are
 * forwarded to BiuPublishActivity. tempFile links a photo click to its result and is saved across
 * recreation, while the keyboard's panel pop and close hide and show the menu.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.ui.biu.activity.BiuPublishActivity;
import com.pelmevex.app111891.ui.biu.fragment.BiuNewestFragment;
import com.pelmevex.app111891.ui.biu.fragment.BiuTopicFragment;
import com.pelmevex.app111891.ui.shoot.CameraActivity;
import com.pelmevex.app111891.ui.shoot.VideoChooseActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SimpleCommonUtils;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.widget.CommonTitleBar;
import com.pelmevex.common.commonutils.ToastUitl;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.sj.emoji.EmojiBean;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Registered as the keyboard's listener in initEmoticonsKeyBoardBar, so OnFuncPop and OnFuncClose
 * below are driven by ekBar.
 */
public class BiuMainFragment extends BaseFragment implements FuncLayout.OnFuncKeyBoardListener{


    /**
     * These eight fields are filled by the matching view binder before use and set to null when it
     * unbinds.
     */
    @Bind(R.id.tl_common)
    CommonTitleBar titleBar;
    @Bind(R.id.vp)
   ViewPager vp;
    @Bind(R.id.menu_red)
    FloatingActionMenu menuRed;
    @Bind(R.id.fab_shoot)
    FloatingActionButton fab_shoot;
    @Bind(R.id.fab_showShoot)
    FloatingActionButton fab_showShoot;
    @Bind(R.id.fab_photograph)
    FloatingActionButton fab_photoGraph;
    @Bind(R.id.fab_showphoto)
    FloatingActionButton fab_showPhoto;
    @Bind(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;

    /**
     * Built in initView over the child fragment manager, so the pages are child fragments of this
     * fragment.
     */
    private MyPagerAdapter mAdapter;
    /**
     * Same value as the request code used for CameraActivity in onMenuClick, so results from both
     * arrive under 100.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Page order is fixed here: index 0 is biuNewestFragment and index 1 is biuTopicFragment,
     * matching the tags looked up in initView and the order of mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Read by position in getPageTitle, so it must hold at least as many titles as mFragments has
     * pages.
     */
    private final String[] mTitles = { "最新", "话题"};
    private BiuNewestFragment biuNewestFragment;
    private BiuTopicFragment biuTopicFragment;



    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biumain;
    }

    @Override
    public void initPresenter() {

    }

    public XhsEmoticonsKeyBoard getEkBar() {
        return ekBar;
    }

    /**
     * The click handlers read this field each time they run, so a bar set here is the one whose
     * text they read and edit.
     */
    public void setEkBar(XhsEmoticonsKeyBoard ekBar) {
        this.ekBar = ekBar;
    }

    /**
     * Prepares the reply bar: formats its edit text, gives the emoticon pages an adapter that
     * reports picks to emoticonClickListener, registers this fragment for panel pop and close,
     * sets the send handler, and finally hides the bar so it starts closed.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(getActivity(), emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);

        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                //输入框高度变化
            }
        });
        // The send button's enabled colour is the same end colour that initView gives the menu
        // button.
        ekBar.setEnableCol(BaseUtil.getEndColor_int());
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless checkLoginForResult returns true and
                // checkUserMobileOptional returns false; an empty message only shows a toast.
                if (BaseUtil.checkLoginForResult(getActivity())){
                    String msg = ekBar.getEtChat().getText().toString();
                    if (StringUtils.isEmpty(msg)) {
                        ToastUitl.showShort("回复内容不能为空！");
                    } else {
                        if (!BaseUtil.checkUserMobileOptional(getActivity())){
                            // The reply target comes entirely from biuNewestFragment, so replies
                            // use whatever post and user it currently holds, whichever page is
                            // showing.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("postid", biuNewestFragment.getTid());
                                obj.put("to_uid", biuNewestFragment.getPid());
                                obj.put("to_cid", biuNewestFragment.getTo_cid());
                                obj.put("to_username", biuNewestFragment.getToUser());
                                obj.put("comment", msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // getPosition must be a valid index into getPosts, or get throws; that
                            // post's message is passed along with the JSON string, the post id and
                            // the raw text.
                            biuNewestFragment.mPresenter.Replay(obj.toString(), biuNewestFragment.getTid(), msg
                                    , biuNewestFragment.getPosts().get(biuNewestFragment.getPosition()).getMessage());


                        }

                    }
                }
            }
        });

        ekBar.dismiss();
    }

    /**
     * The delete key removes text through delClick; any other pick inserts the emoji or emoticon
     * text at the cursor. A null pick, an object of another type, or one with empty text changes
     * nothing.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Insertion happens at the selection start, so with a range selected the text goes
                // in before it and the selected text is kept, not replaced.
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    @Override
    protected void initView() {
        // Tapping outside the open menu closes it. The pressed and normal colours come from
        // BaseUtil's start and end colours.
        menuRed.setClosedOnTouchOutside(true);
        ekBar.Setpad();
        menuRed.setMenuButtonColorPressed(BaseUtil.getStartColor_int());
        menuRed.setMenuButtonColorNormal(BaseUtil.getEndColor_int());
        titleBar.setUser();
        // Both pages are made before initEmoticonsKeyBoardBar, whose send handler reads
        // biuNewestFragment; after a recreation the pager shows the restored pages, so those are
        // kept.
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        // For position 1, the lookup tag is "android:switcher:" followed by the pager's id and
        // ":1", which is the name FragmentPagerAdapter gives a page by default.
        biuNewestFragment = restored != null ? (BiuNewestFragment) restored : new BiuNewestFragment();
        restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1");
        biuTopicFragment = restored != null ? (BiuTopicFragment) restored : new BiuTopicFragment();
        mFragments.add(biuNewestFragment);
        mFragments.add(biuTopicFragment);
        initEmoticonsKeyBoardBar();
        // getCount and getItem read mFragments, so both pages are added before the adapter is set.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        titleBar.setBiuTabLayout(vp);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any open reply bar closes on each page change.
                ekBar.dismiss();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // These three handlers react to events posted by name through mRxManager: HIDE_MENU and
        // SHOW_MENU hide or show the menu button with animation, and PUBLISH_SUCCESS returns the
        // pager to page 0.
        mRxManager.on("HIDE_MENU", new Action1<Object>() {
            @Override
            public void call(Object o) {
                menuRed.hideMenuButton(true);
            }
        });

        mRxManager.on("SHOW_MENU", new Action1<Object>() {
            @Override
            public void call(Object o) {
                menuRed.showMenuButton(true);
            }
        });
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                vp.setCurrentItem(0);
            }
        });
        // menuRed is in the list too, so tapping the main menu button also asks for the
        // permissions and passes through onMenuClick. There its id matches no case, so only the
        // menu closes or the permission dialog shows.
        menuViews = new View[]{
                menuRed, fab_shoot, fab_showShoot,
                fab_photoGraph, fab_showPhoto
        };
        clicks(menuViews);
    }
    private View[] menuViews;
    /**
     * Each click goes through RxPermissions.ensure, which gives one Boolean telling whether all
     * three permissions were granted, and then on to onMenuClick.
     */
    private void clicks(View...fab) {

        // One RxPermissions instance, tied to the host activity, serves all five views.
        RxPermissions rxPermissions = new RxPermissions(getActivity());

        // view is final so that each subscription passes the view that was clicked to onMenuClick.
        for (final View view : fab) {

            RxView.clicks(view)

                    .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA))
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                            onMenuClick(view,aBoolean);
                        }
                    });

        }

    }

      /**
       * Checks run in order. Without a login the menu closes and the method stops. If
       * checkUserMobileOptional returns true, it skips to closing the menu. Otherwise a denied
       * permission shows the settings dialog, and a granted one starts the action for the clicked
       * id. Every path past the login check ends by closing the menu.
       */
      void onMenuClick(View view,Boolean granted){
          if (!BaseUtil.checkLoginForResult(getActivity())) {
              menuRed.close(true);
              return;
          }
            if (!BaseUtil.checkUserMobileOptional(getActivity())){
                if (granted) {
                    switch (view.getId()) {
                        case R.id.fab_shoot://短视频
                            // Request code 100 is not matched in onActivityResult; results from
                            // CameraActivity are handled there only through result codes 101 and
                            // 102.
                            startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);
                            break;
                        case R.id.fab_showShoot://长视频
                            // Its result returns under REQUEST_VIDEO, 110, with the path in the
                            // videoData extra.
                            VideoChooseActivity.startAction(this, REQUEST_VIDEO);
                            break;
                        case R.id.fab_photograph://拍照

                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // resolveActivity is null when no app handles image capture; then only
                            // a toast shows and tempFile is left as it was.
                            if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                // The file is named from the current time in milliseconds plus
                                // .jpg, inside the directory that createRootPath gives, and it is
                                // created before the camera writes to it.
                                tempFile = new File(FileUtils.createRootPath(getActivity()) + "/" + System.currentTimeMillis() + ".jpg");
                                FileUtils.createFile(tempFile);
                                // With EXTRA_OUTPUT the camera saves the picture to tempFile,
                                // which is why the REQUEST_CAMERA result reads tempFile instead of
                                // the returned intent.
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(cameraIntent, REQUEST_CAMERA);
                            } else {
                                ToastUitl.showShort("打开相机失败");
                            }
                            break;
                        case R.id.fab_showphoto://选择图片
                            // The picked paths come back under REQUEST_CODE, 120, in the "result"
                            // string list extra.
                            BaseUtil.skipImageSelectorFragment(this, "胶卷相机", 9, REQUEST_CODE, false, true);
                            break;
                        default:
                            break;
                    }
                } else {
                    //显示对话框告知用户必须打开权限
                    AskForPermission("当前应用多媒体相关(相机,录音,读取手机存储)权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
                }
            }
            menuRed.close(true);

        }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CAMERA) {
                // tempFile is kept in the saved state, so it survives the fragment being made again
                // while the camera was open.
                String filePath = tempFile.getAbsolutePath();
                Intent intent=new Intent(getActivity(), BiuPublishActivity.class);
                intent.putExtra("CAMERA_DATA", filePath);
                startActivity(intent);
            }
            if (requestCode == REQUEST_CODE)//相册
            {
                // The album and video branches read extras from data, so they rely on the picker
                // returning an intent.
                ArrayList<String> showPhotos = data.getStringArrayListExtra("result");
                startActivity(new Intent(getActivity(), BiuPublishActivity.class)
                        .putStringArrayListExtra("showPhotos",showPhotos));

            }
            if (requestCode == REQUEST_VIDEO) {
                startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("data", data.getStringExtra("videoData")));
            }
        }
        // Result 101 only logs and reads a path, starting nothing; 102 forwards its path to
        // BiuPublishActivity under the same "data" key the video branch uses.
        if (resultCode == 101) {
            Log.i("wwy", "picture");
            String path = data.getStringExtra("path");
        }
        if (resultCode == 102) {
            String path = data.getStringExtra("path");
            Log.i("wwy", path);
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("data", path));
        }
    }

    /**
     * Set when a photo capture starts and read when REQUEST_CAMERA returns; onSaveInstanceState
     * and onCreate carry its path across recreation under the "tempFile" key.
     */
    private File tempFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
    }
    /**
     * The three request codes, 120, 110 and 5, are distinct from each other and from the 100 used
     * for CameraActivity, which lets onActivityResult tell them apart.
     */
    private   int REQUEST_CODE = 120;//相册
    private  int REQUEST_VIDEO = 110;
    private  int REQUEST_CAMERA = 5;//相机


    /**
     * When the keyboard panel opens, the whole floating menu hides, and it comes back when the
     * panel closes. These calls use hideMenu and showMenu, unlike the event handlers in initView,
     * which use hideMenuButton and showMenuButton.
     */
    @Override
    public void OnFuncPop(int height) {
        menuRed.hideMenu(true);
    }

    @Override
    public void OnFuncClose() {
        menuRed.showMenu(true);
    }

    /**
     * Serves the fragments and titles held by the enclosing fragment, one page per entry of
     * mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
 

    /**
     * Shows a dialog with the given message; its listener opens this app's details page in system
     * settings, addressed by a "package:" URI built from the activity's package name.
     */
    private void AskForPermission(String message){
        ShowAleryDialog("提示", message, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        });
    }

}
