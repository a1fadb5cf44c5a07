/*
 * Writes text lines to one file through a stream that exists only after open; before that, writes
 * and flushes do nothing.
 */
package com.vi.datasdk.log

import java.io.File
import java.io.FileOutputStream

class FileLineWriter(private val filePath: String) {

    private val file: File = File(filePath)
    private var outputStream: FileOutputStream? = null

    fun close() {
        outputStream?.close()
    }

    fun filePath(): String {
        return filePath
    }

    fun flush() {
        outputStream?.flush()
    }

    fun open() {
        // Opening truncates any existing file at this path.
        outputStream = FileOutputStream(file)
    }

    fun writeLine(line: String) {
        outputStream?.write("$line\n".toByteArray())
    }
}
