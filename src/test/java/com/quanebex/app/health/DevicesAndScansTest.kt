/*
 * Walks a member from More into body scans and into apps and devices. more() signs in, dismisses
 * the first prompt, opens the given More item and returns that screen. The scan test links an
 * account using the code the server issued. The Fitbit test uses app.printed to check which intent
 * leaves the app before and after the Fitbit package is installed on the device.
 */
package com.quanebex.app.health

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Body scans (JOBS §13) and apps and devices (JOBS §14), reached from More. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicesAndScansTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun more(item: String): String {
        app.run("open", "wait 1500")
        return app.signIn("member@gym.example", "Member123!",
            "tap skip", "tap More", "tap $item", "wait 1500")
    }

    @Test
    fun linkingAnEvoltAccountShowsItsScans() {
        assertTrue(more("item_evolt").contains("Enter your details"))
        // The email and phone are sent first so that the server issues a code for that email.
        app.run("type email_edit_text mia.scans@example.com", "type phone_edit_text 612-555-0101", "tap next_2_button", "wait 1000")
        // codeFor reads the code the server issued, so the test enters it as a user would from the
        // message.
        val screen = app.run("type code_edit_text ${app.server().codeFor("mia.scans@example.com")}", "tap next_2_button", "wait 2000")
        assertTrue(app.server().snapshot(), app.server().snapshot().contains("\"evoltAccount\":\"mia.scans@example.com\""))
        // The code field is gone once the flow has moved past verification.
        assertTrue(screen, !screen.contains("code_edit_text"))
    }

    @Test
    fun theLinkedFitbitScreenGetsTheAppFromTheStoreThenOpensItAndListsItsTrackers() {
        val apps = more("item_partner_apps")
        assertTrue(apps, apps.contains("Apps and devices") && apps.contains("Google Fit"))
        app.run("tap Fitbit", "wait 1500", "tap fitbitConnectButton", "wait 2000")
        // printed includes intents that leave the app. With Fitbit not installed, the launch
        // button goes to the Play Store.
        val store = app.printed("tap fitbitLaunchButton")
        assertTrue(store, store.contains("(leaves the app: Intent { act=android.intent.action.VIEW dat=https://play.google.com/... pkg=com.android.vending }"))
        // Installing the package changes what the same launch button does on the next visit.
        app.run("install com.fitbit.FitbitMobile")
        val screen = app.run("back", "back", "tap Fitbit", "wait 1500") // the popup left over the screen, then the screen itself
        assertTrue(screen, screen.contains("#name_text_view \"Charge 5\"")) // the account's tracker, as the stand-in has it
        val fitbit = app.printed("tap fitbitLaunchButton")
        // Once the app is installed, the button starts it through its launcher intent instead of
        // the store.
        assertTrue(fitbit, fitbit.contains("(leaves the app: Intent { act=android.intent.action.MAIN cat=[android.intent.category.LAUNCHER] flg=0x10000000 pkg=com.fitbit.FitbitMobile "))
    }
}
