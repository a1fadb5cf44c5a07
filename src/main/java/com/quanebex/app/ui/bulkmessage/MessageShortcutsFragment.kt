/*
 * Dialog that lists chat shortcut tags with their descriptions, taken from string array resources.
 * Picking one reports the tag to a listener and closes the dialog. The listener is found in
 * onAttach, checking the parent fragment first and then the activity, so the host must implement
 * OnShortcutSelectedListener. onCreateView fills tags and labels, and onItemClick then looks up
 * tags by list position.
 */
package com.quanebex.app.ui.bulkmessage

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ListView
import android.widget.SimpleAdapter

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnItemClick

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.ui.framework.BindViewDialogFragment
import com.quanebex.app.utils.kotlin.requiredContext

class MessageShortcutsFragment : BindViewDialogFragment() {

    interface OnShortcutSelectedListener {
        fun onShortcutSelected(shortcut: String)
    }

    @BindView(R.id.shortcut_list)
    lateinit var shortcutList: ListView

    lateinit var onShortcutSelectedListener: OnShortcutSelectedListener
    lateinit var tags: Array<String>
    lateinit var labels: Array<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If both implement the listener, the parent fragment wins. If neither does,
        // NotImplementedError is thrown at attach time.
        val listener = when {
            parentFragment is OnShortcutSelectedListener -> parentFragment as OnShortcutSelectedListener
            activity is OnShortcutSelectedListener -> activity as OnShortcutSelectedListener
            else -> throw NotImplementedError("Parent should implement OnShortcutSelectedListener")
        }
        onShortcutSelectedListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getLegacyAppComponent(requiredContext()).injectMessageShortcutsFragment(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before content is added, and the window then sizes
        // itself to its content.
        dialog.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = bindView(inflater.inflate(R.layout.fragment_chat_shortcuts, container, false))

        // The navigation icon closes the dialog without reporting a shortcut.
        view.findViewById<Toolbar>(R.id.message_shortcut_bar)!!
                .setNavigationOnClickListener { dismiss() }

        tags = resources.getStringArray(R.array.shortcut_tags)
        labels = resources.getStringArray(R.array.shortcut_descriptions)

        // Each index pairs tags[i] with labels[i], so labels needs at least as many entries as
        // tags.
        val data = (0 until tags.size).map { index ->
            HashMap<String, String>(1).apply {
                this["tag"] = tags[index]
                this["label"] = labels[index]
            }
        }

        // By position in the two arrays, the "tag" entry goes to shortcut_tag and the "label"
        // entry goes to shortcut_label.
        val adapter = SimpleAdapter(activity, data, R.layout.list_item_chat_shortcut,
                arrayOf("tag", "label"), intArrayOf(R.id.shortcut_tag, R.id.shortcut_label))
        shortcutList.adapter = adapter

        return view
    }

    @OnItemClick
    fun onItemClick(position: Int) {
        onShortcutSelectedListener.onShortcutSelected(tags[position])
        dismiss()
    }

}
