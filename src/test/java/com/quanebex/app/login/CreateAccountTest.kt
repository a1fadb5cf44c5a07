package com.quanebex.app.login

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Create account from Welcome or an invitation link: verify the membership (e-mail code or keyfob), then create and link. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CreateAccountTest {
    @Test
    fun emailCodeVerifiesThenCreatesAndLinks() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500", "tap Create account", "tap createAccountByEmailView",
                "type email_input leo.linker@example.com", "tap next")
        // A code of all zeros is expected to be refused before the real code is fetched from the
        // server.
        val wrong = app.run("type code_input 000000", "tap next")
        assertTrue(wrong, wrong.contains("the code may be incorrect"))
        val code = app.server().codeFor("leo.linker@example.com")
        app.run("tap OK", "type code_input $code", "tap next", "type password Linker123!")
        val screen = app.run("tap account_next")
        assertTrue(screen, screen.contains("Your membership is linked."))
        // The new password appears in the server snapshot, which shows the account was created
        // with it.
        assertTrue(app.server().snapshot().contains("Linker123!"))
    }

    @Test
    fun keyfobAndLastNameVerifyTheMembership() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500", "tap Create account", "tap createAccountByKeyfobView")
        val screen = app.run(*KEYFOB_STEPS)
        assertTrue(screen, screen.contains("#email_address edit \"leo.linker@example.com\""))
    }

    @Test
    fun phoneCodeVerifiesTheMembership() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500", "tap Create account", "tap createAccountByPhoneView",
                "type phone_number 6125550104", "tap next", "tap text_me")
        // The text-me code is stored under 16125550104, the typed number with a leading 1.
        val screen = app.run("type code_input ${app.server().codeFor("16125550104")}", "tap next")
        assertTrue(screen, screen.contains("#email_address edit \"leo.linker@example.com\""))
    }

    @Test
    fun keyfobAndDateOfBirthVerifyTheMembership() {
        val app = Start.session("stubs/backend/seed.json")
        // The picker opens on January 1st twenty years back; its text mode takes the date typed.
        val opened = "1/1/%02d".format((java.time.LocalDate.now().year - 20) % 100)
        // dob_input is tapped twice before the header toggle switches the picker to text entry.
        app.run("open", "wait 1500", "tap Create account", "tap createAccountByKeyfobView", "type keyfob_input 100004", "tap next",
                "tap dob_input", "tap dob_input", "tap mtrl_picker_header_toggle", "type $opened 7/4/88", "tap confirm_button")
        val screen = app.run("tap next_button")
        assertTrue(screen, screen.contains("#email_address edit \"leo.linker@example.com\""))
    }

    @Test
    fun invitationLinkLeadsToAccountCreation() {
        val app = Start.session("stubs/backend/seed.json")
        val data = """{"~feature":"invite","membershipInfo":{"firstName":"Leo","lastName":"Linker","email":"leo.linker@example.com","keyfob":"100004"}}"""
        // The invitation JSON is URL-encoded into the link's data parameter. The greeting is built
        // from its first and last names.
        val screen = app.run("open https://quanebex.app.link?data=" + android.net.Uri.encode(data), "wait 1500")
        assertTrue(screen, screen.contains("#greeting \"Hi Leo Linker!\""))
        val accepted = app.run("tap acceptButton")
        assertTrue(accepted, accepted.contains("leo.linker@example.com"))
        val home = app.run("type password Linker123!", "tap account_next", "tap continue_button")
        // After the password, account creation and Continue, the app lands on home with Gym
        // Lakeside as the club.
        assertTrue(home, home.startsWith("[NavigationActivity]") && home.contains("#home_club_name \"Gym Lakeside\""))
    }

    @Test
    fun keyfobNotFoundAgainOffersTheGymMap() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500", "tap Create account", "tap createAccountByKeyfobView", "type keyfob_input 100004", "tap next",
                "type last_name_input Wrong", "tap next_button", "tap OK")
        val map = app.run("tap next_button", "tap Find a gym")
        assertTrue(map, map.startsWith("[ClubMapActivity]"))
    }

    @Test
    fun membershipOfAnotherAccountLeadsToItsSignIn() {
        val app = Start.session("stubs/backend/seed.json")
        // Key fob 900001 with last name Coach matches a membership that already has an account, so
        // its e-mail is prefilled on the sign-in screen.
        app.run("open", "wait 1500", "tap Create account", "tap createAccountByKeyfobView", "type keyfob_input 900001", "tap next",
                "type last_name_input Coach", "tap next_button")
        val login = app.run("tap Sign in") // the "Existing membership found" dialog's button
        assertTrue(login, login.contains("#email_input edit \"coach@gym.example\""))
    }

    companion object {
        /**
         * Shared steps for key fob 100004 and last name Linker, spread into app.run as separate
         * commands.
         */
        val KEYFOB_STEPS = arrayOf("type keyfob_input 100004", "tap next", "type last_name_input Linker", "tap next_button")
    }
}
