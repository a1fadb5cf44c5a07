/*
 * Shows the results of one body-composition scan: a row of formatted values for the current scan,
 * a line chart of one chosen metric across the scans in the screen state, and an error snackbar
 * with a retry action. The presenter pushes a ScreenVM into showState, which updates the snackbar,
 * then the value rows, then the chart, in that order. Tapping a value row calls
 * presenter.selectChartType with that row's ChartType. The Dagger component is built from the
 * model read from the fragment arguments. Chart values stay in kilograms, or in raw percent and
 * score, and are converted to the user's units only when turned into text.
 */
package com.quanebex.app.ui.evolt

import android.os.Bundle
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_YEAR
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.MeasureUnitsType
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.api.models.getUnitsFor
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.SpreadTextLineView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime

class EvoltScanResultsFragment : BehaviorFragment(), EvoltScanResultsPresenter.View, ScreenScopeInjectorBehavior.Injector<EvoltScanResultsComponent>, DefaultScrollBehavior {

    @Inject
    lateinit var presenter: EvoltScanResultsPresenter

    @Inject
    lateinit var userSession: UserSession

    /**
     * Lazy, so arguments are read on first use, from the component builder below, not in the
     * constructor. If they are missing, a crash message is reported first and the !! then throws,
     * so arguments must be set before injection runs.
     */
    private val model: EvoltScanResultsModel
            by lazy {
                if (arguments == null) {
                    Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
                }
                arguments!!.requireFromBundle(EvoltScanResultsModel::class.java)
            }

    // Views
    @BindView(R.id.graph_title) lateinit var graphTitle: TextView
    @BindView(R.id.graph_subtitle) lateinit var graphSubtitle: TextView
    @BindView(R.id.evolt_graph) lateinit var evoltGraph: LineChart
    @BindView(R.id.weight) lateinit var weight: SpreadTextLineView
    @BindView(R.id.skeletal_muscle_mass) lateinit var skeletalMuscleMass: SpreadTextLineView
    @BindView(R.id.body_fat_percent) lateinit var bodyFatPercent: SpreadTextLineView
    @BindView(R.id.body_fat_mass) lateinit var bodyFatMass: SpreadTextLineView
    @BindView(R.id.total_body_water) lateinit var totalBodyWater: SpreadTextLineView
    @BindView(R.id.visceral_fat_mass) lateinit var visceralFatMass: SpreadTextLineView
    @BindView(R.id.bwi_score) lateinit var bwiScoreView: SpreadTextLineView
    @BindView(R.id.start_value) lateinit var startValue: TextView
    @BindView(R.id.end_value) lateinit var endValue: TextView
    @BindView(R.id.start_x_axis) lateinit var startXAxis: TextView
    @BindView(R.id.end_x_axis) lateinit var endXAxis: TextView
    @BindView(R.id.graph_group) lateinit var graphGroup: Group

    private var snackbar: Snackbar? = null

