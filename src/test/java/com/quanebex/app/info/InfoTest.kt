package com.quanebex.app.info

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** More → visits (with the month filter) and support, for the seeded member. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InfoTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun more(vararg commands: String): String {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap More")
        return app.run(*commands)
    }

    @Test
    fun visitsListTheMonthsVisits() {
        val screen = more("tap Visits")
        listOf("Your key fob: 100001", "4 visits", "Gym Lakeside").forEach { assertTrue(screen, screen.contains(it)) }
    }

    @Test
    fun visitsFilterReachesBackIntoLastMonth() {
        more("tap Visits", "tap filter", "tap usages_filter_start", "tap prev")
        // A tap in the middle of November's calendar picks the 11th.
        val screen = app.run("tap day_picker_view_pager", "tap OK", "tap OK")
        listOf("#month_year \"November 2026\"", "#month_year_count \"1 tan\"").forEach { assertTrue(screen, screen.contains(it)) }
    }

    @Test
    fun supportHubOffersContact() {
        val screen = more("tap Support")
        assertTrue(screen, screen.contains("Contact support"))
    }
}
