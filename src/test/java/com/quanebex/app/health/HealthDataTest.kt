package com.quanebex.app.health

import android.Manifest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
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
     * The phone: permissions granted on its own dialog, a step counter app that wrote 4321 steps to Fit
     * today, and a Google account that has let the app into Fit before or not (play-services-auth keeps it process-wide: zbn
     * is its store, zaa its account factory).
     */
    private fun phone(fitConnectedBefore: Boolean) {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION)
        val source = DataSource.Builder().setAppPackageName("com.example.stepcounter").setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setStreamName("steps").setType(0).build()
        val start = maxOf(DateTime().withTimeAtStartOfDay().millis, System.currentTimeMillis() - 3_600_000)
        val steps = DataPoint.builder(source).setField(Field.FIELD_STEPS, 4321).setTimeInterval(start, start + 1000, TimeUnit.MILLISECONDS).build()
        Fitness.getHistoryClient(context, GoogleSignInAccount.createDefault()).insertData(DataSet.builder(source).addAll(listOf(steps)).build())
        if (fitConnectedBefore) {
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
        assertTrue(screen, screen.contains("\"4,321\""))
    }

    @Test
    fun signInUploadsTodaysStepsToTheHealthDataServer() {
        phone(fitConnectedBefore = true)
        val home = signIn()
        assertTrue(home, !home.contains("#allow_healthkit"))
        val state = app.server().snapshot()
        assertTrue(state, Regex("\"healthDataUploads\":\\[\\{\"userId\":1001,\"events\":[1-9]").containsMatchIn(state))
    }
}
