/*
 * Shows a configurable alert dialog and reports button clicks and dismissal back to a listener. A
 * Builder, or an ErrorBuilder with error texts already filled in, fills a MessageModel and stores
 * it and any payload in an arguments Bundle. The fragment reads the model lazily from those
 * arguments when it builds the AlertDialog. Each click goes through a notify method, which marks
 * buttonClicked, dismisses, and calls the parent fragment or activity if it implements
 * MessageDialogListener, passing the request code and the payload read back from the arguments.
 * onDismiss then decides whether to fire a negative event as well as the dismissed event.
 */
package com.quanebex.app.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quanebex.app.R
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.kotlin.putObject
// aliased so the extension is not shadowed by Fragment.requireContext()
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import eu.inmite.android.lib.validations.form.FormValidator
import java.io.Serializable

class MessageDialogFragment : DialogFragment() {

    companion object {

        /**
         * Holds the payload's Class as a Serializable, so getPayload knows which type to read back
         * from the arguments.
         */
        private const val KEY_PAYLOAD_CLASS = "payload_class"

    }

    /**
     * Set by each notify method before it dismisses, so onDismiss can tell a button press from a
     * cancel and skip the dismiss-driven negative event.
     */
    private var buttonClicked: Boolean = false

    /**
     * Read lazily because arguments are attached only after construction; if they are null, the
     * crash is reported and the !! then throws.
     */
    private val model: MessageModel by lazy {
        if (arguments == null)
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")

        arguments!!.requireFromBundle(MessageModel::class.java)
    }

    /**
     * The positive button defaults to the OK string; with a null context, that default and every
     * Res setter yield null text.
     */
    open class Builder {

        private var arguments: Bundle
        private val model: MessageModel
        private val context: Context?

        constructor(context: Context?) {
            model = MessageModel(positiveButton = context?.getString(R.string.OK))
            arguments = Bundle()
            this.context = context
        }

        constructor(fragment: Fragment) : this(fragment.context)

        fun build(): MessageDialogFragment {
            // Each build writes the current model into the same Bundle instance, which any
            // fragment built earlier from this builder also holds as its arguments.
            arguments.putObject(model)
            val result = MessageDialogFragment()
            result.arguments = arguments
            return result
        }

        /**
         * The dialog is added to the fragment's own manager, so its parentFragment is that
         * fragment's parent, not the fragment itself; a listener must therefore be that parent or
         * the activity.
         */
        fun show(fragment: Fragment?, tag: String? = null) {
            show(fragment?.fragmentManager, tag)
        }

        /**
         * Nothing is shown when the manager is null.
         */
        fun show(fragmentManager: FragmentManager?, tag: String? = null) {
            fragmentManager?.let {
                build().show(it, tag)
            }
        }

        //region Builder pattern methods
        fun setCancelable(cancelable: Boolean): Builder {
            model.isCancelable = cancelable
            return this
        }

        fun setFireNegativeClickEventOnDismiss(fireNegativeClickEventOnDismiss: Boolean): Builder {
            model.fireNegativeClickEventOnDismiss = fireNegativeClickEventOnDismiss
            return this
        }

        fun setMessageRes(@StringRes resourceId: Int): Builder = setMessage(context?.getString(resourceId))

        fun setMessageFormat(@StringRes resourceId: Int, vararg msgArgs: Any): Builder = setMessage(context?.getString(resourceId, *msgArgs))

        fun setMessage(message: String?): Builder {
            model.message = message
            return this
        }

        fun setNegativeButtonRes(@StringRes resourceId: Int): Builder {
            return setNegativeButton(context?.getString(resourceId))
        }

        fun setNegativeButton(negativeButton: String?): Builder {
            model.negativeButton = negativeButton
            return this
        }

        fun setNeutralButtonRes(@StringRes resourceId: Int) = setNeutralButton(context?.getString(resourceId))

        fun setNeutralButton(neutralButton: String?): Builder {
            model.neutralButton = neutralButton
            return this
        }

        /**
         * Stores the payload next to the model and records its runtime class, which getPayload
         * later uses to read it back.
         */
        fun setPayload(payload: Any): Builder {
            arguments.putObject(payload)
            arguments.putSerializable(KEY_PAYLOAD_CLASS, payload.javaClass)
            return this
        }

        fun setPositiveButtonRes(@StringRes resourceId: Int) = setPositiveButton(context?.getString(resourceId))

        fun setPositiveButton(positiveButton: String?): Builder {
            model.positiveButton = positiveButton
            return this
        }

        fun setRequestCode(requestCode: Int): Builder {
            model.requestCode = requestCode
            return this
        }

        fun setTitleRes(@StringRes resourceId: Int): Builder {
            model.title = context?.getString(resourceId)
            return this
        }

        fun setTitle(title: String): Builder {
            model.title = title
            return this
        }

        fun setViewResId(@LayoutRes resourceId: Int): Builder {
            model.viewResId = resourceId
            return this
        }
        //endregion
    }

    /**
     * Starts with the generic error title and message; its own setters return ErrorBuilder while
     * inherited setters return Builder, so call these first in a chain.
     */
    class ErrorBuilder(context: Context?) : MessageDialogFragment.Builder(context) {

        constructor(fragment: Fragment) : this(fragment.context)

