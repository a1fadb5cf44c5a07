/*
 * Shows one client's retention score: a total with a trend icon, 30- and 60-day activity counts,
 * and a line chart of past scores. The behaviors added in init wire the screen. A Dagger component
 * built from the client User in the arguments injects the presenter. The MVP behavior links that
 * presenter with the fragment as its View, and view binding fills Components. Once the views are
 * bound, the chart is styled and the score already stored on the User is shown; showRetentionScore
 * then overwrites it with current, 60-day and chart data, while loading and errors arrive through
 * showLoading, hideLoading and showError.
 */
package com.quanebex.app.ui.retentionscore

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.RetentionScore
import com.quanebex.app.api.models.User
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.IconTextView
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Arrays
import javax.inject.Inject
import org.joda.time.DateTime

class RetentionScoreFragment : BehaviorFragment(), RetentionScorePresenter.View, ScreenScopeInjectorBehavior.Injector<RetentionScoreComponent>  {

    /**
     * Holder of the bound views. Its lateinit fields are set by
     * RetentionScoreFragment$Components_ViewBinding and cleared by its unbind, so they must not be
     * read before binding or after unbinding.
     */
    private val components = Components()

    /**
     * Client whose score is shown, read once from the arguments Bundle on first access. Arguments
     * must be set before then; otherwise a crash message is reported and the !! throws.
     */
    val clientUser: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    init {
        // The injector lambda reads clientUser and requiredContext, so it needs both arguments and
        // a context when it runs. The presenter lambda defers reading the lateinit presenter until
        // injection has filled it.
        addBehaviors(
            ScreenScopeInjectorBehavior(
                this@RetentionScoreFragment
            ) { DaggerRetentionScoreComponent.builder()
                .userComponent(App.getUserComponent(requiredContext()))
                .retentionScoreModule(RetentionScoreModule(clientUser))
                .build()
            },

            FragmentMvpBehavior(this, this) { presenter },

            TitleBehavior { getString(R.string.retention_score_title, clientUser.firstName) },

            AnalyticsBehavior("Client's Retention Score"),

            BindViewBehavior(components, componentConfiguration = { _ ->
                initRetentionChart()
                bindScore(clientUser.retentionScore)
            })

        )
    }

    /**
     * Filled by injectComponent through RetentionScoreComponent.inject; the module provides it in
     * ScreenScope, so one instance serves the screen's component.
     */
    @Inject lateinit var presenter: RetentionScorePresenter

