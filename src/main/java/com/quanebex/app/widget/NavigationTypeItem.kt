/*
 * A bottom navigation item that carries a NavigationType along with the title and icon passed to
 * AHBottomNavigationItem.
 */
package com.quanebex.app.widget

import android.graphics.drawable.Drawable
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

class NavigationTypeItem(val type: NavigationType, title: String, drawable: Drawable) : AHBottomNavigationItem(title, drawable)
