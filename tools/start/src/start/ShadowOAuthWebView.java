package start;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.Map;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the sign-in pages of the fitness services the app links (Fitbit, Under Armour /
 * MapMyFitness), which can't be had here: a web view that opens an OAuth authorize URL
 * (response_type=code) signs the user in and consents at once, then goes on to the redirect URI with
 * a new code, as the service's page does. Any other URL loads as in Robolectric's web view.
 */
@Implements(WebView.class)
public class ShadowOAuthWebView extends ShadowWebView {
    @RealObject WebView real;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        Uri uri = Uri.parse(url);
        String redirect = uri.isHierarchical() ? uri.getQueryParameter("redirect_uri") : null;
        if (redirect == null || !"code".equals(uri.getQueryParameter("response_type"))) return;
        Uri target = Uri.parse(redirect).buildUpon().appendQueryParameter("code", UUID.randomUUID().toString()).build();
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(real, request(target))) super.loadUrl(target.toString());
        });
    }

    private static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
