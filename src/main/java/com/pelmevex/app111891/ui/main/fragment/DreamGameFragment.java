/*
 * Shows a web page inside an X5WebView under a title bar whose left button switches between
 * stepping back through the page and the user entry. initView starts a progress dialog, installs a
 * web client, picks the URL, loads it with headers from BaseUtil.setWebHead, and then stores the
 * user click listener in userClick. The client's onPageFinished closes the dialog and rewires the
 * left button after every load, restoring userClick when there is no history, so that field is
 * shared between initView and the client.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.widget.CommonTitleBar;
import com.pelmevex.app111891.x5.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DreamGameFragment extends BaseFragment {
    @Bind(R.id.wbv_x5)
    X5WebView wbvX5;
    @Bind(R.id.title)
    CommonTitleBar title;
    /**
     * Default address, replaced in initView when the cached AdvBean has a non-empty game URL.
     */
    private String urlString="http://www.portal.example/index.php/nikugame/index";
    private long  stime;
    private View.OnClickListener userClick;
    @Override
    protected int getLayoutResource() {
        return R.layout.dreamgame_lay;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
       startProgressDialog();
        title.setTitle("梦游");
        title.setUser();
        wbvX5.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading the link itself: every http or
                // https link opens in ThreadInfoActivity instead, while other schemes return false
                // and load in place.
                boolean flag = false;
                if (url.startsWith("http") || url.startsWith("https")
                        ) {
                    flag = true;
                    Intent in = new Intent(getContext(), ThreadInfoActivity.class);
                    in.putExtra("url", url);
                    getContext().startActivity(in);
                }
                return flag;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopProgressDialog();
                // Once there is history, the title bar's back area steps back through the page;
                // otherwise it goes back to the user icon and its click listener set below.
                if ( wbvX5.canGoBack()) {
                    title.setBack();
                    title.lay_image_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wbvX5.canGoBack()) {
                                wbvX5.goBack();
                            }
                        }
                    });

                } else {
                    title.setUser();
                    title.lay_image_back.setOnClickListener(userClick);
                }
            }
        });
        // The cache is read up to three times; the game URL is used only when the cached object
        // exists and its URL is not empty, otherwise urlString keeps its default.
        if (CacheServerResponse.readObject(getActivity(), CacheConstants.ADVBEAN)!=null&&!StringUtils.isEmpty(((AdvBean) CacheServerResponse.readObject(getActivity(), CacheConstants.ADVBEAN)).getGame_url())) {
            urlString = ((AdvBean) CacheServerResponse.readObject(getActivity(), CacheConstants.ADVBEAN)).getGame_url();
        }
        wbvX5.loadUrl(urlString,BaseUtil.setWebHead());
        title.lay_image_back.setOnClickListener(userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to their personal page, and everyone else is sent to the
                // login screen.
                if (BaseUtil.isLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), PersonIndexActivity.class));
                } else {
                    LoginMainActivity.startMine(getActivity(),null);
                }
            }
        });
    }
}
