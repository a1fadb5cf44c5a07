package com.quanebex.app.info

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** More → visits (with the month filter) and support, for the seeded member. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InfoTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun more(vararg commands: String): String {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap More")
        return app.run(*commands)
    }

    /** The member's usages as the stand-in dates them (back from today), each at the club's local time. */
    private fun usages() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("members").map { it.asJsonObject }
        .first { it["membershipId"].asInt == 5001 }.getAsJsonArray("usages").map { it.asJsonObject }
        .map { Instant.parse(it["date"].asString).atZone(ZoneId.of("America/Chicago")).toLocalDateTime() to it }

    /** A month's header as the list shows it: its name and a count such as "3 visits, 1 tan". */
    private fun header(month: LocalDate, usages: List<Pair<LocalDateTime, JsonObject>>): List<String> {
        val visits = usages.count { it.second["isTanning"]?.asBoolean != true }
        val tans = usages.size - visits
        val count = listOfNotNull(if (visits == 0) null else if (visits == 1) "1 visit" else "$visits visits", if (tans == 0) null else if (tans == 1) "1 tan" else "$tans tans")
        return listOf("#month_year \"${month.month.getDisplayName(TextStyle.FULL, Locale.US)} ${month.year}\"", "#month_year_count \"${count.joinToString(", ")}\"")
    }

    @Test
    fun visitsListTheMonthsVisits() {
        val screen = more("tap Visits")
        val month = LocalDate.now().withDayOfMonth(1)
        val usages = usages().filter { !it.first.isBefore(month.atStartOfDay()) }
        // the key fob, then the month's visits and tans, each in a row with its club (one visit was at Gym Lakeside)
        (if (usages.isEmpty()) listOf("No visits") else listOf("Your key fob: 100001") + header(month, usages)).forEach { assertTrue(screen, screen.contains(it)) }
        assertEquals(screen, usages.any { it.second["clubId"]?.asString == "2" }, screen.contains("Gym Lakeside"))
    }

    @Test
    fun visitsFilterReachesBackIntoLastMonth() {
        more("tap Visits", "tap filter", "tap usages_filter_start", "tap prev")
        // A tap in the middle of last month's calendar picks a day of its second week; the filter shows which.
        val filter = app.run("tap day_picker_view_pager", "tap OK")
        val from = LocalDate.parse(Regex("#usages_filter_start \"([^\"]+)\"").find(filter)!!.groupValues[1], DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US))
        val month = LocalDate.now().withDayOfMonth(1).minusMonths(1)
        assertEquals(month, from.withDayOfMonth(1))
        val screen = app.run("tap OK")
        header(month, usages().filter { !it.first.isBefore(from.atStartOfDay()) && it.first.toLocalDate().withDayOfMonth(1) == month }).forEach { assertTrue(screen, screen.contains(it)) }
    }

    @Test
    fun supportHubOffersContact() {
        val screen = more("tap Support")
        assertTrue(screen, screen.contains("Contact support"))
    }
}
