/*
 * Appends timestamped log lines to a per-session file in a given directory. Construction creates
 * the directory if needed and opens a new file named from the current date and time. Each level
 * method builds a line from the timestamp, level, tag, message and throwable message, writes it
 * and flushes it. The current writer is held in an AtomicReference, and log calls are silently
 * dropped while it is null. Write and close failures are printed rather than thrown.
 */
package com.vi.datasdk.log

import com.vi.datasdk.util.extension.fullFormat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

open class SessionFileLogger(private val logFileDirectory: String): ViLog {

    /**
     * Null until setCurrentFile installs a writer, and null again after closeCurrentFile.
     */
    private var fileLineWriter = AtomicReference<FileLineWriter?>()
    private var dateFormat = SimpleDateFormat().fullFormat()

    init {
        createDirectoryIfNeeded(logFileDirectory)
        startNewFile()
    }

    override fun d(tag: String, message: String) =
        logToFile("DEBUG", tag, message = message, null)

    override fun e(tag: String, message: String?, throwable: Throwable?) =
        logToFile("ERROR", tag, message = message, throwable)

    override fun i(tag: String, message: String) =
        logToFile("INFO", tag, message = message, null)

    override fun v(tag: String, message: String) =
        logToFile("VERBOSE", tag, message = message, null)

    override fun w(tag: String, message: String?, throwable: Throwable?) =
        logToFile("WARNING", tag, message = message, throwable)

    private fun closeCurrentFile() {
        try {
            fileLineWriter.get()?.close()
        } catch (e: Exception) {
            println("Failed to close FileLineWriter: $e")
        }
        // Cleared even when close fails, so setCurrentFile can install a new writer.
        fileLineWriter.set(null)
    }

    private fun createDirectoryIfNeeded(path: String): Boolean {
        val logFileDirectory = File(path)
        // Returns true when the directory exists or was created; init ignores the result.
        return logFileDirectory.isDirectory || logFileDirectory.mkdirs()
    }

    private fun logToFile(level: String, tag: String, message: String?, throwable: Throwable?) {
        fileLineWriter.get()?.apply {
            // SimpleDateFormat is not thread-safe, so formatting locks on the shared instance. For
            // example, the line could read "<time> ERROR [Sync] message cause".
            var line = "${synchronized(dateFormat) { dateFormat.format(Date()) }} $level [$tag]"
            if (message != null) {
                line += " $message"
            }
            if (throwable != null) {
                line += " ${throwable.message}"
            }
            try {
                writeLine(line)
                flush()
            } catch (e: Exception) {
                e.printStackTrace()
                println("Failed to write line with FileLineWriter: $e")
            }
        }
    }

    private fun setCurrentFile(fileName: String) {
        val filePath = "$logFileDirectory/$fileName"
        // A writer is installed only when none is present, which is why startNewFile closes the
        // current one first.
        if (fileLineWriter.get() == null) {
            fileLineWriter.set(FileLineWriter(filePath))
            fileLineWriter.get()?.open()
        }
    }

    private fun startNewFile() {
        closeCurrentFile()
        setCurrentFile("${logFilenameFormat.format(Date())}.log")
    }

    companion object {
        private const val TAG = "SessionFileLogger"
        /**
         * A US locale keeps the digits ASCII; the quoted literals separate the date, the time and
         * the zone offset.
         */
        private val logFilenameFormat = SimpleDateFormat("yyyy-MM-dd'__'HH_mm_ss'_'Z", Locale.US)
    }
}
