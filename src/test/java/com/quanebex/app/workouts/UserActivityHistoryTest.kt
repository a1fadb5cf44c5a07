package com.quanebex.app.workouts

import com.quanebex.app.App
import com.quanebex.app.ui.userschedulehistory.ActivityFilter
import com.quanebex.app.ui.userschedulehistory.UserActivityHistoryPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The activity history screen's presenter (no screen of the app opens it) on its History filter. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class UserActivityHistoryTest {
    @Test
    fun historyFilterListsThePastDaysCompletions() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip")
        val user = App.getUserComponent(RuntimeEnvironment.getApplication())
        val presenter = UserActivityHistoryPresenter(user.userSession, user.workoutsRepo, user.analytics)
        presenter.loadContent()
        presenter.onFilterChanged(ActivityFilter.HISTORY)
        app.run("wait 1500")
        // the seed's member did a task yesterday and a workout the day before
        assertEquals(listOf("Drink 2 litres of water", "Core & Cardio"), presenter.content?.historyList?.mapNotNull { it.contentItem?.contentName })
    }
}
