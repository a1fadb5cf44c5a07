package com.quanebex.app.ui.retentionscore

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R
import com.quanebex.app.widget.IconTextView
import com.github.mikephil.charting.charts.LineChart

/**
 * Binds and clears the views of RetentionScoreFragment.Components. The constructor looks up each
 * of the eleven views by id in the given root view and assigns each one to the matching field.
 * unbind later sets every field back to null, so the holder stops referencing the view tree. The
 * binder keeps its own reference to the holder and drops it first in unbind, so the holder can be
 * unbound only once.
 */
class `RetentionScoreFragment$Components_ViewBinding` @UiThread constructor(target: RetentionScoreFragment.Components, view: View) :
    Unbinder {
    /**
     * Non-null only between construction and the first unbind; a null here marks the bindings as
     * cleared.
     */
    private var target: RetentionScoreFragment.Components? = target
    override fun unbind() {
        // Calling unbind a second time throws IllegalStateException instead of clearing the fields
        // again.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit view fields can't be assigned null from Kotlin, so they are cleared through their public JVM fields
        RetentionScoreFragment.Components::class.java.getField("progressBar").set(target, null)
        // Every field bound in init is cleared here, so a view added to Components needs both a
        // lookup below and a clear here.
        RetentionScoreFragment.Components::class.java.getField("totalScoreText").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("retentionChart").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("visits30DaysText").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("sessions30DaysText").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("messages30DaysText").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("tracking30DaysText").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("visits60DaysText").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("sessions60DaysText").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("messages60DaysText").set(target, null)
        RetentionScoreFragment.Components::class.java.getField("tracking60DaysText").set(target, null)
    }

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is missing from the view or
     * the view has another type, naming the field in the message. The first failure stops the
     * remaining lookups, so the layout must contain all eleven ids with these types.
     */
    init {
        target.progressBar = Utils.findRequiredViewAsType<ProgressBar>(view, R.id.progressBar, "field 'progressBar'", ProgressBar::class.java)
        // Must be an IconTextView, because bindScore sets the trend icon on it.
        target.totalScoreText = Utils.findRequiredViewAsType<IconTextView>(
            view,
            R.id.totalScoreText,
            "field 'totalScoreText'",
            IconTextView::class.java
        )
        // Must be a LineChart, because initRetentionChart and setChartData configure and fill it.
        target.retentionChart = Utils.findRequiredViewAsType<LineChart>(
            view,
            R.id.retentionChart,
            "field 'retentionChart'",
            LineChart::class.java
        )
        // This and the other 30-day and 60-day fields are plain TextViews, which bindStats fills
        // with formatted counts.
        target.visits30DaysText = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.visits30DaysText,
            "field 'visits30DaysText'",
            TextView::class.java
        )
        target.sessions30DaysText =
            Utils.findRequiredViewAsType<TextView>(
                view,
                R.id.sessions30DaysText,
                "field 'sessions30DaysText'",
                TextView::class.java
            )
        target.messages30DaysText =
            Utils.findRequiredViewAsType<TextView>(
                view,
                R.id.messages30DaysText,
                "field 'messages30DaysText'",
                TextView::class.java
            )
        target.tracking30DaysText =
            Utils.findRequiredViewAsType<TextView>(
                view,
                R.id.tracking30DaysText,
                "field 'tracking30DaysText'",
                TextView::class.java
            )
        target.visits60DaysText = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.visits60DaysText,
            "field 'visits60DaysText'",
            TextView::class.java
        )
        target.sessions60DaysText =
            Utils.findRequiredViewAsType<TextView>(
                view,
                R.id.sessions60DaysText,
                "field 'sessions60DaysText'",
                TextView::class.java
            )
        target.messages60DaysText =
            Utils.findRequiredViewAsType<TextView>(
                view,
                R.id.messages60DaysText,
                "field 'messages60DaysText'",
                TextView::class.java
            )
        target.tracking60DaysText =
            Utils.findRequiredViewAsType<TextView>(
                view,
                R.id.tracking60DaysText,
                "field 'tracking60DaysText'",
                TextView::class.java
            )
    }
}
