/*
 * Signs in as the coach and checks the dashboard's summary rows against the seed's three clients
 * and one group. It then opens Custom groups to see the seeded group by name.
 */
package com.quanebex.app.coach

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The coach's dashboard, from sign-in. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CoachTest {
    @Test
    fun dashboardCountsTheCoachsClientsAndGroups() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        val screen = app.run("tap Coach")
        // Each label is asserted on its own with the whole screen as the message, so a failure
        // shows what was on screen.
        listOf("Retention score", "All clients", "3 clients", "Custom groups", "1 group").forEach { assertTrue(screen, screen.contains(it)) }
        // The groups list is an LcePresenter list: it shows once its data arrives.
        val groups = app.run("tap Custom groups")
        assertTrue(groups, groups.contains("Morning crew"))
    }
}
