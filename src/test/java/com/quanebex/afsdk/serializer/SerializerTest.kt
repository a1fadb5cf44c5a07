/*
 * Checks the Gson instances behind the SDK clients. The first test covers the Joda date converters
 * in AF's Gson. The module test covers the polymorphic reading and writing of TargetConfigResource
 * in the Gson of each AFA client that the app's injection module provides. That test runs its
 * assertions once per Gson, so both client versions must pick the same subtype for each dataType.
 */
package com.quanebex.afsdk.serializer

import android.content.SharedPreferences
import com.google.gson.Gson
import com.quanebex.afasdk.TargetConfigResource
import com.quanebex.afasdk.TargetConfigResource.DataType
import com.quanebex.afasdk.TargetConfigValueAndEachResource
import com.quanebex.afasdk.TargetConfigValueAndUnitsResource
import com.quanebex.afasdk.TargetConfigValueResource
import com.quanebex.afasdk.TargetConfigWorkToRestResource
import com.quanebex.afasdk.UnitsResource
import com.quanebex.afasdk.ValueDataResource
import com.quanebex.afasdk.WorkToRestDataResource
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.SDK
import com.quanebex.app.Environment
import com.quanebex.app.injection.AFModule
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SerializerTest {
    /**
     * The base URL is never contacted; the tests use only the client's Gson.
     */
    private val config = SDK.Config("http://localhost/", OkHttpClient())

    @Test
    fun jodaConvertersWorkInUtc() {
        val gson = AF(config).gson

        // The +02:00 DateTime is written in UTC with milliseconds, so 05:06:07 becomes
        // 03:06:07.000Z.
        assertEquals("\"2021-03-04T03:06:07.000Z\"",
            gson.toJson(DateTime(2021, 3, 4, 5, 6, 7, DateTimeZone.forOffsetHours(2))))
        // A LocalDateTime keeps the written wall-clock time and drops the offset, unlike the
        // DateTime above.
        assertEquals(LocalDateTime(2021, 3, 4, 5, 6, 7), gson.fromJson("\"2021-03-04T05:06:07+02:00\"", LocalDateTime::class.java))
        // The date is taken as written and not shifted by the -05:00 offset; in UTC, 23:30 at that
        // offset would fall on the next day.
        assertEquals(LocalDate(1990, 5, 6), gson.fromJson("\"1990-05-06T23:30:00-05:00\"", LocalDate::class.java))
        // A blank string reads as null rather than throwing.
        assertNull(gson.fromJson("\" \"", LocalDate::class.java))
    }

    /** The Gson of each AFA client the app's module provides (v6, and v5 for the workouts), on a new install's Prod environment. */
    private fun moduleGsons(): List<Gson> {
        // The proxy answers every SharedPreferences call with false, so the Environment is built
        // without a real preferences file.
        val environment = Environment(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SharedPreferences::class.java)) { _, _, _ -> false } as SharedPreferences)
        return listOf(AFModule().provideAfa(environment, OkHttpClient()).gson, AFModule().provideAfaV5(environment, OkHttpClient()).gson)
    }

    @Test
    fun moduleGsonPicksTheSubtypeOfEachDataType() = moduleGsons().forEach { gson ->
        val workToRest: TargetConfigResource = TargetConfigWorkToRestResource(
            TargetConfigResource.Type.WORK_TO_REST, 2, DataType.WORK_TO_REST,
            WorkToRestDataResource(30, 10, UnitsResource.SECONDS, null))

        // The value is serialized as the declared base type, so the round trip on the next line
        // passes only if the JSON alone is enough to rebuild the work-to-rest subtype.
        val json = gson.toJson(workToRest, TargetConfigResource::class.java)

        assertEquals(workToRest, gson.fromJson(json, TargetConfigResource::class.java))
        // The dataType string alone selects TargetConfigValueResource and its ValueDataResource
        // payload.
        assertEquals(TargetConfigValueResource(TargetConfigResource.Type.REPS, 1, DataType.INTEGER_VALUE, ValueDataResource(12, "x")),
            gson.fromJson("""{"targetType":"Reps","version":1,"dataType":"IntegerValueResource","data":{"value":12,"note":"x"}}""",
                TargetConfigResource::class.java))
        // JSON that holds only a dataType is enough to choose the class: each DataType's typeName
        // maps to its own subtype.
        assertEquals(listOf(TargetConfigValueAndUnitsResource::class.java, TargetConfigValueAndEachResource::class.java),
            listOf(DataType.INTEGER_VALUE_AND_UNITS, DataType.INTEGER_VALUE_AND_EACH).map { gson.fromJson("""{"dataType":"${it.typeName}"}""", TargetConfigResource::class.java).javaClass })
    }
}
