/*
 * Picasso extensions that clear the memory cache and load a string as either a URL or a local file
 * path.
 */
package com.squareup.picasso

import com.quanebex.app.utils.PhotoUtils
import java.io.File

fun Picasso.clearCache() = cache.clear()

fun Picasso.loadImage(url: String): RequestCreator {

    if (PhotoUtils.isUrl(url)) {
        return load(url)
    } else {
        return load(File(url))
    }
}