    /**
     * Behaviors are registered in the constructor. The row click listeners sit in the
     * BindViewBehavior configuration lambda because they touch the bound view fields, and each
     * click only forwards a ChartType to the presenter.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { DaggerEvoltScanResultsComponent.builder()
                .userComponent(App.getUserComponent(requireContext()))
                .evoltScanResultsModule(EvoltScanResultsModule(model))
                .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            AnalyticsBehavior("Evolt Result Details"),
            BindViewBehavior(this, componentConfiguration = {
                weight.setOnClickListener { presenter.selectChartType(chartType = ChartType.WEIGHT) }
                skeletalMuscleMass.setOnClickListener { presenter.selectChartType(chartType = ChartType.SKELETAL_MUSCLE_MASS) }
                bodyFatPercent.setOnClickListener { presenter.selectChartType(chartType = ChartType.BODY_FAT_PERCENTAGE) }
                bodyFatMass.setOnClickListener { presenter.selectChartType(chartType = ChartType.BODY_FAT_MASS_KG) }
                totalBodyWater.setOnClickListener { presenter.selectChartType(chartType = ChartType.TOTAL_BODY_WATER) }
                visceralFatMass.setOnClickListener { presenter.selectChartType(chartType = ChartType.VISCERAL_FAT_MASS) }
                bwiScoreView.setOnClickListener { presenter.selectChartType(chartType = ChartType.BWI_SCORE) }
            }),
            SnackbarBehavior { snackbar }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_evolt_scan_results, container, false)
    }

    /**
     * Only the two body-fat charts get a subtitle, an optimal flag and a shaded range. Every other
     * type passes just the title and leaves the rest to GraphVM's defaults.
     */
    private fun buildGraphVm(screenVM: ScreenVM): GraphVM {
        val currentBodyComposition = screenVM.currentBodyComposition
        return when (screenVM.chartType) {
            ChartType.BODY_FAT_PERCENTAGE -> {
                val baseTitle = getString(R.string.evolt_body_fat)
                val rangeUnit = "%"
                val title = "$baseTitle ($rangeUnit)"
                // The percent range is shown as the raw min and max values, with no unit
                // formatting.
                val subtitle = getString(R.string.evolt_graph_range, currentBodyComposition.bodyFatPercentageOptimalRange.min, currentBodyComposition.bodyFatPercentageOptimalRange.max)
                val isCurrentValueOptimal = currentBodyComposition.isFatPercentageOptimal
                val limit = Limit(
                    show = true,
                    lower = currentBodyComposition.bodyFatPercentageOptimalRange.min.toFloat(),
                    upper = currentBodyComposition.bodyFatPercentageOptimalRange.max.toFloat()
                )
                GraphVM(title, subtitle, true, isCurrentValueOptimal, limit)
            }
            ChartType.BODY_FAT_MASS_KG -> {
                val baseTitle = getString(R.string.evolt_body_fat_mass)
                // Asks only for the short weight unit label in the user's units. The title becomes
                // the base title followed by that unit in parentheses.
                val weightUnit = unitFormatter.getWeightUnitText(0.0, UnitFormatter.UnitLength.SHORT)
                val title = "$baseTitle ($weightUnit)"
                // The subtitle shows the range in the user's weight units. The Limit below keeps
                // kilograms because the chart entries are plotted in kilograms too.
                val subtitle = getString(R.string.evolt_graph_range, formatLocalizedWeightShort(currentBodyComposition.bodyFatMassKgOptimalRange.min), formatLocalizedWeightShort(currentBodyComposition.bodyFatMassKgOptimalRange.max))
                val isCurrentValueOptimal = currentBodyComposition.isFatMassKgOptimal
                val limit = Limit(
                    show = true,
                    lower = currentBodyComposition.bodyFatMassKgOptimalRange.min.toFloat(),
                    upper = currentBodyComposition.bodyFatMassKgOptimalRange.max.toFloat()
                )
                GraphVM(title, subtitle, true, isCurrentValueOptimal, limit)
            }
            ChartType.BWI_SCORE -> {
                val title = getString(R.string.evolt_bwi_score)
                GraphVM(title)
            }
            ChartType.WEIGHT -> {
                val baseTitle = getString(R.string.weight)
                val weightUnit = unitFormatter.getWeightUnitText(0.0, UnitFormatter.UnitLength.SHORT)
                val title = "$baseTitle ($weightUnit)"
                GraphVM(title)
            }
            ChartType.SKELETAL_MUSCLE_MASS -> {
                val baseTitle = getString(R.string.evolt_graph_skeletal)
                val weightUnit = unitFormatter.getWeightUnitText(0.0, UnitFormatter.UnitLength.SHORT)
                val title = "$baseTitle ($weightUnit)"
                GraphVM(title)
            }
            ChartType.TOTAL_BODY_WATER -> {
                val baseTitle = getString(R.string.evolt_graph_tbw)
                val weightUnit = unitFormatter.getWeightUnitText(0.0, UnitFormatter.UnitLength.SHORT)
                val title = "$baseTitle ($weightUnit)"
                GraphVM(title)
            }
            ChartType.VISCERAL_FAT_MASS -> {
                val baseTitle = getString(R.string.visceral)
                val weightUnit = unitFormatter.getWeightUnitText(0.0, UnitFormatter.UnitLength.SHORT)
                val title = "$baseTitle ($weightUnit)"
                GraphVM(title)
            }
        }
    }

    /**
     * Converts a kilogram value to text in the user's weight unit, in short form.
     */
    private fun formatLocalizedWeightShort(weightKg: Double) = unitFormatter.formatWeight(weightKg, UnitFormatter.UnitLength.SHORT)

    // Pounds selects US units, anything else metric
    private val unitFormatter: UnitFormatter
        get() {
            // Recomputed on every access, so it follows the session's current units. POUNDS gives
            // US units, and any other weight unit gives METRIC.
            val measureUnits = if (userSession.getUnits().weightUnits != UnitType.POUNDS) MeasureUnitsType.METRIC else MeasureUnitsType.US
            return UnitFormatter.create(context, measureUnits.getUnitsFor())
        }

    /**
     * Picks how the start and end labels are formatted. Mass charts go through weight formatting,
     * while body-fat percentage and BWI score fall to plain decimals.
     */
    private fun usesWeightUnits(chartType: ChartType): Boolean {
        return when (chartType) {
            ChartType.WEIGHT,
            ChartType.BODY_FAT_MASS_KG,
            ChartType.SKELETAL_MUSCLE_MASS,
            ChartType.TOTAL_BODY_WATER,
            ChartType.VISCERAL_FAT_MASS -> true
            else -> false
        }
    }