    override fun injectComponent(component: RetentionScoreComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.retention_score_fragment, container, false)
    }

    /**
     * currentScore fills the total and the 30-day row, pastScore fills the 60-day row, and
     * retentionScores feeds the chart; each step skips its own null value.
     */
    override fun showRetentionScore(score: RetentionScoreVM) {
        bindScore(score.currentScore)
        bind60DaysStats(score.pastScore)
        setChartData(score.retentionScores)
    }

    override fun showLoading() {
        components.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        components.progressBar.visibility = View.GONE
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, fragmentManager, error)
    }

    inner class Components {
        @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
        @BindView(R.id.retentionChart) lateinit var retentionChart: LineChart
        @BindView(R.id.totalScoreText) lateinit var totalScoreText: IconTextView

        @BindView(R.id.visits30DaysText) lateinit var visits30DaysText: TextView
        @BindView(R.id.sessions30DaysText) lateinit var sessions30DaysText: TextView
        @BindView(R.id.messages30DaysText) lateinit var messages30DaysText: TextView
        @BindView(R.id.tracking30DaysText) lateinit var tracking30DaysText: TextView

        @BindView(R.id.visits60DaysText) lateinit var visits60DaysText: TextView
        @BindView(R.id.sessions60DaysText) lateinit var sessions60DaysText: TextView
        @BindView(R.id.messages60DaysText) lateinit var messages60DaysText: TextView
        @BindView(R.id.tracking60DaysText) lateinit var tracking60DaysText: TextView
    }

    /**
     * A null score leaves the views unchanged. Only the UP and DOWN trends get an icon resource;
     * any other trend passes null for that icon.
     */
    private fun bindScore(score: RetentionScore?) = score?.let {
        components.totalScoreText.text = it.score.toString()
        components.totalScoreText.setTextColor(it.getStatusColor(context))
        val icon = when (it.trend) {
            RetentionScore.Trend.DOWN -> R.string.ic_trend_down
            RetentionScore.Trend.UP -> R.string.ic_trend_up
            else -> null
        }
        components.totalScoreText.setIconTextResources(null, null, icon, null)
        // Arguments are in the order visits, sessions, tracking, messages, matching the bindStats
        // parameters.
        bindStats(it, components.visits30DaysText,
            components.sessions30DaysText,
            components.tracking30DaysText,
            components.messages30DaysText)
    }

    /**
     * Uses the same stat layout as the 30-day row, without the total or trend; a null score leaves
     * the 60-day row untouched.
     */
    private fun bind60DaysStats(score: RetentionScore?) = score?.let {
        bindStats(it, components.visits60DaysText,
            components.sessions60DaysText,
            components.tracking60DaysText,
            components.messages60DaysText)
    }

    private fun bindStats(score: RetentionScore, visits: TextView, sessions: TextView,
                          tracking: TextView, messages: TextView) {
        visits.text = formatStat(score.usageCount)
        sessions.text = formatStat(score.trainingCount)
        tracking.text = formatStat(score.trackingCount)
        messages.text = formatStat(score.communicationsCount)
    }

    /**
     * A zero shows as an en dash decoded from the HTML entity instead of "0", while 12 stays "12".
     */
    private fun formatStat(stat: Int) =
        if (stat == 0) Html.fromHtml("&ndash;").toString() else stat.toString()

    /**
     * Styles the chart once after binding: no description, legend or right axis, a light gray
     * border, and no touch or zoom, so the chart is display-only.
     */
    private fun initRetentionChart() = components.retentionChart.apply {
        description.isEnabled = false
        setDrawBorders(true)
        setBorderColor(ContextCompat.getColor(context, R.color.gray_light))
        legend.isEnabled = false
        axisRight.isEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // X values are epoch milliseconds set in setChartData, rendered as a short month name and
        // a two-digit day.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val entryDate = DateTime(value.toLong())
                return entryDate.toString("MMM dd")
            }
        }
        axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Allows up to one decimal with grouping, so 1234.56 shows as "1,234.6" and 40.0
                // as "40".
                return chartValueFormat.format(value.toDouble())
            }
        }
        // Asks for four labels without forcing the count, so the chart may choose a nearby number
        // of steps.
        axisLeft.setLabelCount(4, false)

        setScaleEnabled(false)
        setTouchEnabled(false)
    }


    /**
     * A null list leaves the chart as it is.
     */
    private fun setChartData(scoreList: List<RetentionScore>?) { scoreList?.also {

        val size = it.size
        val values = ArrayList<Entry>(size)
        val colors = IntArray(size)

        // Entry i and color i share an index, so each point's status color lines up with its own
        // score.
        for(i in 0 until size) {
            val score = it[i]

            colors[i] = score.getStatusColor(context)
            values.add(Entry(score.date.millis.toFloat(), score.score.toFloat()))
        }

        val set = LineDataSet(values, "Retention Scores").apply {
            lineWidth = 2F
            // Per-entry colors let the line's color follow each score's status.
            setColors(*Arrays.copyOf(colors, size))
            setDrawValues(false)
            setDrawCircles(false)
        }

        val data = LineData(set)
        // When the highest score is below 45, the axis top is fixed at 50 so small values are not
        // stretched to full height; from 45 up, the axis scales itself. For example, a maximum of
        // 30 gives a top of 50, while a maximum of 62 lets the axis pick its own top.
        if(data.yMax >= 45F) components.retentionChart.axisLeft.resetAxisMaximum()
        else components.retentionChart.axisLeft.axisMaximum = 50F


        components.retentionChart.data = data
        // Redraws so the new data and axis limits appear.
        components.retentionChart.invalidate()
    } }


    companion object {
        /**
         * Shared by every instance for the left-axis labels.
         */
        private val chartValueFormat = DecimalFormat("###,##0.#")
    }
}
