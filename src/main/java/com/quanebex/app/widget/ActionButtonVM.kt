/*
 * Holds a button label, resolved from a Context only when needed, together with a click action.
 * The secondary constructors wrap a string resource or fixed string into that label function, and
 * the companion builds an options button and a button that opens a club profile screen.
 */
package com.quanebex.app.widget

import android.content.Context
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.prospects.createClubProfileIntent

data class ActionButtonVM(
    val nameProvider: (context: Context) -> String,
    val listener: () -> Unit
) {
    constructor(nameResId: Int, listener: () -> Unit) : this({ it.getString(nameResId) }, listener)
    constructor(name: String, listener: () -> Unit) : this({ name }, listener)

    companion object {
        fun buildOptionsVM(listener: () -> Unit): ActionButtonVM = ActionButtonVM(R.string.options, listener)

        fun buildContactVM(
            contextProvider: () -> Context?,
            userProvider: () -> User
        ): ActionButtonVM {
            // The context and user are fetched on each click, not when the button is built; a null
            // context makes the click do nothing.
            return ActionButtonVM(R.string.dashboard_club_profile) {

                fun displayClubAndProspectDetails(context: Context?, user: User) =
                    context?.startActivity(createClubProfileIntent(context, user))

                displayClubAndProspectDetails(contextProvider(), userProvider())

            }
        }
    }
}