    /**
     * Each state update redraws everything. The snackbar is handled first, then the value rows,
     * then the chart for the selected type.
     */
    override fun showState(screenVM: ScreenVM) {
        updateSnackbar(screenVM)
        bindComposition(screenVM)
        showChartType(screenVM)
    }

    override fun showChartType(screenVM: ScreenVM) {
        // A null history is treated as empty, which hides the chart below.
        val previousVMs = screenVM.bodyCompositions ?: emptyList()

        graphGroup.isVisible = previousVMs.size > 1 // only charts that have more than 1 point

        // Convert list of BodyComposition to List<Entry> for chart data entries
        val entries = previousVMs.map {
            // The x value is epoch millis as a Float. Float keeps about 24 significant bits, so
            // present-day millis round to steps of about 2^17 ms (roughly 131 seconds).
            val xValue = it.createdDateTime.millis.toFloat()
            val yValue = when (screenVM.chartType) {
                ChartType.WEIGHT -> it.weightKg
                ChartType.SKELETAL_MUSCLE_MASS -> it.skeletalMuscleMassKg
                ChartType.BODY_FAT_PERCENTAGE -> it.bodyFatPercentage
                ChartType.BODY_FAT_MASS_KG -> it.bodyFatMassKg
                ChartType.TOTAL_BODY_WATER -> it.totalBodyWaterKg
                ChartType.VISCERAL_FAT_MASS -> it.visceralFatMassKg
                ChartType.BWI_SCORE -> it.bwiScore
            }.toFloat() // Ensure yValue is of type Float
            // With fewer than two entries the method returns here. The group is already hidden,
            // and the titles, labels and chart keep whatever they showed before.
            Entry(xValue, yValue)
        }.takeIf { it.size > 1 } ?: return

        // Set title and subtitle
        val graphVm = buildGraphVm(screenVM)
        graphTitle.text = graphVm.title
        // When there is no subtitle, isInvisible keeps its layout space, so the chart does not
        // shift between chart types.
        if (graphVm.showSubtilte) {
            graphSubtitle.isVisible = true
            graphSubtitle.text = graphVm.subtitle
            // The subtitle is tinted by whether the current scan lies in the optimal range, not by
            // the history.
            graphSubtitle.setTextColor(ContextCompat.getColor(requiredContext(), if (graphVm.isCurrentValueOptimal) R.color.optimal else R.color.not_optimal))
        } else {
            graphSubtitle.isInvisible = true
        }

        // Start and end value labels
        if (usesWeightUnits(screenVM.chartType)) {
            // First and last come from list order, not from sorting by date. Mass values are in
            // kilograms and get converted, while percent and score use plain decimals.
            startValue.text = formatLocalizedWeightShort(entries.first().y.toDouble())
            endValue.text = formatLocalizedWeightShort(entries.last().y.toDouble())
        } else {
            startValue.text = unitFormatter.formatDecimal(entries.first().y.toDouble(), true)
            endValue.text = unitFormatter.formatDecimal(entries.last().y.toDouble(), true)
        }
        // Builds a two-line date label in the default time zone from the same millis used on the x
        // axis.
        startXAxis.text = DateTime(previousVMs.first().createdDateTime.millis).toString("MMM dd\n yyyy")
        endXAxis.text = DateTime(previousVMs.last().createdDateTime.millis).toString("MMM dd\n yyyy")

        // The chart is fully reconfigured on every call, so repeated state updates do not depend
        // on earlier settings.
        evoltGraph.apply {
            // Set up chart and data
            val dataSets = ArrayList<ILineDataSet>()

            description.isEnabled = false
            legend.isEnabled = false

            // Disable all zoom
            setScaleEnabled(false)
            // Touch is off as well as zoom and drag, so the chart is display only and highlights
            // never appear.
            setTouchEnabled(false)
            setPinchZoom(false)
            setDragEnabled(false)
            isHighlightPerDragEnabled = false
            isHighlightPerTapEnabled = false

            extraBottomOffset = 16f
            // Remove padding around viewport
            setViewPortOffsets(0f, 10f, 0f, 5f)
            // color the empty text
            setNoDataTextColor(ContextCompat.getColor(requiredContext(), R.color.grey_7))

            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(false)
            }

            // The main series is added first, so any range band added after it is drawn on top of
            // it.
            val dataSet = LineDataSet(entries, "").apply {
                lineWidth = 3f
                mode = LineDataSet.Mode.CUBIC_BEZIER
                cubicIntensity = 0.2f
                color = ContextCompat.getColor(requiredContext(), R.color.earth)

                setDrawValues(false)
                setDrawFilled(true)
                fillDrawable = ContextCompat.getDrawable(requiredContext(), R.drawable.gradient_earth)
                setDrawIcons(false)
                setDrawCircleHole(false)
                setDrawCircles(false)
            }
            dataSets.add(dataSet)

            // Add limit lines

            graphVm.limit.let { limit ->
                if (limit.show) {
                    // The band spans exactly the x range of the data, from the first entry to the
                    // last.
                    val firstX = entries.first().x
                    val lastX = entries.last().x

                    // Upper and lower bounds for the fill area
                    val upperBound = listOf(
                        Entry(firstX, limit.upper),
                        Entry(lastX, limit.upper)
                    )

                    val lowerBound = listOf(
                        Entry(firstX, limit.lower),
                        Entry(lastX, limit.lower)
                    )

                    val upperBoundDataSet = LineDataSet(upperBound, "").apply {
                        lineWidth = 1f
                        color = ContextCompat.getColor(requiredContext(), R.color.optimal)

                        setDrawValues(false)
                        setDrawFilled(true)
                        // Filling down to the lower limit, instead of the axis, shades only the
                        // strip between the two bounds. A fillAlpha of 30 out of 255 is about 12%
                        // opacity.
                        fillFormatter = IFillFormatter { _, _ -> graphVm.limit.lower } // Fill down to the lower bound
                        this.fillColor = ContextCompat.getColor(requiredContext(), R.color.optimal)
                        fillAlpha = 30
                        setDrawIcons(false)
                        setDrawCircleHole(false)
                        setDrawCircles(false)
                    }

                    // The lower bound is only a line with no fill. Its color matches the upper
                    // bound so the two read as one band.
                    val lowerBoundDataSet = LineDataSet(lowerBound, "").apply {
                        lineWidth = 1f
                        color = ContextCompat.getColor(requiredContext(), R.color.optimal)

                        setDrawValues(false)
                        setDrawIcons(false)
                        setDrawCircleHole(false)
                        setDrawCircles(false)
                    }

                    dataSets.add(upperBoundDataSet) // Add the filled area between the bounds
                    dataSets.add(lowerBoundDataSet) // Add the lower bound line
                }
            }

            val lineData = LineData(dataSets)

            // setData replaces all earlier data sets, so switching from a body-fat chart to
            // another type removes the band.
            setData(lineData)

            // Animates the x direction over 100 ms on each redraw.
            animateX(100)
        }
    }

    /**
     * Called by ScreenScopeInjectorBehavior with the component built in init, which fills
     * presenter and userSession.
     */
    override fun injectComponent(component: EvoltScanResultsComponent) {
        component.inject(this)
    }

    fun bindComposition(screenVM: ScreenVM) {
        // The activity title becomes the current scan's date with the year. It is skipped when the
        // fragment has no activity.
        activity?.setTitle(
            DateUtils.formatDateTime(
                context,
                screenVM.currentBodyComposition.createdDateTime,
                FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR
            )
        )
        screenVM.currentBodyComposition.apply {
            weight.setValue(formatLocalizedWeightShort(weightKg))
            skeletalMuscleMass.setValue(formatLocalizedWeightShort(skeletalMuscleMassKg))
            bodyFatMass.setValue(
                formatLocalizedWeightShort(bodyFatMassKg)
            )
            // A space and a percent sign are added after the formatted decimal, for example 21.5
            // becomes "21.5 %".
            bodyFatPercent.setValue(unitFormatter.formatDecimal(bodyFatPercentage, true) + " %")
            totalBodyWater.setValue(formatLocalizedWeightShort(totalBodyWaterKg))
            visceralFatMass.setValue(formatLocalizedWeightShort(visceralFatMassKg))
            bwiScoreView.setValue(unitFormatter.formatDecimal(bwiScore, true))
        }
    }

    /**
     * Does nothing when there is no error, so an open snackbar stays up until a later state brings
     * an error while loading. With an error and no load running, it shows or updates an indefinite
     * snackbar. With an error while loading, it dismisses the snackbar and drops the reference.
     */
    fun updateSnackbar(screenVM: ScreenVM) {
        val error = screenVM.error
        if (error != null) {
            if (!screenVM.isLoading) {
                val message = ErrorType.fromThrowable(error).simpleDescription(requiredContext())

                // A snackbar that is already shown or queued only has its text replaced, so
                // repeated errors do not stack snackbars.
                if (snackbar?.isShownOrQueued == true) {
                    snackbar = snackbar?.setText(message ?: "")
                } else {
                    // Requires the fragment view to exist, since view!! throws otherwise. A null
                    // message shows as empty text.
                    snackbar = Snackbar.make(view!!, message ?: "", Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.colorFgBad))
                        .setAction(R.string.retry) {
                            // Retry asks the presenter to reload. The next state, with isLoading
                            // set, clears the snackbar through the dismiss branch.
                            presenter.refresh()
                        }
                    snackbar?.show()
                }
            } else {
                snackbar?.dismiss()
                snackbar = null
            }
        }
    }

    companion object
}
