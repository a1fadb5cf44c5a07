/*
 * Drives the app through linking a membership to an account that is already signed in, either by
 * key fob and last name or by a texted phone code, and checks both the screen text and the
 * server's stored state. Each test starts its own session from the same seed file. linkByKeyfob
 * runs open, sign-in and the fob steps and returns the last screen. assertLinked parses the
 * server's JSON snapshot to confirm the link in both directions. Other tests check the messages
 * for a staff account and for a membership held by another account, and a relink from the
 * membership info screen.
 */
package com.quanebex.app.login

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** A signed-in user with no membership links one by keyfob (not a staff account, nor another account's membership); a member relinks. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LinkMembershipTest {
    /**
     * The defaults are the seeded account with no membership. The fob button tap is passed into
     * signIn, so it runs as the last sign-in step, and the returned string is the screen after the
     * last tap.
     */
    private fun linkByKeyfob(app: Start, keyfob: String, lastName: String, email: String = "nomember@gym.example", password: String = "NoMember123!"): String {
        app.run("open", "wait 1500")
        app.signIn(email, password, "tap keyfobButton")
        return app.run("type keyfob_input $keyfob", "tap next", "type last_name_input $lastName", "tap next_button")
    }

    /** The membership with this key fob now belongs to the signed-in user (1006), and the user has it. */
    private fun assertLinked(app: Start, keyfob: String) {
        // Reading the snapshot after the steps means the check sees what the server stored, not
        // what the screen claims.
        val state = JsonParser.parseString(app.server().snapshot()).asJsonObject
        // first throws when no member row has this fob, which fails the test.
        val membership = state.getAsJsonArray("members").map { it.asJsonObject }.first { it["keyfob"].asString == keyfob }
        val user = state.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asInt == 1006 }
        // A JSON null userId turns into a Kotlin null here, so an unlinked membership fails as
        // "expected 1006 but was null" rather than with an exception.
        assertEquals(1006, membership["userId"]?.takeIf { !it.isJsonNull }?.asInt)
        // The link must hold both ways: the user's membershipId must equal the membership's own
        // id.
        assertEquals(membership["membershipId"].asInt, user["membershipId"]?.takeIf { !it.isJsonNull }?.asInt)
    }

    @Test
    fun keyfobLinksTheMembershipAfterLogin() {
        val app = Start.session("stubs/backend/seed.json")
        linkByKeyfob(app, "100004", "Linker")
        assertLinked(app, "100004")
    }

    @Test
    fun phoneCodeLinksTheMembershipAfterLogin() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        app.signIn("nomember@gym.example", "NoMember123!", "tap phoneButton", "type phone_number 6125550104", "tap next", "tap text_me")
        // The code is looked up under the typed number with a leading 1, so the typed 6125550104
        // becomes 16125550104.
        val screen = app.run("type code_input ${app.server().codeFor("16125550104")}", "tap next")
        assertTrue(screen, screen.contains("Your membership is linked."))
        assertLinked(app, "100004") // the membership of 612-555-0104
    }

    @Test
    fun staffAccountGetsTheStaffLinkMessage() {
        // This uses the same fob and last name as the first test but the front-desk account, so
        // only the account type differs.
        val screen = linkByKeyfob(Start.session("stubs/backend/seed.json"), "100004", "Linker", "frontdesk@gym.example", "FrontDesk123!")
        assertTrue(screen, screen.contains("Staff accounts can't be linked to a membership."))
    }

    @Test
    fun relinkFromMembershipInfoMovesToTheNewMembership() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap More", "tap Membership", "tap relink_view", "tap createAccountByKeyfobView")
        // The fob steps are shared with CreateAccountTest rather than written out here.
        app.run(*CreateAccountTest.KEYFOB_STEPS)
        val screen = app.run("tap continue_button")
        // Success means the home activity heads the dump and the new membership's club name
        // appears on it.
        assertTrue(screen, screen.startsWith("[NavigationActivity]") && screen.contains("Gym Lakeside"))
    }

    @Test
    fun membershipOfAnotherAccountNamesThatAccount() {
        val screen = linkByKeyfob(Start.session("stubs/backend/seed.json"), "900001", "Coach")
        assertTrue(screen, screen.contains("Existing membership found") && screen.contains("linked to coach@gym.example"))
    }
}
