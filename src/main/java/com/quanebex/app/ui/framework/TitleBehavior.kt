/*
 * Sets the activity title and the action-bar subtitle on every resume, from fixed text, a string
 * resource or builder lambdas. The resolved text is cached in the fields, so later resumes reuse
 * it.
 */
package com.quanebex.app.ui.framework

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.quanebex.app.utils.Exceptions

class TitleBehavior(private var title: CharSequence?,
                    private var subtitle: CharSequence? = null
) : BehaviorFragment.Behavior {

    private var titleResId: Int? = null
    private var titleBuilder: (() -> CharSequence)? = null
    private var subtitleBuilder: (() -> CharSequence)? = null

    /**
     * Passing null as the title makes onResume resolve it from the resource. The subtitle stays
     * null.
     */
    constructor(@StringRes titleResId: Int) : this(null) {
        this.titleResId = titleResId
    }

    constructor(titleBuilder: () -> CharSequence) : this(null) {
        this.titleBuilder = titleBuilder
    }

    constructor(titleBuilder: () -> CharSequence, subtitleBuilder: () -> CharSequence) : this(null) {
        this.titleBuilder = titleBuilder
        this.subtitleBuilder = subtitleBuilder
    }

    override fun onResume(fragment: Fragment) {
        // The resource id takes precedence over the builder. If neither is set, a crash message is
        // reported, the title stays null, and the check runs again on the next resume.
        if (title == null) {
            titleResId?.apply {
                title = fragment.getString(this)
            } ?: titleBuilder?.apply {
                title = this()
            } ?: Exceptions.reportCrashMessage(
                "Either titleResId or titleBuilder must be supplied."
            )
        }

        if (subtitle == null) {
            subtitleBuilder?.apply {
                subtitle = this()
            }
        }

        // Set title
        fragment.activity?.setTitle(title)
        (fragment.requireActivity() as AppCompatActivity).supportActionBar?.apply {
            // Assigned even when null, which clears any subtitle the action bar already shows.
            this.subtitle = this@TitleBehavior.subtitle
        }
    }
}
