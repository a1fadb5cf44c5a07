/*
 * Finds the SDK's log directory in app-private storage and deletes log files there that are older
 * than the retention period.
 */
package com.vi.datasdk.log

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit

object LogFileUtil {

    private const val TAG = "LogFileUtil"
    private const val DAYS_TO_RETAIN_LOGS = 30

    fun deleteOldLogFiles(context: Context, log: ViLog) {
        val now = System.currentTimeMillis()
        val logFilesDir = logFilesDirPath(context)
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // logged or deleted. Age counts whole days, so a file 30.9 days old is kept.
        File(logFilesDir).listFiles { file ->
            TimeUnit.MILLISECONDS.toDays(now - file.lastModified()) > DAYS_TO_RETAIN_LOGS
        }?.let {
            log.d(TAG, "removing ${it.size} log files older than $DAYS_TO_RETAIN_LOGS days")
            it.forEach { file -> file.delete() }
        }
    }

    fun logFilesDirPath(context: Context): String =
        File(context.filesDir, "vi-data-sdk-logs").absolutePath
}
