/*
 * Writes one line through SessionFileLogger into the SDK's log directory and checks its format. A
 * second test checks how LogFileUtil.deleteOldLogFiles uses each file's modification time as a
 * 30-day cutoff. Both tests use the directory LogFileUtil reports for the context.
 */
package com.vi.datasdk

import android.app.Application
import org.robolectric.annotation.Config
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.vi.datasdk.log.LogFileUtil
import com.vi.datasdk.log.SessionFileLogger
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the SDK on its own, inside any app
class SdkLogTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val dir = File(LogFileUtil.logFilesDirPath(context))

    @Test
    fun sessionFileGetsLevelTagMessageAndThrowableMessage() {
        SessionFileLogger(dir.path).e("Api", "upload failed", IOException("timeout"))

        // single() needs exactly one file in the directory; only the end of the line is checked,
        // holding the level, the bracketed tag, the message, the throwable's message and a
        // newline.
        assertTrue(dir.listFiles()!!.single().readText().endsWith(" ERROR [Api] upload failed timeout\n"))
    }

    @Test
    fun logFilesOlderThan30DaysAreDeleted() {
        dir.mkdirs()
        // 86_400_000 ms is one day; this file is 31 days old, past the 30-day limit.
        val old = File(dir, "old.log").apply { writeText("x"); setLastModified(System.currentTimeMillis() - 31L * 86_400_000) }
        // At 29 days old, this file is inside the limit and must survive.
        val recent = File(dir, "recent.log").apply { writeText("x"); setLastModified(System.currentTimeMillis() - 29L * 86_400_000) }

        LogFileUtil.deleteOldLogFiles(context, RecordingLog())

        assertEquals(listOf(false, true), listOf(old.exists(), recent.exists()))
    }
}
