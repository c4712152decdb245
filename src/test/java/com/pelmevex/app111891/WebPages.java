package com.pelmevex.app111891;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the web engine, which is not rebuilt (for the tests and the start): a WebView's page, where the server
 * stand-in (app.server) serves one, is fetched with the headers the app gave, reported loaded to the app's WebViewClient, and its
 * script, which only calls the app's JS interfaces (name.method('text', "text", location.href ...)), is run on them. text() gives the page's
 * text, tap() runs the onclick of the link showing a text, or goes to its href.
 */
public final class WebPages {
    /**
     * Group 1 is a single-quoted text and group 2 a double-quoted one. Backslash escapes stay
     * inside either. A bare location.href sets neither group, and run() reads that case as the
     * page's URL.
     */
    private static final String TEXT = "'((?:\\\\.|[^'\\\\])*)'|\"((?:\\\\.|[^\"\\\\])*)\"|location\\.href";
    /**
     * Group 1 is the interface name, group 2 the method and group 3 the argument list. A call with
     * any argument that is not a text or location.href, such as a number or a variable, does not
     * match at all and is skipped.
     */
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\(((?:\\s*(?:" + TEXT + ")\\s*,?)*)\\)");
    private static final Pattern ARG = Pattern.compile(TEXT);
    /**
     * Matches only an anchor whose single attribute is onclick or href in double quotes, with
     * plain text and no nested tags.
     */
    private static final Pattern LINK = Pattern.compile("<a (onclick|href)=\"([^\"]*)\">([^<]*)</a>");
    /**
     * Each value is the URL, a newline, then the page body. Keys are held weakly, so the entry
     * goes when its WebView is collected.
     */
    private static final Map<WebView, String> pages = new WeakHashMap<>();

    /** As an engine does, a "javascript:" URL runs in the page shown and does not replace it (robolectric.properties). */
    @Implements(WebView.class)
    public static class Engine extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // A skipped "javascript:" URL leaves getLastLoadedUrl on the page's own URL, which
            // load(), tap() and location.href all read.
            if (!url.startsWith("javascript:")) {
                super.loadUrl(url, headers);
            }
        }

        @RealObject
        private WebView page;

        /** A reload fetches the page again. */
        @Implementation
        @Override
        protected void reload() {
            super.reload();
            // Forgetting the page makes the next load() treat the same URL as new and fetch it
            // again.
            pages.remove(page);
        }
    }

    /** Loads each shown WebView's new page; true if one was loaded. */
    public static boolean load(View view) throws Exception {
        boolean loaded = false;
        if (view instanceof WebView && view.isShown()) {
            ShadowWebView web = shadowOf((WebView) view);
            String url = web.getLastLoadedUrl();
            String page;
            // A URL equal to the stored one is not fetched again, so repeated calls do not call
            // onPageFinished or run the scripts twice. A null fetch, meaning no page, stores
            // nothing.
            if (url != null && url.startsWith("http") && !(url + "\n").equals(head(pages.get(view)))
                    && (page = fetch(url, web.getLastAdditionalHttpHeaders())) != null) {
                pages.put((WebView) view, url + "\n" + page);
                // Expects a WebViewClient to be set. The client hears of the page before any
                // script in it runs.
                web.getWebViewClient().onPageFinished((WebView) view, url);
                // DOTALL lets a script span lines, and the lazy match keeps each script block
                // separate.
                for (Matcher m = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL).matcher(pages.get(view)); m.find(); ) {
                    run((WebView) view, m.group(1));
                }
                loaded = true;
            }
        }
        // Children are searched even when this view loaded. The result is true if any view in the
        // tree loaded.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            loaded |= load(((ViewGroup) view).getChildAt(i));
        }
        return loaded;
    }

    /** The text of the page a WebView shows, "" if none. */
    public static String text(View view) {
        String page = view instanceof WebView ? pages.get(view) : null;
        // Drops the URL line and the scripts, ends each p or h3 with a newline, then removes the
        // tags. For example "<p>a&amp;b</p><h3>c</h3>" gives "a&b\nc".
        return page == null ? "" : unescape(page.substring(page.indexOf('\n') + 1).replaceAll("(?s)<script>.*?</script>", "")
                .replaceAll("</(p|h3)>", "\n").replaceAll("<[^>]*>", "")).trim();
    }

    /** Taps the link that shows this text on a shown page; false if none does. */
    public static boolean tap(View view, String text) throws Exception {
        String page = view instanceof WebView && view.isShown() ? pages.get(view) : null;
        for (Matcher m = LINK.matcher(page == null ? "" : page); m.find(); ) {
            if (unescape(m.group(3)).equals(text)) {
                if (m.group(1).equals("href")) {
                    ((WebView) view).loadUrl(new URL(new URL(shadowOf((WebView) view).getLastLoadedUrl()), unescape(m.group(2))).toString());
                } else {
                    run((WebView) view, unescape(m.group(2)));
                }
                return true;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String head(String page) {
        return page == null ? null : page.substring(0, page.indexOf('\n') + 1);
    }

    private static void run(WebView view, String script) throws Exception {
        for (Matcher m = CALL.matcher(script); m.find(); ) {
            // The interface must have been added under this name, or the lookup gives null.
            Object target = shadowOf(view).getJavascriptInterface(m.group(1));
            java.util.List<String> args = new java.util.ArrayList<>();
            for (Matcher a = ARG.matcher(m.group(3)); a.find(); ) {
                args.add(a.group(1) != null ? a.group(1).replaceAll("\\\\(.)", "$1") // a "text" is read as JSON
                        : a.group(2) != null ? com.google.gson.JsonParser.parseString('"' + a.group(2) + '"').getAsString() : shadowOf(view).getLastLoadedUrl());
            }
            // Every public method with this name and argument count is called, with all arguments
            // passed as strings.
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(m.group(2)) && method.getParameterTypes().length == args.size()) {
                    // Without this, invoking a public method of a non-public class from this
                    // package throws IllegalAccessException.
                    method.setAccessible(true);
                    method.invoke(target, args.toArray());
                }
            }
        }
    }

    private static String fetch(String url, Map<String, String> headers) throws Exception {
        URL page = new URL(url);
        URL local = new URL(System.getProperty("app.server"));
        // The request goes to app.server's host and port, keeping the page's path and query. The
        // page's own host travels in X-Orig-Host.
        HttpURLConnection c = (HttpURLConnection) new URL("http", local.getHost(), local.getPort(), page.getFile()).openConnection();
        c.setRequestProperty("X-Orig-Host", page.getHost());
        for (Map.Entry<String, String> h : headers == null ? new java.util.HashMap<String, String>().entrySet() : headers.entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        // getContentType connects. A missing type becomes "null" and is also refused.
        if (!String.valueOf(c.getContentType()).startsWith("text/html")) {
            return null; // the stand-in serves no page here
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String unescape(String html) {
        // &amp; goes last, so "&amp;lt;" ends as "&lt;" and not "<".
        return html.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
