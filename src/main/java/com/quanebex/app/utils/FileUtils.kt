package com.quanebex.app.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/**
 * Temporary media files live in the app's external files folder of their type (for example
 * Environment.DIRECTORY_PICTURES), which the app's FileProvider shares with camera apps.
 */
object FileUtils {

    @Throws(IOException::class)
    fun createTempFile(context: Context, prefix: String, type: String, suffix: String): File =
        File.createTempFile(prefix, suffix, externalDir(context, type))

    fun getExternalFile(context: Context, name: String, type: String): File =
        File(externalDir(context, type), name)

    /**
     * True for a file in the folder [createTempFile] uses for this type, so callers may delete it
     * once it has been sent.
     */
    fun isTempFile(context: Context, file: File?, type: String): Boolean {
        val parent = file?.absoluteFile?.parentFile ?: return false
        return parent.canonicalPath == externalDir(context, type).canonicalPath
    }

    /**
     * The file system path behind a file or media content Uri, or null when the Uri has none (the
     * caller then copies the content instead).
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                }
            } catch (e: Exception) {
                // Providers other than MediaStore may not know the column.
                null
            }
            else -> null
        }
    }

    @Throws(IOException::class)
    private fun externalDir(context: Context, type: String): File {
        val dir = context.getExternalFilesDir(type) ?: throw IOException("No external files folder for $type")
        if (!dir.exists() && !dir.mkdirs()) {
            throw IOException("Cannot create $dir")
        }
        return dir
    }
}
