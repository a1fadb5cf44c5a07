/*
 * Covers the session around sign-in: launching again with a stored account, refreshing the user on
 * each screen start, logout, the token not sent to another host, deep links for a member and a
 * coach, outage and deprecation notices, the forced update, and adding an account through the
 * account authenticator. A field initializer tees System.out into a buffer, so the test can search
 * both the server's request lines and the lines about intents that leave the app; @After restores
 * the original stream. seed writes an edited copy of the seed JSON for tests that need a different
 * server state. signedIn and leave bring the app to signed in and then to closed, so that a launch
 * or a link starts it fresh.
 */
package com.quanebex.app.start

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quanebex.app.auth.AuthenticatorService
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Jobs §1: auto-login, refresh on start, logout, deep links, outage and deprecation notices, in-app update, add account. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SessionTest {
    // the stand-in prints each request it serves on stdout, and the start what leaves the app
    private val requests = ByteArrayOutputStream()
    /**
     * The current stream is saved before it is replaced; the new one writes to both places and
     * flushes on each line, so output reaches the buffer as it is printed.
     */
    private val out = System.out.also { System.setOut(PrintStream(TeeStream(it, requests), true)) }

    @After
    fun restoreOut() = System.setOut(out)

    private class TeeStream(val a: java.io.OutputStream, val b: java.io.OutputStream) : java.io.OutputStream() {
        // Each byte goes to the console first and then to the buffer, so both get the same
        // sequence.
        override fun write(c: Int) { a.write(c); b.write(c) }
        override fun write(buf: ByteArray, off: Int, len: Int) { a.write(buf, off, len); b.write(buf, off, len) }
    }

    /**
     * This counts matching lines in the whole buffer so far, so callers take a count before an
     * action and compare it afterwards.
     */
    private fun served(path: String) = requests.toString().lines().count { it.contains("] GET $path") }

    /** The seed with [edit] applied, as a file the stand-in starts from. */
    private fun seed(edit: (JsonObject) -> Unit): String {
        // The shared seed is re-read on each call, so an edit made for one test never carries into
        // another.
        val json = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        edit(json)
        // The file is deleted when the JVM exits, and its path is what Start.session takes.
        return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(json.toString()) }.path
    }

    private fun signedIn(email: String = "member@gym.example", password: String = "Member123!", seed: String = "stubs/backend/seed.json"): Start {
        val app = Start.session(seed)
        app.run("open", "wait 1500")
        app.signIn(email, password)
        return app
    }

    /**
     * Skips the Google Fit prompt, then goes back (past the prompts and screens still open) until the app is closed,
     * so that the launcher or a link starts it again: a link that comes while the app is open is dropped.
     */
    private fun leave(app: Start) {
        app.run("tap skip")
        // The loop stops at the first Back whose dump starts with "(no activity"; after five
        // presses it gives up without failing.
        for (k in 1..5) if (app.run("back").startsWith("(no activity")) return
    }

    @Test
    fun storedAccountSignsInAgainFromTheLauncher() {
        val app = signedIn()
        leave(app)
        val screen = app.run("open", "wait 1500")
        assertTrue(screen, screen.startsWith("[NavigationActivity]"))
        // No password field means the stored account signed in without credentials being typed.
        assertFalse(screen, screen.contains("#password_input"))
    }

    @Test
    fun everyScreenStartRefreshesTheUser() {
        val app = signedIn()
        // The count is taken before leaving, so only requests from the deep-link start can raise
        // it; %7C is the URL-encoded "|" between the expand fields.
        val before = served("/users/1001?expand=membershipInfo%7ClastVisit%7Cagreement%7CstatsSummary%7Cgoals%7CautoGoals")
        leave(app)
        val profile = app.run("open af.member://profile", "wait 1500")
        assertTrue(profile, profile.contains("\"Personal information\"") && profile.contains("member@gym.example"))
        assertTrue(requests.toString(), served("/users/1001?expand=membershipInfo%7ClastVisit%7Cagreement%7CstatsSummary%7Cgoals%7CautoGoals") > before)
    }

    @Test
    fun logoutFromMoreGoesBackToTheLogin() {
        val app = signedIn()
        // At least one provider row must exist first, so the 0 after logout shows the rows were
        // cleared and were not empty from the start.
        assertTrue(users() > 0)
        val screen = app.run("tap skip", "tap More", "scroll", "scroll", "tap item_logout")
        assertTrue(screen, screen.startsWith("[LoginActivity]") && screen.contains("#welcomeTitle \"Welcome\""))
        assertEquals(0, users())
        // Logout must also remove the account from the system AccountManager, not only the
        // provider rows.
        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).accounts.size)
    }

    @Test
    fun aChallengeFromAnotherHostIsNotAnsweredWithTheToken() {
        val app = signedIn() // localhost reaches the stand-in, but is not the environment's host (127.0.0.1)
        // The data source comes from the app's own component, so the request carries whatever the
        // app adds to its HTTP calls.
        val source = com.quanebex.app.App.getLegacyAppComponent(RuntimeEnvironment.getApplication()).afOkHttpDataSourceFactory.createDataSource()
        val e = assertThrows(HttpDataSource.InvalidResponseCodeException::class.java) { source.open(DataSpec(android.net.Uri.parse("http://localhost:${app.server().port()}/users/1001"))) }
        // A 401 from the server shows that the challenge was not answered with the user's token.
        assertEquals(401, e.responseCode)
    }

    /** The signed-in user's rows in the app's content provider (§23), as another component reads them. */
    private fun users() = RuntimeEnvironment.getApplication().contentResolver
        .query(android.net.Uri.parse("content://com.quanebex.app.provider.AnytimeProvider/users"), null, null, null, null)!!.use { it.count }

    @Test
    fun memberDeepLinkOpensTheCoachChat() {
        val app = signedIn()
        leave(app)
        val chat = app.run("open af.member://coach/chat", "wait 1500")
        assertTrue(chat, chat.startsWith("[NavigationActivity]") && chat.contains("#message_input") && chat.contains("\"Casey Coach\""))
        assertTrue(chat, chat.contains("#message \"Here's your plan for this week. How did Tuesday go?\""))
    }

    @Test
    fun coachDeepLinkOpensTheClientsChat() {
        val app = signedIn("coach@gym.example", "Coach123!")
        leave(app)
        val screen = app.run("open af.member://client/1001/chat", "wait 1500")
        assertTrue(screen, screen.startsWith("[ChattingMessagesActivity]\n  \"Mia Member\"") && screen.contains("#message_input"))
        assertTrue(screen, screen.contains("#message \"Here's your plan for this week. How did Tuesday go?\""))
    }

    @Test
    fun serviceOutageShowsTheNoticeUntilItEnds() {
        val app = Start.session(seed { it.getAsJsonObject("status").addProperty("downUntil", "@+1dT00:00") })
        val screen = app.run("open", "wait 1500")
        assertTrue(screen, screen.contains("Service unavailable"))
        assertTrue(screen, screen.contains("The service is temporarily unavailable: "))
    }

    @Test
    fun globalDeprecationOffersTheNewApp() {
        val app = Start.session(seed { it.getAsJsonObject("deprecation").addProperty("global", true) })
        val screen = app.run("open", "wait 1500")
        assertTrue(screen, screen.contains("Only your gym team will be able to manage your membership here"))
        app.run("tap Continue")
        // The store launch is printed as output rather than shown as a screen, so the check
        // searches the captured buffer.
        assertTrue(requests.toString(), requests.toString().contains("(leaves the app: Intent { act=android.intent.action.VIEW dat=https://play.google.com/... pkg=com.android.vending"))
    }

    @Test
    fun deprecatedVersionStartsThePlayStoresImmediateUpdate() {
        val app = Start.session(seed { it.getAsJsonObject("versionInfo").addProperty("minAppVersion", "2.53.0") })
        val screen = app.run("open", "wait 1500")
        // Staying on the splash screen while the update line is printed shows that the update is
        // started before the app goes any further.
        assertTrue(screen, screen.startsWith("[SplashActivity]"))
        assertTrue(requests.toString(), requests.toString().contains("(the Play Store's update screen opens over the app: an IMMEDIATE update"))
    }

    /** The Welcome screen when the seed deprecates the app in this country only. */
    private fun welcomeWithDeprecationIn(country: Locale): String {
        val app = Start.session(seed {
            it.getAsJsonObject("deprecation").add("countries", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("region", country.country)
                    // Both the two-letter and the three-letter codes are set; isO3Country throws
                    // MissingResourceException for a locale without a three-letter code.
                    addProperty("regionAlpha3", country.isO3Country)
                    addProperty("startDate", "@-1dT00:00")
                    addProperty("endDate", "@+30dT00:00")
                })
            })
        })
        return app.run("open", "wait 1500")
    }

    @Test
    fun deprecationForTheStoreCountryShowsTheNotice() {
        val screen = welcomeWithDeprecationIn(Locale.getDefault()) // the device's Play account country
        assertTrue(screen, screen.contains("#deprecationTitle \"Introducing the new app\""))
        assertTrue(screen, screen.contains("You can continue using this app to manage your membership until "))
    }

    @Test
    fun deprecationForAnotherCountryShowsNoNotice() {
        // The chosen country always differs from the default: Canada unless the default country is
        // Canada, and then the UK.
        val screen = welcomeWithDeprecationIn(if (Locale.getDefault().country == "CA") Locale.UK else Locale.CANADA)
        assertTrue(screen, screen.startsWith("[LoginActivity]") && screen.contains("Sign in") && !screen.contains("#deprecationTitle"))
    }

    @Test
    fun addingAnAccountFromSettingsOpensTheSignIn() {
        val app = Start.session("stubs/backend/seed.json")
        val context = RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(context).grantPermissions("android.permission.ACCOUNT_MANAGER") // as Settings holds it
        // Binding with the action AccountManager uses returns the authenticator's binder, as the
        // system would obtain it.
        val binder = Robolectric.buildService(AuthenticatorService::class.java).create().get()
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        var result: Bundle? = null
        // result is read right after addAccount returns, so the test relies on onResult having run
        // by then; if it has not, the !! below fails.
        IAccountAuthenticator.Stub.asInterface(binder).addAccount(object : IAccountAuthenticatorResponse.Default() {
            override fun onResult(value: Bundle?) { result = value }
        }, context.getString(com.quanebex.app.R.string.account_type), null, null, Bundle())
        val intent = result!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val screen = app.run("wait 1500")
        assertTrue(screen, screen.startsWith("[LoginActivity]"))
        assertTrue(screen, screen.contains("#password_input"))
    }
}
