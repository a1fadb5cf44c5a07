package com.vi.datasdk

import android.content.Context
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.repository.ViConfigRepository
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Records log lines as "level tag: message". */
class RecordingLog : ViLog {
    val lines = java.util.Collections.synchronizedList(mutableListOf<String>())
    override fun d(tag: String, message: String) { lines += "d $tag: $message" }
    override fun e(tag: String, message: String?, throwable: Throwable?) { lines += "e $tag: $message" }
    override fun i(tag: String, message: String) { lines += "i $tag: $message" }
    override fun v(tag: String, message: String) { lines += "v $tag: $message" }
    override fun w(tag: String, message: String?, throwable: Throwable?) { lines += "w $tag: $message" }
}

/** The SDK keeps its configuration for the whole process (the app's may come first), so tests point it at theirs here. */
object TestConfig : ViConfigRepository {
    var url = ""
    override val serverUrl get() = url
    override val sessionToken = "token-1"
}

fun initSdk(context: Context, serverUrl: String = "") {
    TestConfig.url = serverUrl.removeSuffix("/")
    ViDataSDK.initialized = false
    ViDataSDK.initialize(context, TestConfig, RecordingLog())
}

/**
 * Stores a signed-in Google account holding the scopes of [types], as the sign-in flow does. play-services-auth
 * 20.7.0 has no public way to do this: zaa is its account factory and zbn its store of the signed-in account.
 */
fun signInToFit(context: Context, vararg types: DataType) {
    val options = FitnessOptions.builder().apply { types.forEach { addDataType(it) } }.build()
    val account = GoogleSignInAccount.zaa("id", null, "a@b.c", null, null, null, null, Long.MAX_VALUE / 1000, "obfuscated", options.impliedScopes.toSet())
    zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
}

fun signOutOfFit(context: Context) = zbn.zbc(context).zbd()

fun source(type: DataType): DataSource =
    DataSource.Builder().setAppPackageName("com.example.tracker").setDataType(type).setStreamName("test").setType(0).build()

fun stepsPoint(count: Int, start: Long, end: Long): DataPoint = DataPoint.builder(source(DataType.TYPE_STEP_COUNT_DELTA))
    .setField(Field.FIELD_STEPS, count).setTimeInterval(start, end, TimeUnit.MILLISECONDS).build()

fun insertIntoFit(context: Context, type: DataType, points: List<DataPoint>) {
    Fitness.getHistoryClient(context, GoogleSignInAccount.createDefault()).insertData(DataSet.builder(source(type)).addAll(points).build())
}

/** Runs the main looper (where Fit task listeners are delivered) until [done] holds. */
fun awaitOnMainLooper(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("timed out", done())
}
