/*
 * Exercises the coach's custom groups: creating one with a single client, refusing a name already
 * in use on create and on rename, renaming, removing a client and deleting. Tests reach the list
 * through groups(), act through the scripted session, and then read the groups array from the
 * server snapshot through storedGroups(). That way each test checks what was saved, not just what
 * the screen shows. The seed starts with a group named Morning crew, which the duplicate-name
 * cases collide with.
 */
package com.quanebex.app.coach

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The coach's custom client groups: create, open, rename, change clients, delete; the stand-in keeps them. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ClientGroupsTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun groups(): String {
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        return app.run("tap Custom groups")
    }

    /**
     * Parses the whole snapshot on every call, so it shows the server's state at that moment; call
     * it only after the waits that let a save finish.
     */
    private fun storedGroups(): List<JsonObject> =
        JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("groups").map { it.asJsonObject }

    /**
     * Picks only Mia Member before naming the group, so the stored users list of a created group
     * is just id 1001.
     */
    private fun newGroupWithMia(name: String): String {
        groups()
        app.run("tap action_add", "tap Mia Member", "tap action_back")
        return app.run("type name_editor_name $name", "tap menu_save", "wait 1000")
    }

    @Test
    fun createdGroupShowsInTheListWithItsClient() {
        val list = newGroupWithMia("Evening crew")
        assertTrue(list, list.contains("#custom_group_name \"Evening crew\"\n  #custom_group_description \"1 client\""))
        // first throws if no stored group has the name, failing the test.
        val stored = storedGroups().first { it["name"].asString == "Evening crew" }
        assertEquals("[1001]", stored["users"].toString())
    }

    @Test
    fun groupNameInUseShowsTheDuplicateNameMessage() {
        val screen = newGroupWithMia("Morning crew")
        assertTrue(screen, screen.contains("Duplicate group name") && screen.contains("A group with this name already exists."))
        // A size of one means the refused create stored nothing beside the seeded group.
        assertEquals(1, storedGroups().size)
    }

    @Test
    fun rejectedRenameKeepsTheStoredNameForLaterEdits() {
        newGroupWithMia("Evening crew")
        // Tries to rename Morning crew to the name the helper just created.
        app.run("tap Morning crew", "tap More options", "tap Rename group", "type name_editor_name Evening crew")
        assertTrue(app.run("tap button1", "wait 500").contains("A group with this name already exists."))
        // After the error is dismissed, the edit unchecks Ben Client. The group must then still be
        // found under its old name, so the refused rename changed nothing on the server.
        app.run("tap OK", "tap More options", "tap Edit", "tap Ben Client", "tap action_save", "wait 500")
        val morning = storedGroups().single { it["name"].asString == "Morning crew" }
        assertEquals("[1001]", morning["users"].toString())
    }

    @Test
    fun groupIsRenamedLosesAClientAndIsDeleted() {
        groups()
        app.run("tap Morning crew", "tap More options", "tap Rename group", "type name_editor_name Dawn crew")
        assertTrue(app.run("tap button1", "wait 500").contains("\"Dawn crew\""))
        val edited = app.run("tap More options", "tap Edit", "tap Ben Client", "tap action_save", "wait 500")
        assertTrue(edited, edited.contains("Mia Member") && !edited.contains("Ben Client"))
        // single fails unless exactly one group is stored, so the rename and the edit did not add
        // a group beside the seeded one.
        assertEquals("[1001]", storedGroups().single()["users"].toString())
        app.run("tap More options", "tap Delete group", "tap button1", "wait 1000")
        assertTrue(storedGroups().isEmpty())
    }
}
