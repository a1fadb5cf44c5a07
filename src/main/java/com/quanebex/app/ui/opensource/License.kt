/*
 * Holds a license's display name and link; the secondary constructor parses the link text into a
 * Uri.
 */
package com.quanebex.app.ui.opensource

import android.net.Uri

class License(
    val name: String?,
    private val uri: Uri?
) {
    constructor(name: String, uri: String): this(name, Uri.parse(uri))
}
