/*
 * Pairs a library's name, link and license; the secondary constructor parses the link string into
 * a Uri.
 */
package com.quanebex.app.ui.opensource

import android.net.Uri

class Software(
    val name: String,
    val uri: Uri?,
    val license: License?
) {
    constructor(name: String, uri:String, license: License) :
        this(name, Uri.parse(uri), license)
}
