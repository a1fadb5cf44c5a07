/*
 * Checks the coach's view of clients: the All clients list with its checkboxes and search, and a
 * client's profile and retention score reached from her chat. signIn() leaves the app at the
 * coach's home, and profile() builds on it to open Mia Member's profile. Both profile tests start
 * from that path, and expected values such as the score 82 come from the seed.
 */
package com.quanebex.app.coach

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The coach's client list, a client's profile and retention score, from sign-in. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ClientsTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun signIn() {
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
    }

    @Test
    fun allClientsAreSearchedAndDeselectedOneByOne() {
        signIn()
        val all = app.run("tap skipButton", "tap All clients")
        // Every client starts checked. The dump prints a checkbox as [x] or [ ] on the line just
        // before the client's name.
        assertTrue(all, all.contains("#checkbox [x] \"\"\n  #name \"Ben Client\"") && all.contains("#name \"Sam Stub\""))
        val found = app.run("tap menu_search", "type search_src_text Mia")
        assertTrue(found, found.contains("Mia Member") && !found.contains("Ben Client"))
        // back closes the search, so the full list shows again before Ben Client is unchecked.
        val deselected = app.run("back", "tap Ben Client")
        assertTrue(deselected, deselected.contains("#checkbox [ ] \"\"\n  #name \"Ben Client\""))
    }

    private fun profile(): String {
        signIn()
        app.run("tap Clients", "wait 1000", "tap Mia Member", "wait 1000")
        return app.run("tap menu_client_profile", "wait 1000")
    }

    @Test
    fun chatHeaderOpensTheClientProfileWithItsScore() {
        val screen = profile()
        assertTrue(screen, screen.startsWith("[ClientProfileActivity]"))
        assertTrue(screen, screen.contains("#profileNameView \"Mia Member\"") && screen.contains("#retention_score_view \"82\""))
    }

    @Test
    fun retentionScoreShowsTheNewestScoreAndItsCounts() {
        profile()
        val screen = app.run("tap retentionScoreButton", "wait 1000")
        // The score screen repeats the profile's 82 and adds the seed's visit count for 30 days.
        assertTrue(screen, screen.contains("#totalScoreText \"82\"") && screen.contains("#visits30DaysText \"8\""))
    }
}
