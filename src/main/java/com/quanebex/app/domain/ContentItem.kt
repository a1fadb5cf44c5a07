/*
 * Models one scheduled item for a user, optionally linked to a queue entry and a history record,
 * and derives its status from those links. The finished, successful and future checks all read the
 * history record's state. toAdherenceResource turns a history record into an adherence report.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AdherenceResource
import com.quanebex.app.domain.ContentType.WORKOUT
import com.quanebex.app.domain.HistoryContent.State.COMPLETE
import com.quanebex.app.domain.HistoryContent.State.INCOMPLETE
import com.quanebex.app.domain.HistoryContent.State.UNKNOWN

data class ContentItem(
  val id: Int,
  val contentId: Int,
  val contentName: String,
  val contentType: ContentType,
  val queuedContent: QueuedContent? = null,
  val historyContent: HistoryContent? = null,
  val canComplete: Boolean,
  val imageUrl: String?
) {

  /**
   * An item counts as finished only when a history record exists and its state is known.
   */
  fun isFininshed(): Boolean = historyContent != null && historyContent.state != UNKNOWN

  fun isCompletedSuccessfully(): Boolean = historyContent?.state == COMPLETE

  fun isQueuedContent(): Boolean = queuedContent != null

  fun isWorkout(): Boolean = contentType == WORKOUT

  fun isFutureItem(): Boolean = historyContent == null

  /**
   * Reads the argument, which shadows the item's own historyContent property.
   */
  fun toAdherenceResource(historyContent: HistoryContent) =
    AdherenceResource(
      completedAt = historyContent.completedAt,
      response = when(historyContent.state) {
        COMPLETE -> AdherenceResource.Response.COMPLETE
        // Every state other than COMPLETE, UNKNOWN included, is reported as INCOMPLETE.
        INCOMPLETE -> AdherenceResource.Response.INCOMPLETE
        else -> AdherenceResource.Response.INCOMPLETE
      }
    )
}
