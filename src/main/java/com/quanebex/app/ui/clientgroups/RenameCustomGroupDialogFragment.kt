/*
 * Lets the user rename a client group: the group comes from the fragment arguments, its name
 * prefills an editor, and Save stays enabled only while the text is not blank. A
 * CreateDialogBehavior registered in init builds the AlertDialog around the given layout and then
 * runs a setup block on the fragment. On Save, the typed name goes to whichever parent fragment or
 * activity implements OnGroupRenameListener.
 */
package com.quanebex.app.ui.clientgroups

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.OnTextChanged
import com.quanebex.app.R
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.CreateDialogBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.takeWordsUpper

class RenameCustomGroupDialogFragment : BehaviorDialogFragment() {

    /**
     * Lazy, so arguments are read on first use after the fragment is attached; if they are null, a
     * crash message is reported and the !! then throws.
     */
    val group: ClientGroup by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(ClientGroup::class.java)
    }

    /**
     * Resolved on the first Save click; the parent fragment is checked before the activity, and
     * the lookup throws if neither implements the listener.
     */
    private val listener: OnGroupRenameListener by lazy {
        when {
            parentFragment is OnGroupRenameListener -> parentFragment as OnGroupRenameListener
            activity is OnGroupRenameListener -> activity as OnGroupRenameListener
            else -> throw Exception("Parent fragment or activity should implement ${OnGroupRenameListener::class.java.name}")
        }
    }

    @BindView(R.id.name_editor_group_icon)
    lateinit var groupIcon: TextView

    @BindView(R.id.name_editor_name)
    lateinit var nameInput: EditText

    /**
     * The cast holds only after the behavior has created the AlertDialog, and the getter reads
     * dialog anew on each call.
     */
    private val alertDialog: AlertDialog
        get() = dialog as AlertDialog

    init {
        // The positive button sends the current text, or an empty string if it is null. The setup
        // block sets the name before adding the watcher, so the button state first changes on the
        // user's first edit.
        addBehaviors(
            CreateDialogBehavior(
                { _: DialogFragment, icicle: Bundle?, root: View? ->
                    AlertDialog.Builder(requiredContext())
                        .setTitle(R.string.dialog_title_edit_client_group_name)
                        .setView(root)
                        .setPositiveButton(R.string.global_save) { dialog, button ->
                            listener.onGroupRenamed(nameInput.text?.toString() ?: "")
                        }
                        .setNegativeButton(R.string.global_cancel, null)
                        .create()
                },
                R.layout.fragment_rename_custom_client_group,
                this,
                { _, icicle: Bundle? ->
                    // Runs with the fragment as receiver once the dialog view is set up
                    nameInput.setText(group.name)

                    nameInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                        override fun afterTextChanged(s: Editable?) {
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !nameInput.text.isNullOrBlank()
                        }
                    })
                }
            )
        )
    }

    /**
     * Blank text falls back to the custom-group placeholder string, so clearing the field shows
     * the placeholder passed through takeWordsUpper instead of an empty label.
     */
    @OnTextChanged
    fun onNameInputChanged(newText: Editable) {
        val groupName = requireContext().getString(R.string.client_group_placeholder_custom_group)

        groupIcon.text = (
            if (newText.isBlank()) groupName
            else newText
        ).takeWordsUpper()
    }

    interface OnGroupRenameListener {
        fun onGroupRenamed(name: String)
    }
}
