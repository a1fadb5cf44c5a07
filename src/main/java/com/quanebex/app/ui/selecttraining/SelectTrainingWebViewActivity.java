/*
 * Opens a web page in a WebViewActivity subclass that is tagged for analytics as the vendor
 * training-booking screen.
 */
package com.quanebex.app.ui.selecttraining;

import android.content.Context;
import android.content.Intent;

import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.member.WebViewActivity;

@AnalyticsScreen("Book Training - Vendor")
public class SelectTrainingWebViewActivity extends WebViewActivity {

    public static Intent createIntent(Context context, String url, String title, boolean showToolbar) {
        // Passing this class lets the shared helper build the intent for this subclass with the
        // given url, title and toolbar flag.
        return WebViewActivity.createIntentForClass(SelectTrainingWebViewActivity.class, context, url, title, showToolbar);
    }

}
