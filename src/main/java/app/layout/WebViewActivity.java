package app.layout;

import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Screen built around a WebView whose page calls back into the app and waits for answers through
 * a pending JavaScript function.
 */
public abstract class WebViewActivity extends BaseActivity {

    public WebView webView;
    /**
     * Name of the page's JavaScript function waiting for the next answer; null when none waits.
     */
    public String pendingJs;

    /**
     * Set by the bridge before the app answers asynchronously; callJsCallback consumes it.
     */
    public final void setPendingJs(String pendingJs) {
        this.pendingJs = pendingJs;
    }

    /**
     * Calls the pending function with the result as its string argument, then clears it.
     */
    public final void callJsCallback(String result) {
        // The result goes between single quotes as given, e.g. pendingJs "onDone" and result "ok"
        // give javascript:onDone('ok');.
        loadUrl("javascript:" + pendingJs + "('" + result + "');");
        // The URL string is already built, so clearing here does not affect the posted load.
        pendingJs = null;
    }

    /**
     * Loads on the UI thread, since the bridge calls come on another thread.
     */
    public final void loadUrl(String url) {
        runOnUiThread(() -> webView.loadUrl(url));
    }

    /**
     * Turns on JavaScript and DOM storage, reports finished pages, and shows windows the page opens
     * over the content until the page closes them.
     */
    public final void configureWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Both this and multiple-window support are needed for window.open to reach onCreateWindow
        // below.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                super.onPageFinished(v, url);
                onUrlLoaded(url);
            }
        });
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView v, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The child gets the same settings and clients, so its own pop-ups and
                // page-finished reports work too.
                WebView child = new WebView(WebViewActivity.this);
                configureWebView(child);
                onWebViewCreated(child);
                // Added over the existing content, filling the window.
                addContentView(child, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(child);
                // Hands the child to the opener; without sending the message the new window never
                // loads.
                resultMsg.sendToTarget();
                // true tells WebView the window was created here.
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                ((ViewGroup) window.getParent()).removeView(window);
                // Destroyed after removal so the WebView releases its resources.
                window.destroy();
            }
        });
    }

    public abstract void showLoading(boolean value);

    public abstract boolean shouldCloseOnBack();

    public abstract void onUrlLoaded(String url);

    public abstract void onWebViewCreated(WebView webView);

    /**
     * Goes back in history, or asks to exit on the pages that close on back or with no history.
     */
    @Override
    public void onBackPressed() {
        // Pages that close on back go to the exit dialog even when they have history.
        if (!shouldCloseOnBack() && webView.canGoBack()) {
            webView.goBack();
        } else {
            showExitDialog();
        }
    }
}
