/*
 * Compares the help page's Last-Modified header with a timestamp saved per user in
 * SharedPreferences. When the header is newer, it saves that date, sets the user's popup flag and
 * emits CHANGED so observers can react.
 */
package com.quanebex.app.domain

import android.content.SharedPreferences

import com.quanebex.app.afblobsdk.AFBlob

import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject

import org.joda.time.DateTime

class CoachHelpRepo(private val afBlob: AFBlob, private val sharedPreferences: SharedPreferences) {

    enum class Event {
        CHANGED
    }

    /**
     * BehaviorSubject replays the latest event to new subscribers.
     */
    val coachHelpUrlChangedPublisher = BehaviorSubject.create<Event>()

    fun fetchCoachHelpLatestUpdateDate(userId: Int): Completable =
        afBlob.getSharedAssetsClient().headHelpPage()
            .flatMapCompletable { response -> Completable.fromAction {
                // Without this header nothing is saved or emitted.
                val lastModifiedDate = response.headers().getDate("Last-Modified")
                if (lastModifiedDate != null) {
                    val fetchedModifiedDate = DateTime(lastModifiedDate)
                    // A user with no stored value reads 0, the epoch, so any header date counts as
                    // newer on the first check.
                    val storedModifiedDate = DateTime(
                        sharedPreferences.getLong("coaching_help_update_date_for_user_$userId",0)
                    )
                    if (storedModifiedDate.isBefore(fetchedModifiedDate.millis)) {
                        sharedPreferences.edit()
                            .putLong(
                                "coaching_help_update_date_for_user_$userId",
                                fetchedModifiedDate.millis
                            )
                            .putBoolean("show_coaching_help_popup_for_user_$userId", true)
                            .apply()
                        coachHelpUrlChangedPublisher.onNext(Event.CHANGED)
                    }
                }
            } }

}
