/*
 * Lets a screen supply its own toolbar view, or null for none.
 */
package com.quanebex.app.member

import android.view.View

interface CustomToolbarProvider {
    val customToolbar : View?
}
