// The start (not a test): runs the app in its Robolectric host against the server stand-in, launches the manifest's
// launcher and every activity the app starts, then writes the visible texts and a PNG of the screen it rests on.
// -Dstart.steps="A;#id;#id=text;back" then taps the view showing text A (or with id "id"), types into a field (or sends a
// web page to that address), or presses back, one step after another, following the screens and dialogs the app opens
// ("pull" pulls the shown list down to refresh it);
// "push" hands the app the seed's push list as the push service would, and "notification=T" taps the notification titled T.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static StubServer server;

    @Test
    public void start() throws Exception {
        server = StubServer.startForApp();
        // the WeChat sign-in stand-in answers as the seed's WeChat user
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(System.getProperty("stub.seed"))), "UTF-8")).getAsJsonObject();
        com.google.gson.JsonElement wechat = seed.get("wechat_user");
        if (wechat != null && System.getProperty("umeng.user") == null) {
            System.setProperty("umeng.user", wechat.toString());
        }
        // the location stand-in gives the seed's place as this device's fix
        if (seed.has("location") && System.getProperty("location.fix") == null) {
            System.setProperty("location.fix", seed.getAsJsonObject("location").get("latitude").getAsString() + ","
                    + seed.getAsJsonObject("location").get("longitude").getAsString());
        }
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the manifest asks for
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        com.pelmevex.app111891.DeviceMedia.install(); // the device's pictures and videos
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);
        Activity current = follow(app, launch, null);
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = current.getWindow().getDecorView();
            if (dialog != null && dialog.isShowing() && owner(dialog) == current && find(dialog.getWindow().getDecorView(), step.replaceAll("^#|=.*$", ""), current, false) != null) {
                root = dialog.getWindow().getDecorView();
            }
            if (step.equals("back")) {
                if (dialog != null && dialog.isShowing() && owner(dialog) == current) {
                    dialog.dismiss();
                } else {
                    current.onBackPressed();
                }
            } else if (step.equals("push")) {
                // the push service's part: the seed's push list reaches this device
                for (com.google.gson.JsonElement item : server.stored("push").getAsJsonArray()) {
                    com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage();
                    msg.title = item.getAsJsonObject().get("title").getAsString();
                    msg.text = item.getAsJsonObject().get("text").getAsString();
                    msg.custom = String.valueOf(item.getAsJsonObject().get("custom"));
                    com.umeng.message.PushAgent.getInstance(app).deliver(msg);
                }
                for (android.app.Notification n : notifications(app)) {
                    System.out.println("start: notification " + n.extras.get(android.app.Notification.EXTRA_TITLE) + ": " + n.extras.get(android.app.Notification.EXTRA_TEXT));
                }
            } else if (step.startsWith("notification=")) {
                // taps the notification with that title
                for (android.app.Notification n : notifications(app)) {
                    if (step.substring(13).equals(String.valueOf(n.extras.get(android.app.Notification.EXTRA_TITLE)))) {
                        n.contentIntent.send();
                    }
                }
            } else if (step.equals("down")) {
                View list = first(root, v -> v.canScrollVertically(1));
                if (list instanceof android.widget.AbsListView) {
                    ((android.widget.AbsListView) list).scrollListBy(list.getHeight() / 2);
                } else if (list != null) {
                    list.scrollBy(0, list.getHeight() / 2);
                }
            } else if (step.equals("pull")) {
                // pulls the shown list down from its top, which refreshes it
                View layout = first(root, v -> v instanceof com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
                        && v.getGlobalVisibleRect(new android.graphics.Rect()));
                long t = android.os.SystemClock.uptimeMillis();
                for (int[] move : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 200},
                        {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}}) {
                    layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, move[0], layout.getWidth() / 2f, move[1], 0));
                }
            } else if (step.startsWith("#") && step.contains("=")) {
                View field = shown(root, step.substring(1, step.indexOf('=')), current);
                android.webkit.WebView page = webView(field);
                if (page != null) { // a web page goes to that address, as an outside sign-in page would send it
                    shadowOf(page).getWebViewClient().onPageFinished(page, step.substring(step.indexOf('=') + 1));
                } else {
                    ((TextView) field).setText(step.substring(step.indexOf('=') + 1));
                }
            } else if (!step.startsWith("#") && find(root, step, current, false) == null && com.pelmevex.app111891.WebPages.tap(root, step)) {
                System.out.println("start: tapped the page's link " + step);
            } else {
                boolean byId = step.startsWith("#") && current.getResources().getIdentifier(step.substring(1), "id", current.getPackageName()) != 0;
                View view = shown(root, byId ? step.substring(1) : step, current); // "#text#" taps a text
                View target = view;
                while (!view.isClickable() && !(view.getParent() instanceof android.widget.AdapterView) && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view.getParent() instanceof android.support.v7.widget.RecyclerView) {
                    // a list row, which the list's touch listeners see too: a finger's tap on the view
                    View list = (View) view.getParent();
                    int[] at = new int[2], from = new int[2];
                    target.getLocationInWindow(at);
                    list.getLocationInWindow(from);
                    long now = android.os.SystemClock.uptimeMillis();
                    for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] - from[0] + target.getWidth() / 2f,
                                at[1] - from[1] + target.getHeight() / 2f, 0));
                    }
                } else if (!view.isClickable() && view.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
            }
            System.out.println("start: step " + step);
            settle(current);
            if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
                System.out.println("start: toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                org.robolectric.shadows.ShadowToast.reset();
            }
            current = follow(app, shadowOf(app).getNextStartedActivity(), current);
            while (current.isFinishing() && stack.size() > 1) {
                Activity done = stack.remove(stack.size() - 1).pause().stop().destroy().get();
                current = stack.get(stack.size() - 1).restart().get();
                // hands the result back to the screen that asked for it and resumes it, as Android would
                shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                stack.get(stack.size() - 1).resume();
                settle(current);
                current = follow(app, shadowOf(app).getNextStartedActivity(), current);
            }
        }
        File out = new File(System.getProperty("run.out", "run-out"));
        out.mkdirs();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() && owner(dialog) == current
                ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            txt.println("activity: " + current.getClass().getName());
            texts(root, txt);
        }
        System.out.println("start: rests on " + current.getClass().getName() + ", wrote " + out + "/screen.txt and screen.png");
        server.stop();
    }

    /** The notifications the app has shown. */
    private static java.util.List<android.app.Notification> notifications(Application app) {
        return shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The activity a dialog was made in. */
    private static Activity owner(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> stack = new java.util.ArrayList<>();

    /** Launches each activity the app started, as Android would, and returns the one on top. */
    private Activity follow(Application app, Intent next, Activity current) throws Exception {
        for (; next != null; next = shadowOf(app).getNextStartedActivity()) {
            System.out.println("start: launching " + next.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop(); // the screen below leaves the foreground
            }
            stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup());
            current = stack.get(stack.size() - 1).get();
            settle(current);
        }
        return current;
    }

    private static View shown(View root, String key, Activity activity) {
        View view = find(root, key, activity, true);
        if (view == null && (view = find(root, key, activity, false)) != null) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolls to it
        }
        if (view == null) {
            throw new IllegalStateException("start: nothing shown as " + key + " on " + activity.getClass().getName());
        }
        return view;
    }

    /** The shown view with that id name, that text (or hint, or description) or that class name; on screen, if asked. */
    private static View find(View view, String key, Activity activity, boolean onScreen) {
        if (!view.isShown()) {
            return null;
        }
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        if (((id != 0 && view.getId() == id) || (view instanceof TextView && (key.contentEquals(((TextView) view).getText()) || key.contentEquals(String.valueOf(((TextView) view).getHint()))))
                || key.contentEquals(String.valueOf(view.getContentDescription())) || key.equals(view.getClass().getSimpleName())) && (!onScreen || view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, activity, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the app has been quiet (no new work, no new activity) for a while. */
    private static void settle(Activity activity) throws Exception {
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int quiet = 0, i = 0; quiet < 20 && i < 600; i++) {
            if (activity != null && activity.getWindow().getDecorView().getWidth() > 0) {
                activity.getWindow().getDecorView().draw(frame); // runs scroll animations, as a frame would
            }
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(50);
        }
        if (activity != null && com.pelmevex.app111891.WebPages.load(activity.getWindow().getDecorView())) {
            settle(activity); // a page was loaded in a WebView
        }
    }

    /** The web view that a view is or holds. */
    private static android.webkit.WebView webView(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof android.webkit.WebView ? (android.webkit.WebView) view : null;
    }

    /** The first shown view that matches (the first that can scroll down, say). */
    private static View first(View view, java.util.function.Predicate<View> match) {
        if (view.isShown() && match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void texts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof android.webkit.WebView && !com.pelmevex.app111891.WebPages.text(view).isEmpty()) {
            out.println(com.pelmevex.app111891.WebPages.text(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
