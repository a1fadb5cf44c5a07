/*
 * Shows a web page in a WebView with an up arrow, a load progress bar and back navigation through
 * the page history. Callers build the launch intent with the static factories. All of them go
 * through buildIntent, which stores the URL, the title, whether login is required and whether
 * links to other hosts leave the app. onCreate reads URL and title from the intent on a fresh
 * start, or from the saved state after recreation. It then sets up the WebView and either restores
 * its history or loads the URL. Subclasses adjust cookie rules and URL handling through the
 * protected hooks and shouldOverrideUrl.
 */
package com.quanebex.app.member;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vi.datasdk.R;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.ui.framework.QuaneBexBaseActivity;

@AnalyticsScreen("Web View")
public class WebViewActivity extends QuaneBexBaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Start URL and title, written back in onSaveInstanceState so that onCreate can read them
     * after recreation.
     */
    String url;
    String title;

    /**
     * Recorded by onActionModeStarted so that onPause can end it.
     */
    private ActionMode actionMode;

    // Opens links that leave the start page's host in an external app
    private boolean handleExternalUrl(String url) {
        // Only one-level views redirect, and only for URLs that URLUtil accepts; every other URL
        // gets normal WebView handling.
        if (!isOnlyOneLevel() || !URLUtil.isValidUrl(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        // Compares the link's host with the start URL's host. From a start page on host A, a link
        // on host B is sent out with an ACTION_VIEW intent, and returning true stops the WebView
        // from loading it; a link on host A returns false.
        if (!Uri.parse(this.url).getHost().equals(uri.getHost())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
            return true;
        }
        return false;
    }

    private void clearCookies(CookieManager cookieManager) {
        // Removal runs asynchronously, and the callback ignores whether anything was removed.
        cookieManager.removeAllCookies(WebViewActivity::onCookiesRemoved);
    }

    private static void onCookiesRemoved(Boolean removed) {}

    public static Intent createIntent(Context context, String url, String title, boolean
            authorizeRequired) {
        return buildIntent(WebViewActivity.class, context, url, title, authorizeRequired, false);
    }

    public static Intent createOneLevelIntent(Context context, String url, String title, boolean
            authorizeRequired, boolean isOnlyOneLevel) {
        return buildIntent(WebViewActivity.class, context, url, title, authorizeRequired, isOnlyOneLevel);
    }

    protected static <T extends WebViewActivity> Intent createIntentForClass(
            Class<T> webViewActivityClass, Context context, String url, String title, boolean
            authorizeRequired) {
        return buildIntent(webViewActivityClass, context, url, title, authorizeRequired, false);
    }

    /**
     * Every factory passes through here. The extras keys must match those read in onCreate,
     * requiresLogin and isOnlyOneLevel.
     */
    protected static <T extends WebViewActivity> Intent buildIntent(Class<T> webViewActivityClass,
            Context context, String url, String title, boolean authorizeRequired, boolean isOnlyOneLevel) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("TITLE", title);
        bundle.putBoolean("AUTHORIZE", authorizeRequired);
        bundle.putBoolean("IS_ONLY_ONE_LEVEL_WEB_VIEW", isOnlyOneLevel);

        Intent intent = new Intent(context, webViewActivityClass);
        intent.putExtras(bundle);
        return intent;
    }

    private void finishActionMode() {
        if (null != actionMode) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    public boolean requiresLogin() {
        // Defaults to false when the intent has no AUTHORIZE extra.
        return getIntent().getBooleanExtra("AUTHORIZE", false);
    }

    void setupWebView() {
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Three checks run in order: the external-host redirect, the subclass hook, then
                // the default client. The first true stops the WebView from loading the URL
                // itself.
                return handleExternalUrl(url) || shouldOverrideUrl(url) || super
                        .shouldOverrideUrlLoading(view, request);
            }
        };

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(client);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (null != progressBar) {
                    // At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its space in
                    // the layout.
                    if (progress >= 100) {
                        progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (!progressBar.isShown()) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        // Scales the 0 to 100 page progress to the bar's range, multiplying before
                        // dividing so integer division keeps precision. For example, progress 40
                        // with a max of 1000 gives 400.
                        progressBar.setProgress((progress * progressBar.getMax()) / 100);
                    }
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);

        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookie acceptance is set per WebView from the overridable hook, which
        // returns true in this class.
        cookieManager.setAcceptThirdPartyCookies(webView, allowThirdPartyCookies());
    }

    protected boolean allowThirdPartyCookies() {
        return true;
    }

    protected boolean isOnlyOneLevel() {
        return getIntent().getBooleanExtra("IS_ONLY_ONE_LEVEL_WEB_VIEW", false);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        actionMode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        CookieManager cookieManager = CookieManager.getInstance();
        if (shouldClearCookiesOnStart()) {
            clearCookies(cookieManager);
        }
        // Whether cookies are accepted at all is also taken from the allowThirdPartyCookies hook.
        cookieManager.setAcceptCookie(allowThirdPartyCookies());

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After recreation, URL and title come from the bundle written in onSaveInstanceState
        // rather than from the launch intent.
        Bundle bundle = (null == savedInstanceState) ? getIntent().getExtras() : savedInstanceState;
        url = bundle.getString("URL");
        title = bundle.getString("TITLE");
        setTitle(title);

        setupWebView();

        // restoreState brings back the page history instead of reloading the start URL.
        if (null != savedInstanceState) {
            webView.restoreState(savedInstanceState);
        } else
            webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events for the back key are handled here. Back walks the WebView history
        // and finishes the activity once no history is left, and the event is consumed either way.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if ( webView.canGoBack() )
                            webView.goBack();
                        else
                            finish();

                        return true;
                }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Unlike the back key, the up arrow closes the screen at once without walking the page
        // history.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends any action mode recorded in onActionModeStarted and forgets it.
        finishActionMode();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("URL", url);
        outState.putString("TITLE", title);
        // The WebView history goes into the same bundle, alongside the URL and TITLE keys.
        webView.saveState(outState);
    }

    /**
     * Subclass hook: returning true clears all cookies in onCreate before the page loads.
     */
    protected boolean shouldClearCookiesOnStart() {
        return false;
    }

    /**
     * Subclass hook that can claim a URL before the default client sees it; returning false lets
     * loading continue.
     */
    public boolean shouldOverrideUrl(String url) {
        return false;
    }
}
