/*
 * Links and unlinks a member's partner apps, checking both the screen and the server.
 * partnerApps() signs in with the given extra steps and opens the Partner apps list.
 * integrations() cuts the snapshot text down to the part between user 1001's id and user 1002's
 * id, so a match there belongs to that member. The Fitbit and Under Armour tests use each
 * service's connect button and confirm the unlink dialog with button1.
 */
package com.quanebex.app.health

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Apps and devices (JOBS §14): Fitbit, Under Armour and Google Fit, linked and unlinked from More › Partner apps. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class IntegrationsTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun partnerApps(vararg signIn: String): String {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", *signIn)
        return app.run("tap More", "tap item_partner_apps", "wait 1500")
    }

    /**
     * Depends on the text order of the snapshot. If either id is absent, substringAfter or
     * substringBefore returns the whole string it was given.
     */
    private fun integrations() = app.server().snapshot().substringAfter("\"id\":1001,").substringBefore("\"id\":1002,")

    @Test
    fun fitbitLinksThroughItsSignInPageAndUnlinks() {
        partnerApps("tap skip")
        val linked = app.run("tap Fitbit", "wait 1500", "tap fitbitConnectButton", "wait 2000")
        // The account name shown comes from the linked Fitbit account.
        assertTrue(linked, linked.contains("#fitbitAccountName \"Mia Member\""))
        assertTrue(integrations().contains("\"fitbit\":{"))
        val unlinked = app.run("tap fitbitUnlinkButton", "tap button1", "wait 1000")
        assertTrue(unlinked, unlinked.contains("#fitbitConnectButton"))
        // After unlinking, the fitbit object must be gone from the member's part of the snapshot.
        assertTrue(!integrations().contains("\"fitbit\":{"))
    }

    @Test
    fun underArmourLinksThroughItsSignInPageAndUnlinks() {
        partnerApps("tap skip")
        val linked = app.run("tap Under Armour", "wait 1500", "tap connect_mmf", "wait 2000")
        // Under Armour shows the member's email as the linked account's name.
        assertTrue(linked, linked.contains("#integration_name \"member@gym.example\""))
        val unlinked = app.run("tap mmf_unlink_button", "tap button1", "wait 1000")
        assertTrue(unlinked, !unlinked.contains("#integration_name"))
        assertTrue(!integrations().contains("\"underarmour\":{"))
    }

    @Test
    fun googleFitConnectsAndDisconnects() {
        // its Google account has not let an app in yet; the permissions are asked on Connect
        val list = partnerApps("tap skip")
        // The dump prints the button's text, so Connect and Disconnect show whether Fit is linked.
        assertTrue(list, list.contains("#btn_view button \"Connect\""))
        val connected = app.run("tap btn_view", "wait 1000")
        assertTrue(connected, connected.contains("#btn_view button \"Disconnect\""))
        // Disconnecting asks for confirmation first, and button1 accepts it.
        val disconnected = app.run("tap btn_view", "tap button1", "wait 1000")
        assertTrue(disconnected, disconnected.contains("#btn_view button \"Connect\""))
    }
}
