/*
 * Turns a picked video Uri into a compressed, fast-start MP4 with a JPEG thumbnail and its size
 * and duration, and reports progress through progressPublisher. createPreparedChatVideo chains
 * three Single stages that run on the io scheduler. The first stage gets a readable file path,
 * copying the content to a temp file if needed, and transcodes it, falling back to the
 * uncompressed input if that fails. The second moves the MP4 index to the front with QtFastStart.
 * The third reads rotation, dimensions and duration and writes the first frame as a thumbnail. A
 * ProgressTracker made per call feeds the transcoding progress into the subject.
 */
package com.quanebex.app.domain

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.utils.FileUtils
import com.quanebex.app.widget.CustomFormatStrategy
import com.quanebex.app.widget.ProgressDialogFragment
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import net.ypresto.androidtranscoder.MediaTranscoder
import net.ypresto.qtfaststart.QtFastStart
import timber.log.Timber

/**
 * Media repository.
 */
class MediaRepo(private val app: App) {
    /**
     * Replaced by a new subject at each createPreparedChatVideo call, so a subscriber must read it
     * again after each call; a PublishSubject passes on only events emitted after subscribing.
     */
    var progressPublisher: PublishSubject<ProgressDialogFragment.ProgressDialogEvent> = PublishSubject.create()

    companion object {
        // Denominator for progress fractions: step n is published as n/12.
        const val PROGRESS_STEPS = 12
        // Transcoding may advance the tracker up to step 10, which is 10/12 ≈ 0.83.
        const val PROGRESS_VIDEO_STEPS = 10
        const val VIDEO_FILE_PREFIX = "video_"
    }

    /**
     * Tracks progress of a task and publishes the progress to [progressPublisher].
     *
     * @param totalSteps          Total steps for the task.
     * @param initialMessageResId Initial message to show.
     */
    inner class ProgressTracker(var totalSteps: Int, initialMessageResId: Int) {
        /**
         * Starts at -1 so the increment in init publishes step 0, a fraction of 0.
         */
        var progress = -1

        init {
            incrementProgress(initialMessageResId)
        }

        fun incrementProgress(messageResId: Int) {
            val event = ProgressDialogFragment.ProgressDialogEvent()
            event.messageId = messageResId
            // Pre-increments before dividing; for example, the third call publishes 2/12 ≈ 0.17.
            event.progress = ++progress / totalSteps.toFloat()
            progressPublisher.onNext(event)
        }
    }

