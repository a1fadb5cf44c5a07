/*
 * Runs the legacy Workouts tab against a seed where the workoutPlayerScreensAndCards setting is
 * off and the member has no measurements. The test signs in, checks the next-plan card, opens the
 * weight prompt through Workout history and types a weight. It then reads the stub server's
 * snapshot to see what was stored.
 */
package com.quanebex.app.workouts

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/**
 * Legacy workouts, the tab when the backend's workoutPlayerScreensAndCards setting is off: the next workout and
 * the launcher of the external workouts app, which first asks a member without measurements for them.
 */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LegacyWorkoutsTest {
    private val app = Start.session(File.createTempFile("seed", ".json").apply {
        deleteOnExit()
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        // Only this setting changes; the rest of the seed is written back as read.
        seed.getAsJsonObject("settings").addProperty("workoutPlayerScreensAndCards", false)
        // add replaces any measurements array the member had with an empty one, so the app finds
        // no weight on record and asks for it.
        seed.getAsJsonArray("users").map { it.asJsonObject }.first { it["username"].asString == "member@gym.example" }.add("measurements", JsonArray())
        writeText(seed.toString())
    }.path)

    @Test
    fun launcherAsksForTheWeightAndSavesIt() {
        app.run("open", "wait 1500")
        val tab = app.signIn("member@gym.example", "Member123!", "tap skip", "tap Workouts", "wait 1500")
        listOf("#next_plan_title \"Upper Body\"", "#next_plan_resources \"40 min, 320 calories\"", "#title \"Workout history\"").forEach { assertTrue(tab, tab.contains(it)) }
        val dialog = app.run("tap Workout history", "wait 1000")
        // The weight field must start empty, with lbs as its unit.
        listOf("\"Personal info\"", "#input_weight edit \"\" (Weight)", "#input_weight_units \"lbs\"").forEach { assertTrue(dialog, dialog.contains(it)) }
        app.run("type input_weight 150", "tap Continue", "wait 1000")
        val weights = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("users").map { it.asJsonObject }
            .first { it["username"].asString == "member@gym.example" }.getAsJsonArray("measurements").map { it.asJsonObject["weight"].asDouble }
        // 150 typed in lbs is stored in kilograms: 150 × 0.45359237 ≈ 68.04, checked within 0.01;
        // single() also fails if more than one measurement was saved.
        assertEquals(68.04, weights.single(), 0.01)
    }
}
