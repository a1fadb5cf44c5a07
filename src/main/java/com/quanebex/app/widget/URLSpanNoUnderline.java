/*
 * Rewrites a TextView's link spans so links keep their click behaviour but are drawn without an
 * underline.
 */
package com.quanebex.app.widget;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    public static void removeUnderlines(final TextView textView) {
        SpannableString s = SpannableString.valueOf(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Start and end are read before removal, because a removed span no longer has a
            // position.
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            // The replacement is set with flags 0, whatever the original span's flags were.
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    @Override
    public void updateDrawState(final TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Runs after the base styling, so only the underline is switched off and the link colour
        // stays.
        textPaint.setUnderlineText(false);
    }
}
