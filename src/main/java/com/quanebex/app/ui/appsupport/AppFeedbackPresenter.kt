package com.quanebex.app.ui.appsupport

import android.annotation.SuppressLint
import com.quanebex.app.api.models.Ticket
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.SupportRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.widget.ProgressDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * Holds the feedback form's fields and mirrors them to whichever view is attached; the values
 * survive detaching and reattaching.
 */
class AppFeedbackPresenter(
        private val supportRepo: SupportRepo,
        private val user: User?,
        feedbackSubject: String,
        feedbackMessage: String
) : MvpPresenter<AppFeedbackPresenter.View>() {

    /**
     * Counter to manage state for in-view serial loading UI that can be updated simultaneous
     * between multiple actions
     */
    private val serialActionCounter = ActionCounter(
            { view?.showSerialLoading() },
            { view?.hideSerialLoading() }
    )

    /**
     * Counter to manage state for progress dialog UI, which can be updated simultaneous between
     * multiple actions
     */
    val progressDialogActionCounter = ActionCounter(
            { view?.showProgressDialog() },
            { view?.hideProgressDialog() }
    )

    /**
     * Files selected as photo attachments
     */
    var photos: ArrayList<File> = ArrayList()

    /**
     * Email address entered in the ticket
     */
    var email: String = user?.email ?: ""

    /**
     * Subject entered in the ticket
     */
    var subject: String = feedbackSubject

    /**
     * Body message in the ticket form
     */
    var message: String = feedbackMessage

    /**
     * The view model gets the presenter's photos list itself, not a copy.
     */
    private fun buildViewModel(): AppFeedbackViewModel {
        return AppFeedbackViewModel(user, email, subject, message, photos)
    }

    /**
     * Show the photo picker dialog
     */
    fun openPhotoPicker() {
        view?.showPhotoPicker()
    }

    /**
     * The user selected a photo from their device to attach to the ticket
     */
    fun addPhoto(photoFile: File) {
        // No duplicate check, so picking the same file twice attaches it twice.
        photos.add(photoFile)

        view?.showViewModel(buildViewModel())
    }

    /**
     * The user submitted the form; collect its fields and display the review screen
     */
    fun reviewFeedback() {
        // Pull the typed values in first, so the review screen and a later submit see the current
        // form.
        refreshFromView()
        view?.showReviewScreen()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // Update the new view with the latest internal state
        serialActionCounter.dispatchListener()
        progressDialogActionCounter.dispatchListener()
        // A newly attached view has no field state of its own, so it is filled from the
        // presenter's copy.
        view.showViewModel(buildViewModel())
    }

    fun refreshFromView() {
        // With no view attached, the stored fields stay as they were.
        view?.let {
            val form = it.collectFormState(buildViewModel())

            // Keep the form fields in the presenter state
            email = form.email
            subject = form.subject
            message = form.message
            // The existing list is refilled in place rather than replaced.
            photos.clear()
            photos.addAll(form.photos)
        }
    }

    /**
     * The subscription is not stored. Callbacks go through view?, so results that arrive while no
     * view is attached are dropped.
     */
    @SuppressLint("CheckResult")
    fun submitTicket() {
        supportRepo.createTicket(Ticket.Builder()
                .setUser(user)
                .setEmail(email)
                .setSubject(subject)
                .setBody(message)
                .setPhotos(photos)
                .build()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progressDialogActionCounter.actionStarted() }
                .doFinally {
                    // Runs on completion, error or disposal, so each start of the progress counter
                    // is matched by a stop.
                    progressDialogActionCounter.actionStopped()
                }
                .subscribe(
                        { event -> view?.onProgressEvent(event) },
                        { error -> view?.showError(ServiceError(ServiceError.Type.Saving, error)) },
                        { view?.onSubmitSuccess() }
                )
    }

    interface View : MvpView {

        /**
         * Show the view model on the form
         */
        fun showViewModel(vm: AppFeedbackViewModel)

        /**
         * Hide the loading indicator
         */
        fun hideSerialLoading()

        /**
         * Show the loading indicator
         */
        fun showSerialLoading()

        /**
         * Collect the current state of the form fields, to update the internal view model
         */
        fun collectFormState(prevVM: AppFeedbackViewModel): AppFeedbackViewModel

        /**
         * Open the photo picker dialog
         */
        fun showPhotoPicker()

        /**
         * Show the review screen UI
         */
        fun showReviewScreen()

        /**
         * Show an error
         */
        fun showError(error: ServiceError)

        /**
         * Progress events for the [ProgressDialogFragment]
         */
        fun onProgressEvent(event: ProgressDialogFragment.ProgressDialogEvent)

        /**
         * The ticket was submitted successfully
         */
        fun onSubmitSuccess()

        /**
         * Hide the progress UI
         */
        fun hideProgressDialog()

        /**
         * Show the progress UI
         */
        fun showProgressDialog()
    }
}
