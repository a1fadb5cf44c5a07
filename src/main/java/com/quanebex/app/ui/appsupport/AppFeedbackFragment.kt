/*
 * Shows the feedback form and acts as the view for AppFeedbackPresenter. The behaviors registered
 * in init build the Dagger component from the fragment's AppFeedbackModel argument, bind the views
 * and the photo list, keep email, subject, message and photo paths across saved state, and hand
 * the submit menu item to the presenter. The presenter pushes state into the form through
 * showViewModel and pulls trimmed values back through collectFormState. Submission is gated by
 * form validation in showReviewScreen, and on success the fragment shows a toast and closes its
 * activity.
 */
package com.quanebex.app.ui.appsupport

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.appsupport.view.AttachedPhotoAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SavedInstanceStateBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.PickMediaDialogFragment
import com.quanebex.app.widget.ProgressDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.quanebex.app.widget.Toast

import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp

import java.io.File

import javax.inject.Inject

class AppFeedbackFragment :
    BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<AppFeedbackComponent>,
    AppFeedbackPresenter.View,
    DefaultScrollBehavior,
    PickMediaDialogFragment.OnPhotoSelectedListener {

    @Inject
    lateinit var presenter: AppFeedbackPresenter

    // Grab the model from fragment params
    val model: AppFeedbackModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AppFeedbackModel::class.java)
    }

    private var progressDialog: ProgressDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_app_feedback, container, false)
    }

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Built from the user component and a module wrapping this screen's model, so the
                // model must be readable by the time injection runs.
                DaggerAppFeedbackComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .appFeedbackModule(AppFeedbackModule(model))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.title_anytime_support),
            AnalyticsBehavior("User Feedback"),
            BindViewBehavior<AppFeedbackFragment>(
                this,
                componentConfiguration = { _ ->
                    attachedAdapter = AttachedPhotoAdapter(requiredContext())
                    attachedPhotoList.adapter = attachedAdapter
                    attachedPhotoList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    attachPhoto.setOnClickListener {
                        presenter.openPhotoPicker()
                    }
                }
            ),
            SavedInstanceStateBehavior(
                { bundle ->
                    presenter.email = bundle.getString(EMAIL_KEY, "")
                    // Keys that are absent restore as empty strings rather than null.
                    presenter.subject = bundle.getString(SUBJECT_KEY, "")
                    presenter.message = bundle.getString(MESSAGE_KEY, "")
                    // Photo paths exist only if some were saved; the files are rebuilt from those
                    // absolute paths and shown in the adapter, otherwise the presenter's photos
                    // are left as they are.
                    bundle.getStringArrayList(ATTACHED_FILES_KEY)?.let { paths ->
                        presenter.photos = ArrayList(paths.map { path -> File(path) })
                        attachedAdapter.setFiles(presenter.photos)
                    }
                },
                { bundle ->
                    bundle.putString(EMAIL_KEY, presenter.email)
                    bundle.putString(SUBJECT_KEY, presenter.subject)
                    bundle.putString(MESSAGE_KEY, presenter.message)
                    // Save off photo paths, if needed
                    if (!attachedAdapter.filesList.isEmpty()) {
                        // Paths are saved as absolute strings; an empty list writes no key, which
                        // the restore block reads as nothing to restore.
                        bundle.putStringArrayList(ATTACHED_FILES_KEY, ArrayList(attachedAdapter.filesList.map { f -> f.absolutePath }))
                    }
                }),
            MenuBehavior(
                R.menu.anytime_review_submit_menu,
                { item ->
                    when (item.itemId) {
                        // Returning true consumes the submit item; any other item returns false,
                        // so it is left for other handlers.
                        R.id.anytime_review_submit_menu_review -> {
                            presenter.reviewFeedback()
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            )
        )
    }

    // --- BEGIN RECYCLER VIEW -------
    internal lateinit var attachedAdapter: AttachedPhotoAdapter
    // --- END RECYCLER VIEW ---------

    // ---- BEGIN FORM ----------
    @BindView(R.id.anytime_app_feedback_subject_input)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.error_subject)
    lateinit var subjectInput: EditText

    /**
     * The email must match this pattern and also be non-empty after trimming, and each check
     * reports its own error message.
     */
    @BindView(R.id.anytime_app_feedback_email_input)
    @RegExp(value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+\$", messageId = R.string.error_not_valid_email)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.error_email)
    lateinit var emailInput: EditText

    @BindView(R.id.anytime_app_feedback_message_input)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.error_message)
    lateinit var messageInput: EditText

    @BindView(R.id.anytime_app_feedback_attach_photo)
    lateinit var attachPhoto: View
    // ---- END FORM --------

    // ---- BEGIN CONTENT / BINDER ----
    @BindView(R.id.anytime_app_feedback_attached_photos_list)
    lateinit var attachedPhotoList: RecyclerView

    // ---- END CONTENT / BINDING ----

    override fun injectComponent(component: AppFeedbackComponent) {
        component.inject(this)
    }

    override fun showViewModel(vm: AppFeedbackViewModel) {
        attachedAdapter.setFiles(vm.photos)

        // The email field is hidden when the user already has a non-empty email on file; a null
        // user or a blank email shows it, and its text is set either way.
        if (vm.user != null && !TextUtils.isEmpty(vm.user.email)) {
            emailInput.visibility = View.GONE
        } else {
            emailInput.visibility = View.VISIBLE
        }

        emailInput.setText(vm.email)
        subjectInput.setText(vm.subject)
        messageInput.setText(vm.message)
    }

    override fun onPause() {
        super.onPause()
        // Each time the fragment pauses, the presenter refreshes its state from the current form.
        presenter.refreshFromView()
    }

    /**
     * Returns a copy of the previous model with the trimmed email, subject and message and the
     * adapter's current files; every other field, such as user, carries over unchanged.
     */
    override fun collectFormState(prevVM: AppFeedbackViewModel): AppFeedbackViewModel {
        val userEmail = UIHelper.getTrimmedText(emailInput)
        val message = UIHelper.getTrimmedText(messageInput)
        val subject = UIHelper.getTrimmedText(subjectInput)
        val photos = attachedAdapter.filesList
        return prevVM.copy(email = userEmail, subject = subject, message = message, photos = photos)
    }

    override fun showSerialLoading() {
        // The tag (this class name) identifies the spinner, so hideSerialLoading dismisses the
        // same one.
        SpinWaitDialogFragment.showForRequester(childFragmentManager, AppFeedbackFragment::class.java.name)
    }

    override fun hideSerialLoading() {
        SpinWaitDialogFragment.dismiss(childFragmentManager, AppFeedbackFragment::class.java.name)
    }

    override fun showProgressDialog() {
        // The dialog is kept so onProgressEvent can forward events to it; an event that arrives
        // before any dialog was shown is dropped.
        progressDialog = ProgressDialogFragment.getOrShow(childFragmentManager)
    }

    override fun hideProgressDialog() {
        ProgressDialogFragment.release(childFragmentManager)
    }

    override fun onProgressEvent(event: ProgressDialogFragment.ProgressDialogEvent) {
        progressDialog?.onEvent(event)
    }

    override fun showPhotoPicker() {
        PickMediaDialogFragment.newInstance(R.string.photo_picker_select_photos, true, false).show(
            childFragmentManager, PickMediaDialogFragment::class.java.name
        )
    }

    /**
     * Each picked file goes to the presenter instead of being added to the adapter here.
     */
    override fun onPhotoSelected(photoFile: File) {
        presenter.addPhoto(photoFile)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    /**
     * Callback for FormValidator: on failure, all failed rules are listed in one error dialog; on
     * success nothing happens here, because showReviewScreen acts on the returned result.
     */
    fun onValidationComplete(result: Boolean, failedValidations: List<FormValidator.ValidationFail>, @Suppress("UNUSED_PARAMETER") passedValidations: List<View>) {
        if (!result) {
            MessageDialogFragment.ErrorBuilder(this)
                .setValidationFailures(failedValidations)
                .show(childFragmentManager, null)
        }
    }

    override fun showReviewScreen() {
        // The ticket is submitted only when validate returns true; a failure is shown by
        // onValidationComplete instead.
        FormValidator.validate(context, this, ::onValidationComplete).let { result ->
            if (result) {
                presenter.submitTicket()
            }
        }
    }

    override fun onSubmitSuccess() {
        Toast.show(context, getString(R.string.toast_feedback_successful))
        // Finishing the host activity closes the whole feedback screen after a successful submit.
        activity?.finish()
    }

    /**
     * These three overrides explicitly take DefaultScrollBehavior's implementations.
     */
    override fun isEnabled(): Boolean = super<DefaultScrollBehavior>.isEnabled()

    override fun isToolbarEnabled(): Boolean = super<DefaultScrollBehavior>.isToolbarEnabled()

    override fun isBottomBarShown(): Boolean = super<DefaultScrollBehavior>.isBottomBarShown()

    companion object {
        private const val EMAIL_KEY = "feedbackEmail"
        // SUBJECT_KEY and MESSAGE_KEY are internal because AppFeedbackActivity also uses them as
        // intent extra keys; here the same names serve as saved-state keys.
        internal const val SUBJECT_KEY = "feedbackSubject"
        internal const val MESSAGE_KEY = "feedbackMessage"

        private const val ATTACHED_FILES_KEY = "currentPhotoPaths"
    }
}
