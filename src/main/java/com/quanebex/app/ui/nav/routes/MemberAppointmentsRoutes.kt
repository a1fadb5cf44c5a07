/*
 * Turns member-schedule actions into navigation calls on the shared NavManager. Each route except
 * openClubReservations attaches its data with withArgs and then shows a dialog or starts a
 * fragment. openClubReservations instead builds a sign-in URL that carries the member's keyfob and
 * last name and opens it in a Custom Tab. The NavManager passed in is the only state the class
 * keeps.
 */
package com.quanebex.app.ui.nav.routes

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.memberschedule.MemberAppointmentFragment
import com.quanebex.app.ui.memberschedule.MemberAppointmentVM
import com.quanebex.app.ui.memberschedule.MyScheduleInactiveFragment
import com.quanebex.app.ui.memberschedule.MyScheduleWithoutSchedulingFragment
import com.quanebex.app.ui.memberschedule.PastAppointmentsFragment
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.utils.CustomTabsHelper
import com.quanebex.app.utils.kotlin.openLink
import com.vi.datasdk.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class MemberAppointmentsRoutes(private val navManager: NavManager) {
    companion object {
    }

    fun openAppointment(data: MemberAppointmentVM) {
        navManager
            .withArgs(data)
            .setDefaultAnimations()
            .showDialog(MemberAppointmentFragment())
    }

    fun openClubReservations(
        keyfob: String,
        lastName: String
    ) {
        // Nothing opens when getActivity() returns null, because the whole URL build sits inside
        // this let.
        navManager.getActivity()?.let { activity ->
            val customTabsIntent = CustomTabsIntent.Builder().build()

            // Both values are form-encoded before they go into the query, so a keyfob of "a b&c"
            // becomes "a+b%26c" and cannot add a parameter of its own. The template ends with an
            // empty redirect= so that the encoded target below can be appended directly.
            val reservationLink =
                String.format(
                    "https://memberauth.gym.example/?keyfob=%s&lastname=%s&redirect=",
                    URLEncoder.encode(keyfob, StandardCharsets.UTF_8.name()),
                    URLEncoder.encode(lastName, StandardCharsets.UTF_8.name())
                )

            // The redirect target is URL-encoded as well, so its "://", "?" and "=" become %3A%2F%2F,
            // %3F and %3D and stay inside the outer redirect parameter instead of splitting the
            // outer query.
            val urlToOpen =
                URLEncoder.encode(
                    "https://reserve.gym.example/account/auth?return=/reservations",
                    StandardCharsets.UTF_8.name()
                )

            // Plain concatenation makes the encoded target the value of redirect.
            val fullUrl = "$reservationLink$urlToOpen"

            val uri = Uri.parse(fullUrl)

            // The callback receives a link and hands it to the current fragment's openLink. If
            // getFragment() returns null at that moment, the link is dropped.
            CustomTabsHelper.launchCustomTab(activity, customTabsIntent, uri) { linkToOpen ->
                navManager.getFragment()?.let { fragment ->
                    fragment.openLink(linkToOpen)
                }
            }
        }
    }

    fun showPastAppointments(user: User) {
        navManager
            .withArgs(user)
            .startFragment(R.id.container, PastAppointmentsFragment())
    }

    /**
     * Members whose membership is not active get MyScheduleInactiveFragment and everyone else gets
     * MyScheduleWithoutSchedulingFragment. Either one goes into the caller's containerId rather
     * than R.id.container.
     */
    fun showMySchedule(containerId: Int, user: User) {
        navManager
            .withArgs(user)
            .startFragment(
                containerId,
                if (!user.membership.isActive) {
                    MyScheduleInactiveFragment()
                } else {
                    MyScheduleWithoutSchedulingFragment()
                }
            )
    }
}
