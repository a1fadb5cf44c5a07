/*
 * Shows an exercise note in a bottom sheet dialog. The Builder puts the note text into an
 * arguments Bundle, and the fragment reads it back lazily in onStart. At that point it binds its
 * views, sets the text and makes the close button dismiss the dialog. Once the view is laid out,
 * the sheet is forced into the expanded state. show first dismisses a same-tagged note or
 * weight/height picker dialog, then adds this fragment.
 */
package com.quanebex.app.ui.aiworkouts.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.PickWeightOrHeightDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vi.datasdk.R

class ExerciseNoteBottomDialog : BottomSheetDialogFragment() {
    @BindView(R.id.close)
    lateinit var close: TextView

    @BindView(R.id.note)
    lateinit var note: TextView

    // Note text read lazily from the fragment arguments
    private val noteText: String by lazy {
        // Null arguments are reported as a crash message first, and the !! below still throws
        // after that.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(String::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_exercise_note, container)

    override fun onStart() {
        super.onStart()

        // Views are bound against the dialog's hierarchy, so close and note can only be used from
        // onStart onwards.
        ButterKnife.bind(this, requireDialog())
        note.text = noteText
        close.setOnClickListener { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the bottom sheet fully once the view is laid out
        UIHelper.postOnGlobalLayout(view) {
            // The cast is nullable, so the sheet lookup is skipped when no dialog exists.
            // design_bottom_sheet is the material library's sheet container.
            val bottomSheetDialog = dialog as BottomSheetDialog?
            val bottomSheetInternal = bottomSheetDialog?.findViewById<FrameLayout>(
                R.id.design_bottom_sheet,
            )
            bottomSheetInternal?.let { sheet ->
                BottomSheetBehavior.from(sheet).run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A PickWeightOrHeightDialogFragment or note dialog already under this tag is dismissed.
        // Other fragments under the same tag stay.
        val existingFragment = manager.findFragmentByTag(tag)

        if (existingFragment != null
            && existingFragment is PickWeightOrHeightDialogFragment
        ) {
            existingFragment.dismiss()
        } else if (existingFragment is ExerciseNoteBottomDialog) {
            existingFragment.dismiss()
        }

        // The fragment is added directly rather than through super.show. commitAllowingStateLoss
        // does not throw after state has been saved, but the transaction may then be lost on
        // restore.
        val ft = manager.beginTransaction().apply {
            add(this@ExerciseNoteBottomDialog, tag)
        }

        ft.commitAllowingStateLoss()
    }

    /**
     * Collects the note text and packs it into the arguments of a new dialog.
     */
    class Builder(private var context: Context?) {
        constructor(fragment: Fragment) : this(fragment.context)

        private val args = Bundle()
        private var noteText: String? = null

        fun setNote(note: String): Builder {
            noteText = note
            return this
        }

        fun build(): ExerciseNoteBottomDialog {
            // When setNote was never called, the arguments Bundle stays empty.
            noteText?.let {
                args.putObject(it)
            }
            val fragment = ExerciseNoteBottomDialog()
            // Arguments are attached before the fragment is shown, so the lazy noteText can find
            // them in onStart.
            fragment.arguments = args
            return fragment
        }

        fun createAndShow(fragmentManager: FragmentManager?, tag: String? = null) {
            // A null manager makes this a no-op, so nothing is built or shown.
            fragmentManager?.let {
                build().show(it, tag)
            }
        }
    }
}
