/*
 * A Tencent X5 WebView that turns on JavaScript and DOM storage and fits pages to the screen
 * width. It reports each finished page load to an optional listener. The page script calls an
 * "app" bridge to hand over post data, share fields and a hide flag, which the getters then
 * expose. The like and reply calls are forwarded as RxManager events tagged BIU_UPDATAICON and
 * BIU_TOREPLAY.
 */
package com.pelmevex.app111891.x5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.pelmevex.app111891.bean.WfxlistBean;
import com.pelmevex.common.baserx.RxManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 WebView: 开启 JS 与 DOM 存储, 页面加载完成回调 WebViewOnLoadListener。
 * 帖子详情页通过 JS 接口 window.app 把数据交给客户端:
 * app.setPost(json) 帖子(WfxlistBean 的字段: authorid, praid ...),
 * app.setShare(icon, title, content, link) 分享内容, app.setHide(bool) 是否隐藏回复栏和菜单;
 * 微动态详情页另有 app.setLiked() 已赞(BIU_UPDATAICON), app.toReplay("uid,username,count,cid") 回复某条评论,
 * 空串为回复帖子(BIU_TOREPLAY)。
 */
public class X5WebView extends WebView {
    private WebViewOnLoadListener mWebViewonLoadListener;
    /**
     * The bean starts empty, so getBeans returns an object even before the page calls setPost.
     */
    private WfxlistBean beans = new WfxlistBean();
    private boolean ishide;
    private String shareIcon, shareTitile, shareContent, shareLink;

    public interface WebViewOnLoadListener {
        void onLoadFinish(WebView webView, String url);
    }

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its viewport width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Registered under "app", so page script reaches JsBridge as window.app.
        addJavascriptInterface(new JsBridge(), "app");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener is optional. Without one, a finished load only runs the default
                // client handling.
                if (mWebViewonLoadListener != null) {
                    mWebViewonLoadListener.onLoadFinish(view, url);
                }
            }
        });
    }

    public void setmWebViewonLoadListener(WebViewOnLoadListener listener) {
        mWebViewonLoadListener = listener;
    }

    public boolean isIshide() {
        return ishide;
    }

    public WfxlistBean getBeans() {
        return beans;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareTitile() {
        return shareTitile;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    private class JsBridge {
        @JavascriptInterface
        public void setPost(String json) {
            // Each call replaces the whole bean with a new one parsed by Gson. Fields missing from
            // the JSON keep their Java defaults.
            beans = new Gson().fromJson(json, WfxlistBean.class);
        }

        @JavascriptInterface
        public void setShare(String icon, String title, String content, String link) {
            // The four share fields are stored as given, and callers read them through the
            // getters.
            shareIcon = icon;
            shareTitile = title;
            shareContent = content;
            shareLink = link;
        }

        @JavascriptInterface
        public void setHide(boolean hide) {
            ishide = hide;
        }

        @JavascriptInterface
        public void setLiked() {
            // A new RxManager is created for each call, and it posts true under the BIU_UPDATAICON
            // tag.
            new RxManager().post("BIU_UPDATAICON", true);
        }

        @JavascriptInterface
        public void toReplay(String msg) {
            // The string is forwarded unchanged under BIU_TOREPLAY, so parsing the comma-separated
            // fields is left to the subscriber.
            new RxManager().post("BIU_TOREPLAY", msg);
        }
    }
}
