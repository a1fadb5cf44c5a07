/*
 * Covers the coach's More tab: switching between coach and member mode, moving a member to another
 * coach, and a failed refresh of the staff list. more() signs in and opens More, and each test
 * continues from there through the scripted session. The refresh test stops the server, then calls
 * the SwipeRefreshLayout's own listener by reflection, so the app's refresh path runs without a
 * swipe gesture.
 */
package com.quanebex.app.coach

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonParser
import com.quanebex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The More tab of a coach: switching to member mode and back, and changing a member's coach. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StaffAndModeTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun more(): String {
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        return app.run("tap More")
    }

    @Test
    fun modeSwitchShowsTheMemberTabsAndBackTheCoachTabs() {
        // The switch starts off because the app opens in coach mode.
        assertTrue(more().contains("#modeSwitch [ ]"))
        // Member mode replaces the Clients tab with Workouts and shows the switch on.
        val member = app.run("tap modeSwitch", "wait 2000")
        assertTrue(member, member.contains("\"Workouts\"") && !member.contains("\"Clients\"") && member.contains("#modeSwitch [x]"))
        // The switch's restored state must not switch again: the coach tabs stay.
        val coach = app.run("tap modeSwitch", "wait 3000", "wait 2000")
        assertTrue(coach, coach.contains("\"Clients\"") && !coach.contains("\"Workouts\"") && coach.contains("#modeSwitch [ ]"))
    }

    @Test
    fun coachOfAMemberIsChangedToAnotherStaffMember() {
        more()
        app.run("tap Change coach", "type search_src_text Mia", "wait 2000", "tap Mia Member", "wait 1000")
        app.run("tap change_coach_button", "wait 1000")
        // Picking a coach first opens a confirmation naming both people; button1 accepts it.
        val dialog = app.run("tap Pat Trainer")
        assertTrue(dialog, dialog.contains("Move Mia Member to Pat Trainer?"))
        val details = app.run("tap button1", "wait 1500")
        assertTrue(details, details.contains("#description \"Pat Trainer\""))
        // The move is also checked on the server, where Mia's user record, id 1001, must now hold
        // coach id 2002.
        val mia = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("users")
            .map { it.asJsonObject }.first { it["id"].asInt == 1001 }
        assertEquals(2002, mia["coachId"].asInt)
    }

    @Test
    fun aFailedRefreshOfTheStaffListKeepsItAndShowsOnlyASnackbar() {
        more()
        app.run("tap Change coach", "type search_src_text Mia", "wait 2000", "tap Mia Member", "wait 1000")
        // The staff list must have loaded once, so the later failure has data on screen to keep.
        assertTrue(app.run("tap change_coach_button", "wait 1000").contains("#name \"Pat Trainer\""))
        // With the server stopped, the next refresh request fails.
        app.server().stop()
        // Pulls the list down to refresh, as the SwipeRefreshLayout's listener does.
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as Activity
        val layout = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val failed = app.run("wait 2000")
        // Passes only if the error appears as a snackbar while the old list stays and no
        // full-screen error text replaces it.
        assertTrue(failed, failed.contains("#snackbar_text") && failed.contains("#name \"Pat Trainer\"") && !failed.contains("Something went wrong"))
    }
}
