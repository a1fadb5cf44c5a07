/*
 * Settings screen that shows the user's profile, workout days, training location and equipment,
 * and sends edits to an injected presenter that pushes back SettingsVM snapshots. The init block
 * registers behaviors that inject the Dagger component, bind the views held in Components, wire
 * their listeners to presenter calls, and set up the save menu. The presenter then calls the show*
 * methods to render state. Weight and height edits go out through PickWeightOrHeightDialogFragment
 * and come back through onPickerConfirmed. The save item starts disabled and is enabled only
 * through setSaveEnabled.
 */
package com.quanebex.app.ui.deltasettings

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.domain.Equipment
import com.quanebex.app.domain.EquipmentType
import com.quanebex.app.domain.Location
import com.quanebex.app.domain.WorkoutDays
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.deltasettings.dialog.SettingsDialogModel
import com.quanebex.app.ui.deltasettings.view.DaysAdapter
import com.quanebex.app.ui.deltasettings.view.DaysItem
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.DatePickerDialogHelper
import com.quanebex.app.utils.UnitConverter
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.widget.CheckableItemView
import com.quanebex.app.widget.HeadingTextView
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.PickWeightOrHeightDialogFragment
import com.quanebex.app.widget.PickWeightOrHeightDialogFragment.PickerPayload
import com.quanebex.app.widget.PickWeightOrHeightDialogFragment.PikerDialogListener
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.SortedMap
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * The fragment is the presenter's View, the injector for its own screen-scoped component, and the
 * listener for the weight and height picker results.
 */
