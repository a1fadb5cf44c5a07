/*
 * CustomToolbarProvider whose default always returns null, meaning no custom toolbar.
 */
package com.quanebex.app.member

import android.view.View

interface EmptyToolbarProvider: CustomToolbarProvider {
    override val customToolbar : View? get() { return null }
}
