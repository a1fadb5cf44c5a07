// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation). The only served build, 2.2.0,
// is compiled against the old support library (android.support.*), so it breaks on AndroidX.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;

/** One tab: a title (text, or a string resource once one is set) and an icon. */
public class AHBottomNavigationItem {

    private final String title;
    @StringRes private int titleRes;
    private final Drawable drawable;

    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    /** The resource title, when one was set, wins over the text title. */
    public String getTitle(Context context) {
        return titleRes != 0 ? context.getString(titleRes) : title;
    }

    public void setTitle(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    public Drawable getDrawable(Context context) {
        return drawable;
    }
}
