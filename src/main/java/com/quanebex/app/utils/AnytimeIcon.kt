/*
 * Context extensions that load typefaces from the fonts asset folder, either by a given file name
 * or by names held in string resources.
 */
package com.quanebex.app.utils

import android.content.Context
import android.graphics.Typeface
import com.quanebex.app.R

fun Context.loadFont(font: String?): Typeface? {
    // Blank or null gives null; an existing fonts/ prefix isn't doubled.
    return if (font.isNullOrBlank()) null else Typeface.createFromAsset(
        resources.assets,
        if (font.startsWith("fonts/")) font else ("fonts/" + font)
    )
}

fun Context.getAfgoFont(): Typeface {
    return Typeface.createFromAsset(assets, "fonts/" + getString(R.string.icomoon_afgo_font_name))
}

fun Context.getAfFont(): Typeface {
    return Typeface.createFromAsset(assets, "fonts/" + getString(R.string.icomoon_af_font_name))
}
