package com.braritra.online;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.braritra.online.util.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Reaches a screen's X5 web view as Robolectric runs it: its system view, clients and bridge. */
public class WebPages {

    public static android.webkit.WebView inner(View root) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) root.findViewById(R.id.v4_webview)).getView();
    }

    public static android.webkit.WebView web(Activity activity) {
        return inner(activity.getWindow().getDecorView());
    }

    public static String lastUrl(android.webkit.WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The object the screen hands to its pages as "AndroidWebView". */
    public static Object bridge(android.webkit.WebView web) {
        return shadowOf(web).getJavascriptInterface("AndroidWebView");
    }

    /** The signed-in user's token and pid, as the app keeps them. */
    public static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences(SharePreferenceUtil.FILE_NAME, 0).edit()
                .putString("token", "tk1").putString("pid", "mm_1").commit();
    }

    /** The screen that the activity started last, and the url it was given. */
    public static String started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    /** The URL that the activity last handed to a viewer with ACTION_VIEW. */
    public static String viewed(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Presses and releases the back key, as the system hands it to the activity. */
    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public static Intent intent(Class<?> screen, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url);
    }

    /** The page finishes loading, as the web view reports it. */
    public static void finish(android.webkit.WebView web, String url) {
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** The page reports its loading progress. */
    public static void progress(android.webkit.WebView web, int percent) {
        shadowOf(web).getWebChromeClient().onProgressChanged(web, percent);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Picks an entry of the open share board and gives the toast that answers it. */
    public static String pick(int entry) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(entry);
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Waits, for at most ten seconds, until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
        }
    }
}