        init {
            setTitleRes(R.string.modal_dialog_errors_title)
            setMessageRes(R.string.modal_dialog_errors_message)
        }

        /**
         * Replaces the message with one bullet line per entry, so ["Name", "Email"] gives "•
         * Name\n• Email\n"; an empty list yields an empty message, which overrides the default.
         */
        fun setMessages(messages: List<String>) : ErrorBuilder {
            val sb = StringBuilder()

            messages.forEach {
                sb.append("\u2022 $it\n")
            }

            setMessage(sb.toString())

            return this
        }

        fun setValidationFailures(failedValidations: List<FormValidator.ValidationFail>) : ErrorBuilder {
            val sb = StringBuilder()

            failedValidations.forEach {
                sb.append("\u2022 ${it.message}\n")
            }

            setMessage(sb.toString())

            return this
        }

        /**
         * Validation failure messages come first, then the extra messages, in the same bullet
         * format.
         */
        fun setValidationFailuresAndMessages(failedValidations: List<FormValidator.ValidationFail>, messages: List<String>): ErrorBuilder {
            val sb = StringBuilder()

            failedValidations.forEach {
                sb.append("\u2022 ${it.message}\n")
            }
            messages.forEach {
                sb.append("\u2022 $it\n")
            }

            setMessage(sb.toString())

            return this
        }
    }

    /**
     * Every callback has an empty default body, so implementers override only what they need;
     * requestCode tells apart several dialogs that share one listener.
     */
    interface MessageDialogListener {
        fun onPositiveClicked(requestCode: Int, payload: Any?) {}
        fun onNegativeClicked(requestCode: Int, payload: Any?) {}
        fun onNeutralClicked(requestCode: Int, payload: Any?) {}
        fun onDismissed(requestCode: Int, payload: Any?) {}
    }

    /**
     * Mutable so the builder can fill it in place; requestCode defaults to 0 and the dialog is
     * cancelable unless set otherwise.
     */
    data class MessageModel(
            var title: String? = null,
            var message: String? = null,

            @LayoutRes
            var viewResId: Int? = null,

            var requestCode: Int = 0,

            var positiveButton: String? = null,

            var neutralButton: String? = null,

            var negativeButton: String? = null,

            var fireNegativeClickEventOnDismiss: Boolean = false,

            var isCancelable: Boolean = true
    )

    /**
     * The parent fragment wins over the activity when both implement the listener; if neither
     * does, the result is null and the callback is skipped.
     */
    private fun findListener(): MessageDialogFragment.MessageDialogListener? {
        val parent = parentFragment
        val activity = activity

        return when {
            parent is MessageDialogListener -> parent
            activity is MessageDialogListener -> activity
            else -> null
        }
    }

    private fun getPayloadClass(): Serializable? = arguments?.getSerializable(KEY_PAYLOAD_CLASS)

    /**
     * Returns null when no payload class was recorded or the stored value is not a Class.
     */
    private fun getPayload(): Any? {
        val payloadClass = getPayloadClass() as? Class<*> ?: return null

        arguments?.let { bundle ->
            return bundle.requireFromBundle(payloadClass)
        }

        return null
    }

    private fun notifyNegative() {
        // The flag is set before dismissing, so the onDismiss this dismissal triggers does not
        // also fire the dismiss-driven negative event.
        buttonClicked = true
        dismissAllowingStateLoss()
        findListener()?.let {
            it.onNegativeClicked(model.requestCode, getPayload())
        }
    }

    private fun notifyNeutral() {
        buttonClicked = true
        dismissAllowingStateLoss()
        findListener()?.let {
            it.onNeutralClicked(model.requestCode, getPayload())
        }
    }

    private fun notifyPositive() {
        buttonClicked = true
        dismissAllowingStateLoss()
        findListener()?.let {
            it.onPositiveClicked(model.requestCode, getPayload())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the dialog exists; it decides whether back presses and outside taps close
        // the dialog.
        setCancelable(model.isCancelable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requiredContext())
                .setTitle(model.title)
                .setMessage(model.message)
                .setPositiveButton(model.positiveButton, { _, _ -> notifyPositive() })
                .setNeutralButton(model.neutralButton, { _, _ -> notifyNeutral() })

        // A custom layout is shown along with the title and message, not instead of them.
        model.viewResId?.let {
            builder.setView(it)
        }

        // Only a non-null label adds a negative button, while positive and neutral are always
        // passed, even with null text.
        model.negativeButton?.let {
            builder.setNegativeButton(it, { _, _ -> notifyNegative() })
        }

        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Callbacks are skipped when the fragment is detached or when the activity is only being
        // recreated for a configuration change.
        if (activity != null) {

            val isChangingConfigs = activity?.isChangingConfigurations
            if (isChangingConfigs.isExplicitlyFalse()) {

                if (!buttonClicked) {
                    // A cancel without a button press counts as negative only when
                    // fireNegativeClickEventOnDismiss was set; notifyNegative then runs before
                    // onDismissed.
                    if (model.fireNegativeClickEventOnDismiss) {
                        notifyNegative()
                    }
                }
                findListener()?.let {
                    it.onDismissed(model.requestCode, getPayload())
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A MessageDialogFragment already added under the same tag is dismissed first, and
        // commitAllowingStateLoss lets show run even after state has been saved.
        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment != null && existingFragment is MessageDialogFragment) {
            existingFragment.dismiss()
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