class SettingsDeltaIntakeFragment : BehaviorFragment(),
        DefaultScrollBehavior,
        SettingsDeltaIntakePresenter.View,
        ScreenScopeInjectorBehavior.Injector<SettingsDeltaIntakeComponent>,
        PikerDialogListener {

    companion object

    /**
     * Filled by injectComponent. FragmentMvpBehavior receives the property reference ::presenter
     * rather than its value, so the read happens later; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: SettingsDeltaIntakePresenter

    /**
     * Holds the views that BindViewBehavior binds. Every lateinit member throws if touched before
     * binding, including daysListAdapter, which is assigned inside the bind block.
     */
    private val components = Components()

    /**
     * The error snackbar currently on screen, or null. showScreen reuses it while it is shown or
     * queued, and SnackbarBehavior gets a lambda so it always reads the latest value.
     */
    private var snackbar: Snackbar? = null
    @BindView(R.id.fragment_settings_delta_intake_container)
    lateinit var contentContainer: ViewGroup

    /**
     * Wraps the host activity with the settings theme. It is first read in onCreateView, after the
     * fragment is attached, so `activity` is set by then.
     */
    private val themeWrapper by lazyNone {
        ContextThemeWrapper(activity, R.style.Theme_SmartPlanTheme_Settings)
    }

    inner class Components {
        var menuItem: MenuItem? = null
        @BindView(R.id.scrollContainer)
        lateinit var scrollContainer: NestedScrollView
        @BindView(R.id.generateWorkouts)
        lateinit var generateWorkouts: SwitchMaterial
        @BindView(R.id.experience)
        lateinit var experience: CheckableItemView
        @BindView(R.id.goal)
        lateinit var goal: CheckableItemView
        @BindView(R.id.weight)
        lateinit var weight: CheckableItemView
        @BindView(R.id.height)
        lateinit var height: CheckableItemView
        @BindView(R.id.birthdate)
        lateinit var birthdate: CheckableItemView
        @BindView(R.id.units)
        lateinit var units: CheckableItemView
        @BindView(R.id.daysListHeader)
        lateinit var daysListHeader: HeadingTextView
        @BindView(R.id.daysList)
        lateinit var daysList: RecyclerView
        /**
         * Not view-bound. It is created in the BindViewBehavior block, so showWorkoutDays must not
         * run before binding.
         */
        lateinit var daysListAdapter: DaysAdapter
        @BindView(R.id.locationHeader)
        lateinit var locationHeader: HeadingTextView
        @BindView(R.id.locationQuaneBex)
        lateinit var locationQuaneBex: CheckableItemView
        @BindView(R.id.locationElsewhere)
        lateinit var locationElsewhere: CheckableItemView
        @BindView(R.id.equipmentContainer)
        lateinit var equipmentContainer: LinearLayout
        @BindView(R.id.benchOrBox)
        lateinit var benchOrBox: CheckableItemView
        @BindView(R.id.dumbbells)
        lateinit var dumbbells: CheckableItemView
        @BindView(R.id.foamRoller)
        lateinit var foamRoller: CheckableItemView
        @BindView(R.id.kettlebell)
        lateinit var kettlebell: CheckableItemView
        @BindView(R.id.medicineBall)
        lateinit var medicineBall: CheckableItemView
        @BindView(R.id.resistanceBands)
        lateinit var resistanceBands: CheckableItemView
        @BindView(R.id.stabilityBall)
        lateinit var stabilityBall: CheckableItemView
        @BindView(R.id.suspension)
        lateinit var suspension: CheckableItemView
        @BindView(R.id.yourBodyweight)
        lateinit var yourBodyweight: CheckableItemView
    }

    /**
     * A locale-dependent medium date format. It both prints the birthdate title and parses it back
     * in the birthdate click listener, so the title must only ever be written through this
     * formatter.
     */
    private val dateFormatter = DateTimeFormat.mediumDate()

    /**
     * Posting with a 250 ms delay means view.top is read when the action runs. Layout changes made
     * just before, such as equipmentContainer turning visible, are then included in the offset.
     */
    private fun scrollToView(view: View) {
        components.scrollContainer.postDelayed({
            animateScrollTo(components, view)
        }, 250)
    }

    private fun animateScrollTo(components: Components, view: View) {
        // view.top is relative to the view's parent. The offset matches the scroll position only
        // when the target sits directly in the scrolled content. The scroll animates over 1000 ms.
        components.scrollContainer.smoothScrollTo(0, view.top, 1000)
    }

    /**
     * The component is built from the user component taken from the App context. The click and
     * switch lambdas below call the presenter, so they rely on injection having completed first.
     */
    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) { _ ->
                    DaggerSettingsDeltaIntakeComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .settingsDeltaIntakeModule(SettingsDeltaIntakeModule())
                            .build()
                },
                FragmentMvpBehavior(this, this, ::presenter),
                TitleBehavior(R.string.title_settings),
                AnalyticsBehavior("Delta Intake Settings"),
                BindViewBehavior(components) {
                    // CompoundButton fires this listener for programmatic changes too. When
                    // showProfile sets isChecked to a different value, the presenter receives
                    // setCheckedPreference again.
                    generateWorkouts.setOnCheckedChangeListener { _, isChecked ->
                        presenter.setCheckedPreference(isChecked)
                    }
                    experience.setOnClickListener {
                        presenter.showExperienceDialog()
                    }
                    goal.setOnClickListener {
                        presenter.showGoalDialog()
                    }
                    // Updates the title at once and then informs the presenter. For example,
                    // picking 5 March 1990 arrives as (1990, 2, 5) and becomes LocalDate(1990, 3,
                    // 5).
                    val onBirthdateSet = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                        // note the offset by 1, Android will give us months that start with January as 0
                        val birth = LocalDate(year, month + 1, dayOfMonth)
                        birthdate.title = dateFormatter.print(birth)
                        presenter.setBirthDate(birth)
                    }
                    birthdate.setOnClickListener {
                        // A blank title gives null, leaving the picker's starting date to
                        // DatePickerDialogHelper. Any non-blank title must be in dateFormatter's
                        // format, or parseLocalDate throws.
                        val current = if (birthdate.title.isNotBlank()) {
                            dateFormatter.parseLocalDate(birthdate.title.toString())
                        } else {
                            null
                        }
                        // Today's time in epoch milliseconds is passed as the picker's maximum
                        // date.
                        val maxDate = LocalDate().toDate().time
                        DatePickerDialogHelper.show(current, maxDate, onBirthdateSet, requiredContext())
                    }
                    units.setOnClickListener {
                        presenter.showMeasurementsUnitsDialog()
                    }
                    // Each tap on a day forwards the tapped DaysItem. The checkmarks change only
                    // when the presenter calls showWorkoutDays with a fresh list.
                    daysListAdapter = DaysAdapter { item ->
                        presenter.toggleWorkoutDay(item)
                    }
                    daysList.layoutManager = LinearLayoutManager(activity)
                    daysList.adapter = daysListAdapter
                    // The location items only notify the presenter. Their checked states and the
                    // equipment container's visibility are set in showDeltaState from the saved
                    // location.
                    locationQuaneBex.setOnClickListener {
                        presenter.setEquipmentContainerVisible(false)
                    }
                    locationElsewhere.setOnClickListener {
                        presenter.setEquipmentContainerVisible(true)
                        // Scrolls to the location header after the delay, so the newly shown
                        // equipment list moves into view.
                        scrollToView(locationHeader)
                    }
                    // Each equipment item toggles its EquipmentType in the presenter. The
                    // checkmarks are redrawn in showSettings.
                    benchOrBox.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.BENCH_OR_BOX)
                    }
                    dumbbells.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.DUMBBELLS)
                    }
                    foamRoller.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.FOAM_ROLLER)
                    }
                    kettlebell.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.KETTLEBELL)
                    }
                    medicineBall.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.MEDICINE_BALL)
                    }
                    resistanceBands.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.RESISTANCE_BANDS)
                    }
                    stabilityBall.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.STABILITY_BALL)
                    }
                    suspension.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.SUSPENSION)
                    }
                    yourBodyweight.setOnClickListener {
                        presenter.toggleEquipment(EquipmentType.BODYWEIGHT)
                    }
                },
                MenuBehavior(
                        R.menu.save,
                        {
                            // Returns true only for the save action; any other item returns false
                            // and is left unhandled here.
                            when(it.itemId) {
                                R.id.action_save -> {
                                    presenter.saveUserPreferences()
                                    true
                                }
                                else -> false
                            }
                        },
                        onCreate = {
                            components.menuItem = it.findItem(R.id.action_save)
                            components.menuItem?.isEnabled = false
                        }),
                SnackbarBehavior({snackbar})
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a cloned inflater bound to themeWrapper applies the settings theme to
        // every view in the layout.
        return inflater.cloneInContext(themeWrapper).inflate(R.layout.fragment_settings_delta_intake, container, false)
    }

    /**
     * Both pickers use request code 0, so the payload's unit type decides the setter. Values
     * arrive in metric, kilograms for weight and meters for height, whatever units were displayed.
     */
    override fun onPickerConfirmed(requestCode: Int, payload: PickWeightOrHeightDialogFragment.PickerPayload) {
        super.onPickerConfirmed(requestCode, payload)
        when(requestCode) {
            0 -> {
                when(payload.unitType) {
                    PickerPayload.UnitType.WEIGHT -> {
                        presenter.setWeightInKg(payload.valueInMetric)
                    }
                    PickerPayload.UnitType.HEIGHT -> {
                        presenter.setHeightInMeters(payload.valueInMetric)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun showScreen(screenVM: ScreenVM) {
        // Does nothing when there is no error. With an error and no load in progress, it updates
        // or creates the snackbar. While loading, it dismisses any snackbar and clears the field.
        screenVM.error?.let {
            snackbar = if (!screenVM.isLoading) {
                val errorType = ErrorType.fromThrowable(it)
                val messageText = errorType.simpleDescription(requiredContext())
                val currentSnackbar = snackbar
                // Reusing a visible snackbar replaces its text instead of stacking a second one.
                if (currentSnackbar != null && currentSnackbar.isShownOrQueued) {
                    currentSnackbar.setText(messageText)
                } else {
                    // If the fragment has no view, no snackbar is made and the field becomes null.
                    view?.let { view ->
                        Snackbar.make(view, messageText, Snackbar.LENGTH_LONG).apply { show() }
                    }
                }
            } else {
                snackbar?.apply { dismiss() }
                null
            }
        }
    }

    /**
     * Shows the no-days message and scrolls to the days list header so the user can pick a day.
     */
    override fun showNoWorkoutDaysError() {
        MessageDialogFragment.Builder(this)
                .setMessageRes(R.string.confirm_settings_no_days_selected)
                .show(childFragmentManager)
        scrollToView(components.daysListHeader)
    }

    /**
     * Shows or hides the default spin-wait dialog in the child fragment manager.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    /**
     * The picker is seeded with the stored kilograms and the isMetric flag, which decides the
     * units shown. Its result returns through onPickerConfirmed under request code 0.
     */
    private fun showWeightPicker(viewModel: SettingsVM) {
        PickWeightOrHeightDialogFragment.Builder(this)
                .withTitle(R.string.weight)
                .withPayload(
                        PickerPayload(viewModel.weightInKg, viewModel.isMetric, PickerPayload.UnitType.WEIGHT)
                )
                .withRequestCode(0)
                .createAndShow(childFragmentManager)
    }

    /**
     * Same as the weight picker, but with meters and the HEIGHT unit type. The shared request code
     * 0 relies on the payload unit type to tell the results apart.
     */
    private fun showHeightPicker(viewModel: SettingsVM) {
        PickWeightOrHeightDialogFragment.Builder(this)
                .withTitle(R.string.height)
                .withPayload(
                        PickerPayload(viewModel.heightInMeters, viewModel.isMetric, PickerPayload.UnitType.HEIGHT)
                )
                .withRequestCode(0)
                .createAndShow(childFragmentManager)
    }

    /**
     * A height of zero or less gives an empty title. In metric, a converted value of 180.4 cm is
     * rounded to "180" and followed by the unit_centimeter string. Otherwise, the first two
     * converter results fill format_heightFeetInches.
     */
    private fun formatHeight(viewModel: SettingsVM) = if (viewModel.heightInMeters > 0.0) {
        if (viewModel.isMetric) {
            val cm = UnitConverter.metersToCentimeters(viewModel.heightInMeters)
            "${Math.round(cm)} ${getString(R.string.unit_centimeter)}"
        } else {
            val feetAndInches = UnitConverter.metersToFeetInches(viewModel.heightInMeters)
            getString(R.string.format_heightFeetInches, feetAndInches[0], feetAndInches[1])
        }
    } else {
        ""
    }

    /**
     * Returns early when userPrefs is null, leaving every profile view untouched. The weight and
     * height listeners are re-registered on each call, so the pickers open with this call's
     * values.
     */
    override fun showProfile(viewModel: SettingsVM) {
        val unitFormatter = UnitFormatter.create(context, viewModel.preferredUnits)
        val profile = viewModel.userPrefs ?: return
        components.generateWorkouts.isChecked = profile.enablePlanGeneration
        components.experience.setTitle(profile.experience.experienceLevelToResId())
        components.goal.setTitle(profile.goal.goalToResId())
        // A weight of zero or less shows an empty title instead of a formatted weight.
        val weight = if (viewModel.weightInKg > 0.0) {
            unitFormatter.formatWeight(viewModel.weightInKg, UnitFormatter.UnitLength.SHORT)
        } else {
            ""
        }
        components.weight.title = weight
        components.height.title = formatHeight(viewModel)
        // A null birthdate becomes an empty title, which the click listener treats as no current
        // date.
        val birthdate = viewModel.birthDate?.let { dateFormatter.print(it) }.orEmpty()
        components.birthdate.title = birthdate
        // Chooses the UnitTypes entry from isMetric and shows its string resource.
        components.units.setTitle(
                viewModel.isMetric.let {  isMetric ->
                    if (isMetric) {
                        UnitTypes.METRIC
                    } else {
                        UnitTypes.US
                    }.resId
                }
        )
        components.weight.setOnClickListener {
            showWeightPicker(viewModel)
        }
        components.height.setOnClickListener {
            showHeightPicker(viewModel)
        }
    }

    /**
     * Does nothing when prefs or their location are null. Each branch checks one location item,
     * unchecks the other, and shows the equipment container only for ELSEWHERE.
     */
    override fun showDeltaState(viewModel: SettingsVM) {
        viewModel.userPrefs?.let { prefs ->
            prefs.location?.let { location ->
                when (location) {
                    Location.ANYTIME_FITNESS -> {
                        components.locationQuaneBex.setChecked(true)
                        components.locationElsewhere.setChecked(false)
                        components.equipmentContainer.visibility = View.GONE
                    }
                    Location.ELSEWHERE -> {
                        components.locationElsewhere.setChecked(true)
                        components.locationQuaneBex.setChecked(false)
                        components.equipmentContainer.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    /**
     * yourBodyweight is deliberately absent from this check. Weighted items count when
     * isAvailable() is true; the others are plain booleans.
     */
    private fun hasNoEquipment(equipment: Equipment) = !(equipment.benchOrBox ||
            equipment.dumbbells.isAvailable() ||
            equipment.foamRoller ||
            equipment.kettlebell.isAvailable() ||
            equipment.medicineBall.isAvailable() ||
            equipment.resistanceBands.isAvailable() ||
            equipment.stabilityBall ||
            equipment.suspension)

    /**
     * Mirrors the saved equipment onto the checkable items. Nothing is changed when prefs or
     * equipment are null.
     */
    override fun showSettings(viewModel: SettingsVM) {
        viewModel.userPrefs?.let { prefs ->
            prefs.equipment?.let { equipment ->
                components.benchOrBox.setChecked(equipment.benchOrBox)
                components.dumbbells.setChecked(equipment.dumbbells.isAvailable())
                components.foamRoller.setChecked(equipment.foamRoller)
                components.kettlebell.setChecked(equipment.kettlebell.isAvailable())
                components.medicineBall.setChecked(equipment.medicineBall.isAvailable())
                components.resistanceBands.setChecked(equipment.resistanceBands.isAvailable())
                components.stabilityBall.setChecked(equipment.stabilityBall)
                components.suspension.setChecked(equipment.suspension)
                components.yourBodyweight.setChecked(equipment.yourBodyweight)
                // With nothing selected at all, fall back to bodyweight training
                if (hasNoEquipment(equipment) && !equipment.yourBodyweight) {
                    components.yourBodyweight.setChecked(true)
                    presenter.toggleEquipment(EquipmentType.BODYWEIGHT)
                }
            }
        }
    }

    /**
     * Builds one pair per WorkoutDays value, marked by whether the saved set contains it.
     * sortedMapOf orders the pairs by enum ordinal, so the list follows the enum's declaration
     * order.
     */
    override fun showWorkoutDays(viewModel: SettingsVM) {
        viewModel.userPrefs?.let { prefs ->
            prefs.workoutDays?.let { workoutDays ->
                val dayPairs = WorkoutDays.values().map { it to workoutDays.contains(it) }.toTypedArray()
                // submitList hands the adapter a fresh list on every call.
                components.daysListAdapter.submitList(sortedMapOf(*dayPairs).toDaysItems())
            }
        }
    }

    /**
     * The menu item is null until the menu is created; before that, the call has no effect.
     */
    override fun setSaveEnabled(enable: Boolean) {
        components.menuItem?.isEnabled = enable
    }

    /**
     * Maps each day to its label resource and keeps its checked flag. Because the when is
     * exhaustive, a new WorkoutDays value would stop this from compiling until it is given a
     * label.
     */
    private fun SortedMap<WorkoutDays, Boolean>.toDaysItems() : List<DaysItem> {
        return map { (day, isChecked) ->
            DaysItem(day, when(day) {
                WorkoutDays.FRIDAY -> R.string.item_workout_settings_friday
                WorkoutDays.MONDAY -> R.string.item_workout_settings_monday
                WorkoutDays.SATURDAY -> R.string.item_workout_settings_saturday
                WorkoutDays.SUNDAY -> R.string.item_workout_settings_sunday
                WorkoutDays.THURSDAY -> R.string.item_workout_settings_thursday
                WorkoutDays.TUESDAY -> R.string.item_workout_settings_tuesday
                WorkoutDays.WEDNESDAY -> R.string.item_workout_settings_wednesday
            }, isChecked)
        }
    }

    /**
     * Leaves settings by routing to the workouts screen.
     */
    override fun closeScreen() {
        RouteTo(this).accountRoutes.workout.showWorkouts()
    }

    /**
     * The presenter builds the dialog model; this only routes it to the delta intake settings
     * dialog.
     */
    override fun showDialog(settingsDialogModel: SettingsDialogModel) {
        RouteTo(this).accountRoutes.deltaIntake
                .showSettingsDialog(settingsDialogModel)
    }

    /**
     * Fills the presenter field. This must happen before any listener or FragmentMvpBehavior reads
     * it.
     */
    override fun injectComponent(component: SettingsDeltaIntakeComponent) {
        component.inject(this)
    }

    override fun isEnabled(): Boolean = false

    /**
     * Routes to the equipment dialog for one type, passing the weight units it should display.
     */
    override fun showEquipmentDialog(equipmentType: EquipmentType, weightUnits: UnitType) {
        RouteTo(this).accountRoutes.deltaIntake
                .showEquipmentDialog(equipmentType, weightUnits)
    }
}
