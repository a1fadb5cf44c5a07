/*
 * Checks that the Welcome screen's gym locator moves the map to the clubs of a searched place and
 * then of a picked state. Map markers appear in the printed screen as buttons named after their
 * clubs. A partial place name is typed and given a second to offer suggestions. Picking
 * Minneapolis shows its two clubs but not the Wisconsin one, and switching the state to Wisconsin
 * swaps them. Tapping the coming-soon marker and then its city opens that club's profile.
 */
package com.quanebex.app.home

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The gym locator from the Welcome screen: a place search and a state move the map to their clubs. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the place suggestions' drop-down measures its rows' text
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GymLocatorTest {
    private val app = Start.session("stubs/backend/seed.json")

    @Test
    fun placeAndStateShowTheirClubsOnTheMap() {
        app.run("open", "wait 1500", "tap findGymView", "tap menu_search", "type search_src_text Minneap", "wait 1000")
        val near = app.run("tap Minneapolis", "wait 500")
        assertTrue(near, near.contains("button (Gym Downtown)") && near.contains("button (Gym Lakeside)"))
        assertFalse(near, near.contains("Gym Capitol"))
        val wisconsin = app.run("tap state_spinner", "tap Wisconsin")
        assertTrue(wisconsin, wisconsin.contains("button (Gym Capitol (Coming soon))"))
        assertFalse(wisconsin, wisconsin.contains("Gym Downtown"))
        val profile = app.run("tap Gym Capitol (Coming soon)", "tap Madison (Coming soon)")
        assertTrue(profile, profile.startsWith("[ClubProfileActivity]") && profile.contains("\"Gym Capitol\""))
    }
}
