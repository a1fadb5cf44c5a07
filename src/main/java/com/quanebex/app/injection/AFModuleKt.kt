/*
 * Helpers that read one named field from a request's form body and read a response body as text.
 */
@file:JvmName("AFModuleKt")

package com.quanebex.app.injection

import java.nio.charset.Charset
import kotlin.text.Charsets
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

internal fun Request.formValue(name: String): String? {
    // A body that is missing or not a FormBody gives null, and when a name repeats, the first
    // match wins.
    val form = this.body() as? FormBody ?: return null
    for (i in 0 until form.size()) {
        if (form.name(i) == name)
            return form.value(i)
    }
    return null
}

fun Response.readBodyAsString(): String? {
    this.body()?.let { responseBody ->
        val source = responseBody.source()
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer()

        var charset: Charset = Charsets.UTF_8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            try {
                charset = contentType.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }
        // Reading a clone leaves the buffered bytes in place for later readers. The charset falls
        // back to UTF-8, and null is returned if parsing the charset throws.
        return buffer.clone().readString(charset)
    }
    return null
}
