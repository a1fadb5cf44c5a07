package com.quanebex.app.health

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The digital key (JOBS §15): on a phone with NFC on, the popup after sign-in adds the key to the wallet. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DigitalKeyTest {
    private val app = Start.session("stubs/backend/seed.json")

    @Test
    fun popupAfterSignInGetsThePassToSave() {
        app.run("open", "wait 1500")
        val popup = app.signIn("member@gym.example", "Member123!", "tap skip")
        assertTrue(popup, popup.contains("#open_wallet_btn"))
        val left = app.printed("tap open_wallet_btn", "wait 1000")
        // the pass is made for the member's keyfob; its save URL goes to the wallet, outside the app
        val pass = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonObject("misc").getAsJsonArray("walletPasses").single().asJsonObject
        assertEquals(1001, pass["userId"].asInt)
        assertEquals("100001", pass["keyfob"].asString)
        assertTrue(left, left.contains("(leaves the app: Intent { act=android.intent.action.VIEW dat=${app.server().baseUrl().removeSuffix("/")}/..."))
    }
}