    fun createPreparedChatVideo(inputVideoFile: Uri): Single<AfaVideo> {
        // The progress is used when transcoding
        progressPublisher = PublishSubject.create()
        val progressTracker = ProgressTracker(PROGRESS_STEPS, R.string.afadialog_compressing_chat_media_message)
        return Single
            .create<File> { emitter ->
                var progressUpdateOnExceptionFired = false
                var inputVideoPath: String? = null
                try {
                    // Check if there is already a file
                    var file = FileUtils.getFilePath(app, inputVideoFile)
                    var newFile: File? = null
                    // A null path or a path to a missing file means the Uri is only reachable
                    // through the content resolver, so its bytes are copied into a temp MP4.
                    if (file == null || !File(file).exists()) {
                        // If it is a content, then we stream the bytes into a tempFileName.
                        var inputStream: InputStream? = null
                        var outputStream: OutputStream? = null
                        try {
                            inputStream = app.contentResolver.openInputStream(inputVideoFile)
                            newFile = FileUtils.createTempFile(app, VIDEO_FILE_PREFIX, Environment.DIRECTORY_MOVIES, ".mp4")
                            outputStream = FileOutputStream(newFile)
                            val buf = ByteArray(1024)
                            // A null stream yields 0 and skips the loop, leaving an empty file.
                            // The loop ends when read returns -1 at end of stream.
                            var len: Int = inputStream?.read(buf) ?: 0
                            while (len > 0) {
                                outputStream.write(buf, 0, len)
                                len = inputStream?.read(buf) ?: 0
                            }
                        } catch (e: IOException) {
                            Timber.Forest.e("error in creating a file $e")
                            // Rethrown to the outer catch, where inputVideoPath is still null, so
                            // the Single fails.
                            throw e
                        } finally {
                            try {
                                outputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            try {
                                inputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Create a temporary file that we will use for our response
                    val tempCompressedVideoFile = try {
                        // Receives the transcoder output and becomes the result on success.
                        FileUtils.createTempFile(app, VIDEO_FILE_PREFIX, Environment.DIRECTORY_MOVIES, ".mp4")
                    } catch (ex: IOException) {
                        Timber.Forest.e("Failed to create temporary file.$ex")
                        emitter.onError(ex)
                        return@create
                    }
                    val listener = object : MediaTranscoder.Listener {
                        override fun onTranscodeProgress(progress: Double) {
                            // Advances at most one step per callback, and only while the tracker's
                            // share of 10 steps trails the transcoder's fraction. With the tracker
                            // at step 3 (0.3) and progress 0.35, it moves to step 4; it stops at
                            // step 10.
                            if (progressTracker.progress < PROGRESS_VIDEO_STEPS && progressTracker.progress / PROGRESS_VIDEO_STEPS.toFloat() < progress) {
                                progressTracker.incrementProgress(R.string.afadialog_compressing_chat_video_progress)
                            }
                        }

                        override fun onTranscodeCompleted() {
                            emitter.onSuccess(tempCompressedVideoFile)
                        }

                        override fun onTranscodeCanceled() {}
                        // A known input path is emitted as a success so the chat still gets the
                        // uncompressed video. The flag keeps onError from also firing.
                        override fun onTranscodeFailed(exception: Exception) {
                            Timber.Forest.e("Failed to transcode file.$exception")
                            if (inputVideoPath != null) {
                                progressUpdateOnExceptionFired = true
                                // Fall back to the uncompressed video
                                emitter.onSuccess(File(inputVideoPath))
                            }
                            if (!progressUpdateOnExceptionFired) {
                                emitter.onError(exception)
                            }
                        }
                    }
                    // Prefers the copied temp file, then the resolved path. If neither exists, the
                    // throw is caught below with a null path, so the Single errors.
                    inputVideoPath = newFile?.absolutePath ?: FileUtils.getFilePath(app, inputVideoFile) ?: throw IllegalArgumentException("No video path")
                    // The conversion reports back through the listener, which completes the
                    // Single. Returning from this block does not complete it.
                    MediaTranscoder.getInstance().transcodeVideo(inputVideoPath, tempCompressedVideoFile.absolutePath, CustomFormatStrategy(), listener)
                } catch (ex: Exception) {
                    Timber.Forest.e("Error reading image. $ex")
                    // Same fallback as in onTranscodeFailed: with a known input path, the original
                    // video is emitted instead of the error.
                    if (inputVideoPath != null) {
                        progressUpdateOnExceptionFired = true
                        // Fall back to the uncompressed video
                        emitter.onSuccess(File(inputVideoPath))
                    }
                    if (!progressUpdateOnExceptionFired) {
                        emitter.onError(ex)
                    }
                }
            }
            .flatMap { tempFile ->
                Single.create<File> { emitter ->
                    // Create a new temp file for the quick start video
                    val tempFileQuickStart: File?
                    tempFileQuickStart = try {
                        // A separate output file is needed because fastStart writes to a new file
                        // rather than rewriting the input.
                        FileUtils.createTempFile(app, "video_quick_", Environment.DIRECTORY_MOVIES, ".mp4")
                    } catch (e: IOException) {
                        Timber.Forest.e("Failed to create temporary file.$e")
                        emitter.onError(e)
                        return@create
                    }

                    try {
                        // A true result means the moov atom was moved and the new file is emitted.
                        // False or a caught exception falls through to the unchanged file.
                        if (QtFastStart.fastStart(tempFile, tempFileQuickStart)) {
                            //took the file and moved the moov atom
                            emitter.onSuccess(tempFileQuickStart)
                            Timber.Forest.w("SUCCESS quick start")
                            return@create
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: QtFastStart.MalformedFileException) {
                        e.printStackTrace()
                    } catch (e: QtFastStart.UnsupportedFileException) {
                        e.printStackTrace()
                    }

                    // Either failed or was already ok
                    Timber.Forest.w("FAILED quick start")
                    // This stage never fails after the temp file exists; it always passes on some
                    // playable file.
                    emitter.onSuccess(tempFile)
                }
            }
            .flatMap { tempCompressedVideoFile ->
                val thumbQuality = 100
                // We usually serialize the video with a thumbnail...
                val videoThumbFile: File?
                videoThumbFile = FileUtils.getExternalFile(app, "thumb_" + tempCompressedVideoFile.nameWithoutExtension + ".jpg", Environment.DIRECTORY_MOVIES)
                var outStream: OutputStream? = null
                var thumbnail: Bitmap? = null
                var retriever: MediaMetadataRetriever? = null
                try {
                    retriever = MediaMetadataRetriever()
                    // Metadata and the thumbnail come from the file produced by the earlier
                    // stages, which may be the uncompressed fallback.
                    retriever.setDataSource(tempCompressedVideoFile.absolutePath)

                    // Examine the rotation
                    val orientationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    val orientationInt = orientationStr?.toInt()
                    // For 90 or 270 degree rotation, the width and height keys are swapped so the
                    // values match the displayed orientation. A 1920x1080 stream rotated 90 gives
                    // width 1080 and height 1920.
                    val switchHeightWidth = orientationInt == 90 || orientationInt == 270

                    val widthStr = retriever.extractMetadata(if (switchHeightWidth) MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT else MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    // Missing metadata gives 0. A non-numeric value throws and is caught below as
                    // a failure.
                    val width = widthStr?.toInt() ?: 0
                    val heightStr = retriever.extractMetadata(if (switchHeightWidth) MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH else MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    val height = heightStr?.toInt() ?: 0
                    // The duration key is in milliseconds and defaults to 0 when absent.
                    val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

                    // Set data points
                    val retVal = AfaVideo(tempCompressedVideoFile, videoThumbFile, durationStr?.toInt() ?: 0, height, width)

                    // Create the thumb nail and stream it to file
                    thumbnail = retriever.getFrameAtTime(0)
                    // The file is opened even if no frame was extracted, in which case the
                    // thumbnail file stays empty.
                    outStream = FileOutputStream(videoThumbFile)
                    // JPEG quality 100 means no extra compression of the thumbnail.
                    thumbnail?.compress(Bitmap.CompressFormat.JPEG, thumbQuality, outStream)
                    return@flatMap Single.just(retVal)
                } catch (ex: Throwable) {
                    // Any failure, including number parsing, is wrapped in a RepoException and
                    // turned into an error Single rather than thrown.
                    return@flatMap Single.error<AfaVideo>(RepoException("Failed to create compressed video", ex))
                } finally {
                    try {
                        outStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // The bitmap is recycled only after compress has written it out.
                    thumbnail?.recycle()
                    try {
                        retriever?.release()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }
}
