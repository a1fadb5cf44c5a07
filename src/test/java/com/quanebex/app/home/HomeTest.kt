/*
 * Signs the seeded member in and checks the home screen, the club profile reached from the home
 * card or from More, and the profile's amenities, staff and photo screens. The expected visit
 * count is recomputed from the server snapshot, so the check holds whatever today's date is. The
 * last test bypasses the screens and works on the content provider directly. It inserts rows for
 * two clubs and reads them back through the aggregated club-profile contract.
 */
package com.quanebex.app.home

import android.net.Uri
import androidx.core.content.contentValuesOf
import com.google.gson.JsonParser
import com.quanebex.app.provider.AnytimeContract.CLUB_PROFILES_AGGREGATED
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Member home, the More tab, the club profile and the gym locator, from the launcher and sign-in. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun home(): String {
        app.run("open", "wait 1500")
        return app.signIn("member@gym.example", "Member123!", "tap skip")
    }

    private fun assertShows(screen: String, vararg texts: String) = texts.forEach { assertTrue(screen, screen.contains(it)) }

    /** The member's gym visits (not tans) of this month: the stand-in dates them back from today, the home reads them at the club's time. */
    private fun visitsThisMonth(): Int {
        // The month start comes from the JVM's default zone while usages are shifted to Chicago
        // time. For example, a usage at 03:00 UTC on the 1st is still the previous evening in
        // Chicago, so it is not counted.
        val monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay()
        // Only isTanning true excludes a usage, and a missing key counts as a visit. first throws
        // if the snapshot has no member 5001.
        return JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("members").map { it.asJsonObject }
            .first { it["membershipId"].asInt == 5001 }.getAsJsonArray("usages").map { it.asJsonObject }
            .count { it["isTanning"]?.asBoolean != true && !Instant.parse(it["date"].asString).atZone(ZoneId.of("America/Chicago")).toLocalDateTime().isBefore(monthStart) }
    }

    @Test
    fun homeShowsTheClubVisitsAndNextAppointment() {
        val screen = home()
        // Follows the home's wording: 0 gives "No visits", 1 gives "1 visit", and 4 gives "4
        // visits".
        val visits = visitsThisMonth().let { if (it == 0) "No visits" else if (it == 1) "1 visit" else "$it visits" }
        assertShows(screen, "#home_club_name \"Gym Downtown\"", "#home_visit_count \"$visits\"", "\"Next appointment\"", "\"Virtual Core Blast\"")
    }

    @Test
    fun clubCardOpensTheClubProfile() {
        home()
        val screen = app.run("tap home_club_name")
        assertTrue(screen, screen.startsWith("[ClubProfileActivity]"))
        assertShows(screen, "#phone \"612-555-0100\"", "#email \"downtown@gym.example\"", "\"Join for \$1\"")
    }

    /** More › Club profile, which the tests below start from. */
    private fun clubProfile(): String {
        home()
        assertShows(app.run("tap More"), "\"Personal information\"", "\"Support\"")
        // The Club profile screen is returned unchanged once its activity is confirmed, so callers
        // can go on from it.
        return app.run("tap Club profile").also { assertTrue(it, it.startsWith("[ClubProfileActivity]")) }
    }

    @Test
    fun amenitiesListTheClubsAmenitiesByGroup() {
        clubProfile()
        val screen = app.run("tap amenities")
        assertTrue(screen, screen.startsWith("[ClubAmenitiesActivity]"))
        assertShows(screen, "#group_name \"Equipment\"", "#amenity_name \"Free weights\"", "#amenity_name \"Showers\"")
    }

    @Test
    fun staffMemberOpensTheirBio() {
        clubProfile()
        assertShows(app.run("tap staff"), "\"Casey Coach\"", "\"Pat Trainer\"")
        val screen = app.run("tap Casey Coach")
        assertTrue(screen, screen.startsWith("[StaffMemberDetailActivity]"))
        assertShows(screen, "#profile_name_view \"Casey Coach\"")
    }

    @Test
    fun clubPhotosOpenInTheGallery() {
        clubProfile()
        val screen = app.run("tap photos")
        assertTrue(screen, screen.startsWith("[ClubProfileGalleryActivity]"))
        assertShows(screen, "#image button")
        val carousel = app.run("tap image")
        assertTrue(carousel, carousel.startsWith("[ClubProfileGalleryCarouselActivity]") && carousel.contains("\"Photos of Gym Downtown\""))
    }

    @Test
    fun aggregatedClubProfilesHoldTheirOwnChildrenOnce() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val aggregated = CLUB_PROFILES_AGGREGATED.baseUri // registers the tables' contracts
        // put builds the provider URI from the table name. Its values here are only Strings and
        // Ints, both of which ContentValues holds.
        fun put(table: String, vararg values: Pair<String, Any>) =
            resolver.insert(Uri.parse("content://com.quanebex.app.provider.AnytimeProvider/$table"), contentValuesOf(*values))
        // Both clubs reuse child IDs 1 and 2, so the aggregated read must group amenities, photos
        // and links by club id rather than by row ID.
        for (club in listOf("c1", "c2")) {
            put("clubs", "id" to club); put("club_profiles", "id" to club, "about" to club); put("club_links", "clubId" to club, "ID" to 1, "type" to "UNKNOWN")
            for (id in 1..2) { put("club_amenities", "club_id" to club, "ID" to id); put("club_photos", "club_id" to club, "ID" to id) }
        }
        val profiles = resolver.query(aggregated, CLUB_PROFILES_AGGREGATED.projection, null, null, null)!!.use { CLUB_PROFILES_AGGREGATED.readAll(it) }
        // Each club should show its own id as about text, 2 amenities, 2 photos, 1 link and null
        // promotions, since no promotions were inserted. Larger counts would mean children were
        // repeated or mixed across clubs.
        assertEquals("[c1 2 2 1 null, c2 2 2 1 null]", profiles.map { "${it.about} ${it.amenities.size} ${it.photos.size} ${it.links.size} ${it.promotions}" }.toString())
    }
}
