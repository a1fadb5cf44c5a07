/*
 * Sends a support ticket through the AFA support API and streams progress events for a dialog.
 * createTicket dumps the DatabaseTree logs to a file and uploads it as a temporary attachment. It
 * then uploads each ticket photo the same way and creates the ticket with the collected attachment
 * ids. Every step reports through a ProgressTracker onto progressPublisher, which createTicket
 * merges with the request chain, so one Observable carries both progress and the final outcome.
 */
package com.quanebex.app.domain

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.os.ConfigurationCompat
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.CreateSupportTicketResource
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Ticket
import com.quanebex.app.log.DatabaseTree
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.widget.ProgressDialogFragment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import java.io.File
import java.util.Locale

/**
 * Repo to handle creating support tickets using the AFA Support model.
 */
class SupportRepo(
        private val app: App,
        private val afa: AFA
) {
    companion object {
        /**
         * Base step count; createTicket adds one more plus one per photo to get the tracker's
         * total.
         */
        const val PROGRESS_TRACKER_BASIC_STEPS = 3
    }

    /**
     * ProgressTracker is an inner class and reads this property on every increment, so it
     * publishes to whichever subject the latest createTicket call installed.
     */
    var progressPublisher: PublishSubject<ProgressDialogFragment.ProgressDialogEvent> = PublishSubject.create()

    /**
     * The dump is deleted once the uploads made from it terminate, on success or error (the
     * uploads read it on another thread). If dumpLogs throws, nothing is deleted.
     */
    private fun <T> withLogsFile(upload: (File) -> Single<T>): Single<T> =
        Single.using({ dumpLogs(app) }, { logFile: File -> upload(logFile) }, { logFile -> if (logFile.exists()) logFile.delete() })

    /**
     * The photo uploads are subscribed only after the log upload succeeds, and any failed upload
     * fails the whole Single.
     */
    private fun createTemporaryAttachments(ticket: Ticket, logFile: File, progressTracker: ProgressTracker): Single<List<String>> {
        val logFileRequestBody = MultipartBody.Part.createFormData(
                "file",
                logFile.name,
                RequestBody.create(
                        MediaType.get("text/plain"),
                        logFile))

        val logFileObservable = afa.support.createTemporaryAttachments(logFileRequestBody)
                .map { temporaryAttachmentsBody ->
                    val temporaryAttachment = temporaryAttachmentsBody.temporaryAttachments.first()
                    // first() throws if the response holds no attachments, which turns into an
                    // error of this Single.
                    temporaryAttachment.temporaryAttachmentId
                }.doOnSubscribe { progressTracker.incrementProgress(R.string.zd_sending_app_data) }

        val photoAttachmentIds: Single<List<String>> = (ticket.photos ?: emptyList()).let { photos ->
            if (photos.isNotEmpty()) {
                // Each photo gets its own upload and adds one progress step when it succeeds.
                val photoRequests = photos.map { photo ->

                    val photoRequestBody = MultipartBody.Part.createFormData(
                            "file",
                            photo.name,
                            RequestBody.create(
                                    MediaType.get("image/jpeg"),
                                    photo))

                    afa.support.createTemporaryAttachments(photoRequestBody).map { temporaryAttachmentsBody ->
                        val temporaryAttachment = temporaryAttachmentsBody.temporaryAttachments.first()
                        temporaryAttachment.temporaryAttachmentId
                    }.doOnSuccess { progressTracker.incrementProgress(R.string.zd_uploading_images) }
                }

                // zip emits once all photo uploads succeed, keeping their order; its combiner
                // receives untyped values, hence toString.
                Single.zip(photoRequests) { photo ->
                    photo.map { it.toString() }
                }.doOnSubscribe { progressTracker.incrementProgress(R.string.zd_uploading_images) }

            } else {
                // With no photos the image progress steps are skipped entirely.
                Single.just(emptyList())
            }
        }

        // The resulting list puts the photo ids first and the log id last.
        return logFileObservable.flatMap { logAttachment ->
            photoAttachmentIds.map { photoAttachment ->
                (photoAttachment + logAttachment)
            }
        }
    }

    /**
     * The name carries only the day, so dumps made on the same day reuse one file name; with no
     * DatabaseTree planted, nothing is written to the file.
     */
    private fun dumpLogs(context: Context): File {
        val dumpDir = File(context.filesDir, "dump")
        if (!dumpDir.exists()) {
            dumpDir.mkdirs()
        }

        // Locale.US keeps the digits in the file name independent of the device language.
        val formatter = DateTimeFormat.forPattern("yyyyMMdd").withLocale(Locale.US)
        val logFile = File(dumpDir, "logs_${formatter.print(DateTime.now())}")

        Timber.forest().filter { it is DatabaseTree }.forEach {
            (it as DatabaseTree).dumpToFile(logFile, null, null)
        }

        return logFile
    }

    private fun createRequestData(ticket: Ticket, attachmentIds: List<String>): CreateSupportTicketResource {
        val user = ticket.user

        // The device's first locale supplies a fallback country when the user's club has none.
        val country = ConfigurationCompat.getLocales(app.resources.configuration)[0]?.country

        // Comparing with true treats a null user as a member.
        val userType =
                if (user?.isCoach == true) {
                    CreateSupportTicketResource.UserType.STAFF
                } else {
                    CreateSupportTicketResource.UserType.MEMBER
                }

        // An empty id list is sent as null rather than as an empty list.
        return CreateSupportTicketResource(
                email = ticket.email,
                summary = ticket.subject,
                description = ticket.body,
                userType = userType,
                clubId = user?.clubId,
                country = user?.membership?.club?.country ?: country,
                appName = app.getString(R.string.build_app_name),
                appVersion = AppUtils.getVersionString(app),
                osVersion = Build.VERSION.RELEASE,
                deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
                userId = user?.id?.toString(),
                keyfob = user?.membership?.keyfob,
                attachments = if (attachmentIds.isNotEmpty()) attachmentIds else null
        )
    }

    /**
     * Tickets without a user id go to the unauthenticated endpoint.
     */
    private fun createRequest(progressTracker: ProgressTracker, requestData: CreateSupportTicketResource): Completable {
        val request =
                if (requestData.userId == null) afa.support.createUnauthenticatedSupportTicket(requestData)
                else afa.support.createSupportTicket(requestData)

        return request
                .doOnSubscribe { progressTracker.incrementProgress(R.string.progress_support_request) }
                .doFinally {
                    progressTracker.incrementProgress(R.string.progress_support_complete)
                    // Completing the subject lets the merged Observable returned by createTicket
                    // complete once the request has completed too.
                    progressPublisher.onComplete()
                }
                .doOnError { error ->
                    Timber.d(error, "Error sending support ticket to AFA")
                    progressTracker.incrementProgress(R.string.progress_support_error)
                    // Erroring the subject ends the merged stream with this error.
                    progressPublisher.onError(error)
                }
    }

    /**
     * Nothing is uploaded until the returned Observable is subscribed; the work then starts on the
     * io scheduler.
     */
    fun createTicket(ticket: Ticket): Observable<ProgressDialogFragment.ProgressDialogEvent> {

        // A fresh subject per call, because a subject that has completed or failed cannot emit
        // again.
        progressPublisher = PublishSubject.create()
        // Two photos give 3 + 1 + 2 = 6 steps: log, zip, two photos, request and complete bring
        // progress to 6/6. Without photos the total is 4 and only three increments follow, ending
        // at 0.75.
        val progressTracker = ProgressTracker(PROGRESS_TRACKER_BASIC_STEPS + 1 + ticket.photos.size, R.string.progress_support)
        val progressObservable = progressPublisher

        val ticketRequestObservable =
                withLogsFile { logFile -> createTemporaryAttachments(ticket, logFile, progressTracker) }
                        .flatMapCompletable { temporaryAttachmentIds ->
                            createRequest(progressTracker, createRequestData(ticket, temporaryAttachmentIds))
                        }


        return progressObservable
                .mergeWith(ticketRequestObservable)
                .subscribeOn(Schedulers.io())
    }

    inner class ProgressTracker(var totalSteps: Int, @StringRes titleMessage: Int) {
        /**
         * Starting at -1 makes the increment in init publish the title at progress 0.
         */
        var progress: Int = -1

        init {
            incrementProgress(titleMessage)
        }

        fun incrementProgress(@StringRes progressMessage: Int) {

            val message = ProgressDialogFragment.ProgressDialogEvent()
            message.messageId = progressMessage
            progress++
            message.progress = (progress.toFloat()) / totalSteps.toFloat()

            progressPublisher.onNext(message)
        }
    }
}
