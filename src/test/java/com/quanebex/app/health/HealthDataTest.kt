package com.quanebex.app.health

import android.Manifest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/**
 * Google Fit on the phone (JOBS §13, §14): the prompt after sign-in connects it, health metrics read today's data back
 * from it, and the health-data upload sends it to the server that comes with the token.
 */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HealthDataTest {
    private val app = Start.session("stubs/backend/seed.json")
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The phone: the week of data Fit recorded (stubs/google-fit/seed.json: 4,875 steps today), and a Google account that
     * has let the app into Fit before or not (play-services-auth keeps it process-wide: zbn is its store, zaa its account
     * factory); when it has, the permissions Fit needs were granted then, on the phone's own dialog.
     */
    private fun phone(fitConnectedBefore: Boolean) {
        if (fitConnectedBefore) {
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION)
            val scopes = listOf("activity", "body", "location", "sleep", "heart_rate")
                .flatMap { category -> listOf("read", "write").map { Scope("https://www.googleapis.com/auth/fitness.$category.$it") } }
            zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.zaa("device-account", null, "device.owner@example.com",
                "Device Owner", null, null, null, Long.MAX_VALUE / 1000, "device-account", scopes.toSet()))
        }
        app.run("open", "wait 1500")
    }

    private fun signIn() =
        app.signIn("member@gym.example", "Member123!", "wait 3000")

    @Test
    fun promptConnectsGoogleFitAndHealthMetricsShowTodaysSteps() {
        phone(fitConnectedBefore = false)
        val prompt = signIn()
        assertTrue(prompt, prompt.contains("#allow_healthkit"))
        app.run("tap allow_healthkit", "wait 1000")
        val screen = app.run("tap More", "tap Health metrics", "wait 1500")
        assertTrue(screen, screen.contains("\"4,875\""))
    }

    @Test
    fun signInUploadsTodaysStepsToTheHealthDataServer() {
        phone(fitConnectedBefore = true)
        val home = signIn()
        assertTrue(home, !home.contains("#allow_healthkit"))
        val state = app.server().snapshot()
        assertTrue(state, Regex("\"healthDataUploads\":\\[\\{\"userId\":1001,\"events\":[1-9]").containsMatchIn(state))
    }

    @Test
    fun signingInAgainAfterLogoutSchedulesTheUploadAgain() {
        phone(fitConnectedBefore = false)
        signIn()
        app.run("tap skip", "tap More", "scroll", "scroll", "tap item_logout")
        signIn()
        // the hourly upload the sign-in queues (com.vi.datasdk WorkScheduler) is queued again; the logout cancelled it
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("GoogleFitUploadTask").get()
        assertTrue(work.toString(), work.any { it.state == WorkInfo.State.ENQUEUED })
    }
}
