/*
 * Drives a RecyclerView that shows one streak-and-devices header row, then a section of automated
 * goals, then a section of manual measurement goals that the user can nudge up or down. Every
 * position lookup walks itemTypes in order and sums section sizes, so getItemViewType,
 * getSectionOffset and getSectionPosition together turn an adapter position into a section and an
 * index into automatedGoals or manualGoalItems. Each manual goal is wrapped in a ManuallyGoalItem
 * that holds a synced goal, an effective goal the adjust buttons edit, and a countdown; when the
 * countdown reports back through onGoalConfirmed, the goal is handed to GoalsListener.
 * setManualGoals merges a new goal list into items that are still counting down or waiting to
 * commit, so their local edits survive a refresh. The header reads the user through getUser and
 * its device prompt through GoalsHeaderListener each time it is bound.
 */
package com.quanebex.app.ui.goalsandstats.view

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.FitbitData
import com.quanebex.app.domain.hasRealDevices
import com.quanebex.app.utils.GoalUtils
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.widget.BubbleProgressBar
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.IconTextView
import com.quanebex.app.widget.ProgressTextView
import com.quanebex.app.widget.WeekStreakView
import org.joda.time.DateTime
import org.joda.time.LocalDate
import kotlin.math.max

/***
 * Adapter for goals and stats list
 */
class GoalsAndStatsAdapter(
    private val context: Context,
    private val automatedGoalTypes: Set<AutomatedGoal.GoalType>,
    private val getUser: () -> User,
    private val isClient: Boolean,
    private val unitFormatter: UnitFormatter,
    private val goalsListener: GoalsListener,
    private val goalsHeaderListener: GoalsHeaderListener
) : RecyclerView.Adapter<GoalsAndStatsAdapter.GoalsAndStatsViewHolder>(),
    OnItemClickListener,
    View.OnClickListener,
    ManuallyGoalItem.OnTimerCountDownFinishedListener {
    /**
     * Backing lists for the two goal sections; setAutomatedGoals and setManualGoals replace them
     * as a whole, and their sizes feed every position calculation.
     */
    private var automatedGoals: List<AutomatedGoal> = ArrayList()
    private var manualGoalItems: List<ManuallyGoalItem> = ArrayList()
    /**
     * Order of the sections in the list. getItemViewType, getSectionOffset and getSectionPosition
     * all iterate this array, so its order decides where each section appears.
     */
    private val itemTypes = intArrayOf(ITEM_TYPE_HEADER, ITEM_TYPE_AUTOMATED_GOAL, ITEM_TYPE_MANUAL_GOAL)
    /**
     * Captured once at construction, so the header streak keeps using this date for the adapter's
     * whole lifetime, even if the day rolls over while it is shown.
     */
    private val today: LocalDate = LocalDate.now()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Horizontal padding applied only to automated goal rows, which have no adjust buttons beside
     * the progress panel.
     */
    private val sidePadding = context.resources.getDimensionPixelSize(R.dimen.goals_side_padding)

    companion object {
        // These values serve both as RecyclerView view types and as section identifiers in
        // itemTypes.
        private const val ITEM_TYPE_HEADER = 0
        private const val ITEM_TYPE_AUTOMATED_GOAL = 1
        private const val ITEM_TYPE_MANUAL_GOAL = 2
    }

    init {
        // Stable ids require getItemId to return the same id for the same row across updates;
        // getItemId offsets each section's ids for this.
        setHasStableIds(true)
    }

    /**
     * Get the item for a position.
     * Returns:
     * [AutomatedGoal] for [ITEM_TYPE_AUTOMATED_GOAL]
     * [ManuallyGoalItem] for [ITEM_TYPE_MANUAL_GOAL]
     */
    private fun getItem(position: Int): Any? {
        // Header and out-of-range positions yield null, which onItemClick treats as nothing to do.
        return when (getItemViewType(position)) {
            ITEM_TYPE_AUTOMATED_GOAL -> getAutomatedGoal(position)
            ITEM_TYPE_MANUAL_GOAL -> getManualGoalItem(position)
            else -> null
        }
    }

    /**
     * Re-read through getUser on every access, so each bind sees the latest user rather than one
     * captured at construction.
     */
    private val user: User
        get() = getUser.invoke()

    private fun bindAutomatedGoal(holder: GoalsViewHolder, position: Int) {
        // Only the first row of the section shows the section caption; the others use GONE so the
        // caption takes no space.
        holder.goalSection.visibility = when {
            getSectionPosition(position) == 0 -> View.VISIBLE
            else -> View.GONE
        }
        holder.goalSection.text = context.getString(R.string.section_automated_goal)

        val goal = getAutomatedGoal(position)
        // The goal description is capitalised word by word and inserted into a daily or weekly
        // template; cumulative goals use the weekly wording.
        val title = UnitFormatter.capitalizeWords(goal.describeGoal(unitFormatter, true))
        val unitsRes =
            if (goal.isCumulative) R.string.automated_goal_weekly
            else R.string.automated_goal_daily

        val unitsString = context.getString(unitsRes, title)
        // The template is rendered as HTML, so markup in the string resource styles the title.
        holder.goalName.text = Html.fromHtml(unitsString)
        holder.goalName.setIconColor(ContextCompat.getColor(context, R.color.primary_text))
        // Icon colour and background are reset on every bind because the holder may be recycled
        // and bindManualGoal does not set them.
        holder.goalName.setIconBackground(null)
        holder.goalName.setIconTextResources(GoalUtils.getGoalStringRes(goal.goalType), null, null, null)

        // Gym-visit goals show the membership's last visit; every other automated goal shows the
        // user's last recorded fitness date. A missing date prints a dash instead.
        if (goal.goalType == AutomatedGoal.GoalType.GYM_VISITS) {
            val lastVisit = user.membership?.lastVisit
            val localDate = if (lastVisit != null) {
                RelativeDateFormatter.formatDateOrToday(context, lastVisit)
            } else UIHelper.getDash()
            holder.goalDate.text = context.getString(R.string.last_visit, localDate)
        } else {
            val lastFitnessDate = user.stats?.lastFitnessDateAt
            val localDate = if (lastFitnessDate != null) {
                RelativeDateFormatter.formatDateOrToday(context, lastFitnessDate)
            } else UIHelper.getDash()
            holder.goalDate.text = context.getString(R.string.last_recorded, localDate)
        }

        // Values are formatted without unit labels, so the progress text carries only the current
        // and target numbers.
        val unit = UnitFormatter.UnitLength.NO_UNITS
        holder.progressTextView.text = context.getString(R.string.goal_progress,
            goal.formatCurrentValue(unitFormatter, unit),
            goal.formatTargetValue(unitFormatter, unit))
        // Bar colour and fill both come from percentComplete, so the two always agree.
        holder.progressTextView.setProgressColor(GoalUtils.getProgressColor(context, goal.percentComplete))
        holder.progressTextView.setProgress(goal.percentComplete)
    }

    private fun bindManualGoal(holder: GoalsViewHolder, position: Int) {
        val sectionPosition = getSectionPosition(position)
        holder.goalSection.visibility = if (sectionPosition == 0) View.VISIBLE else View.GONE
        holder.goalSection.text = context.getString(R.string.section_manual_goal)

        val item = getManualGoalItem(position)
        // The row displays, and the adjust buttons edit, effectiveGoal.
        val adapterGoal = item.effectiveGoal
        // A row without local edits drops any idle pending state before it is drawn.
        if (!item.hasChanged) item.clearPendingIfIdle()

        holder.goalName.text = Html.fromHtml("<b>${adapterGoal.getDisplayName(context)}</b>")
        holder.goalName.setIconTextResources(GoalUtils.getMeasurementLabelRes(adapterGoal.goalType), null, null, null)

        // While the item waits to commit, the date line is replaced by a fixed status text.
        // Otherwise a missing updateDate falls back to the current moment, so it formats as today.
        holder.goalDate.text = if (item.isReadyToCommit) "Updating..." else {
            val updateDate = adapterGoal.updateDate?.toDateTimeAtStartOfDay() ?: DateTime()
            context.getString(R.string.measured_at, RelativeDateFormatter.formatDateOrToday(context, updateDate))
        }

        val currentValueFormatted = adapterGoal.currentValue
        val unit = UnitFormatter.UnitLength.NO_UNITS
        holder.progressTextView.text = context.getString(R.string.forecast_value_and_goal,
            adapterGoal.formatValueWithUnit(currentValueFormatted, unitFormatter, unit),
            adapterGoal.formatValueWithUnit(adapterGoal.goalValue, unitFormatter, unit))

        holder.progressTextView.setProgressColor(GoalUtils.getProgressColor(context, adapterGoal.currentPercentValue))
        holder.progressTextView.setProgress(adapterGoal.currentPercentValue)
        // While committing, the row and both buttons are disabled and the progress bubble is
        // shown; INVISIBLE rather than GONE keeps the row layout the same in both states.
        holder.itemView.isEnabled = !item.isReadyToCommit
        holder.progressBubble.visibility = if (item.isReadyToCommit) View.VISIBLE else View.INVISIBLE

        // Icons swap when the goal lies below its start value. handleAdjustClick makes
        // increase_button move the value in the goal's direction, so its icon shows up for a
        // rising goal and down for a falling one, and decreaseButton mirrors it.
        holder.increaseButton.setIconCode(if (adapterGoal.isGoalAboveStart) R.string.icon_increase else R.string.icon_decrease)
        holder.increaseButton.contentDescription = context.getString(if (adapterGoal.isGoalAboveStart) R.string.accessibility_increase_goal_button else R.string.accessibility_decrease_goal_button)
        holder.increaseButton.isEnabled = !item.isReadyToCommit
        holder.increaseButton.setTextColor(ContextCompat.getColor(context, if (item.isReadyToCommit) R.color.primary_text_disabled else R.color.primary_text))
        // The adapter's onClick reads the adapter position back from the tag; the tag is rewritten
        // on every bind so it matches the row's current position.
        holder.increaseButton.setOnClickListener(this)
        holder.increaseButton.tag = position

        holder.decreaseButton.setIconCode(if (adapterGoal.isGoalAboveStart) R.string.icon_decrease else R.string.icon_increase)
        holder.decreaseButton.contentDescription = context.getString(if (adapterGoal.isGoalAboveStart) R.string.accessibility_decrease_goal_button else R.string.accessibility_increase_goal_button)
        holder.decreaseButton.isEnabled = !item.isReadyToCommit
        holder.decreaseButton.setTextColor(ContextCompat.getColor(context, if (item.isReadyToCommit) R.color.primary_text_disabled else R.color.primary_text))
        holder.decreaseButton.setOnClickListener(this)
        holder.decreaseButton.tag = position
    }

    private fun createGoalsViewHolder(view: View): GoalsViewHolder {
        // Automated rows are read-only: no adjust buttons, no progress bubble, no long-press menu
        // (withContextMenu is false), and side padding in place of the buttons.
        val holder = GoalsViewHolder(view, this, false)
        holder.increaseButton.visibility = View.GONE
        holder.decreaseButton.visibility = View.GONE
        holder.progressBubble.visibility = View.GONE
        holder.progressPanel.setPadding(sidePadding, 0, sidePadding, 0)
        return holder
    }

    /**
     * Get the automated goal for a given adapter position.
     * @see .getSectionPosition
     */
    private fun getAutomatedGoal(position: Int): AutomatedGoal {
        // The position must lie inside the automated section, or the section index falls outside
        // automatedGoals.
        return automatedGoals[getSectionPosition(position)]
    }

    /**
     * Get the position within a section from an adapter position
     */
    private fun getSectionPosition(position: Int): Int {
        // Example with 3 automated and 2 manual goals: position 4 is ITEM_TYPE_MANUAL_GOAL, its
        // offset is 1 + 3 = 4, so it maps to index 0 of manualGoalItems. A type not in itemTypes,
        // such as INVALID_TYPE past the end, yields NO_POSITION.
        val itemViewType = getItemViewType(position)
        for (type in itemTypes) {
            if (type == itemViewType) return position - getSectionOffset(type)
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Get the manual goal item for a given adapter position.
     * @see .getSectionPosition
     */
    private fun getManualGoalItem(position: Int): ManuallyGoalItem {
        return manualGoalItems[getSectionPosition(position)]
    }

    /**
     * Find the adapter position of a manual goal by its id
     */
    private fun findManualGoalPosition(goalId: Int): Int {
        // Matches on effectiveGoal.id and turns the list index back into an adapter position by
        // adding the manual section offset; an absent id gives NO_POSITION.
        val size = manualGoalItems.size
        for (i in 0 until size) {
            if (goalId == manualGoalItems[i].effectiveGoal.id) {
                return getSectionOffset(ITEM_TYPE_MANUAL_GOAL) + i
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Counts the rows in all sections before the requested one: 0 for the header, 1 for automated
     * goals, 1 + automatedGoals.size for manual goals. A type not in itemTypes returns the total
     * row count.
     */
    private fun getSectionOffset(itemTypeAutomatedGoal: Int): Int {
        var offset = 0
        for (type in itemTypes) {
            if (type == itemTypeAutomatedGoal) return offset
            offset += when (type) {
                ITEM_TYPE_HEADER -> 1
                ITEM_TYPE_AUTOMATED_GOAL -> automatedGoals.size
                ITEM_TYPE_MANUAL_GOAL -> manualGoalItems.size
                else -> 0
            }
        }
        return offset
    }

    /**
     * Adjustments are ignored while the item is already committing.
     */
    private fun handleAdjustClick(v: View, position: Int) {
        val item = getManualGoalItem(position)
        if (item.isReadyToCommit) return

        // The step is the value 1.0 run through GoalUtils.formatMeasurementValue for this goal
        // type and the adapter's unit formatter.
        val step = GoalUtils.formatMeasurementValue(item.effectiveGoal.goalType, 1.0, unitFormatter)

        when (v.id) {
            R.id.increase_button -> {
                // Each click calls startCountDown with this adapter as the listener, whose
                // onGoalConfirmed later commits the goal.
                item.startCountDown(this)
                val goal = item.effectiveGoal

                // Example of the clamp in the falling branch: a value of 0.5 with a step of 1.0
                // becomes max(-0.5, 0.0) = 0.0.
                goal.currentValue = if (goal.isGoalAboveStart) {
                    goal.currentValue + step
                } else {
                    // Don't let the value drop below 0
                    max(goal.currentValue - step, 0.0)
                }
                // The percentage is recomputed from the new value so the next bind draws matching
                // text and bar.
                goal.currentPercentValue = goal.progressPercent
                // The new value is passed as a change payload; only the two-argument
                // onBindViewHolder is overridden, so the whole row is rebound.
                notifyItemChanged(position, goal.currentValue)
            }

            R.id.decrease_button -> {
                item.startCountDown(this)
                val goal = item.effectiveGoal
                // Mirror of the increase branch: for a goal below its start, this button raises
                // the value instead.
                goal.currentValue = if (goal.isGoalAboveStart) {
                    // Don't let the value drop below 0
                    max(goal.currentValue - step, 0.0)
                } else {
                    goal.currentValue + step
                }
                goal.currentPercentValue = goal.progressPercent
                notifyItemChanged(position, goal.currentValue)
            }
        }
    }

    fun setAutomatedGoals(automatedGoals: List<AutomatedGoal>) {
        // Relies on List equality: an equal list only refreshes the header, whose content comes
        // from the user and the header listener rather than this list.
        if (this.automatedGoals != automatedGoals) {
            this.automatedGoals = automatedGoals
            notifyDataSetChanged()
        } else {
            refreshHeader()
        }
    }

    fun setManualGoals(manualGoals: List<MeasurementGoal>?) {
        // Attach any pending goals to the synced updates
        val newGoals: MutableList<ManuallyGoalItem> = mutableListOf()
        // A null list is treated as empty, which clears the manual section.
        if (manualGoals != null) {
            for (goal in manualGoals) {
                val newItem = ManuallyGoalItem(goal)
                // The lookup runs against the current manualGoalItems, before the swap below, so
                // positions refer to the rows now on screen.
                val position = findManualGoalPosition(goal.id)
                if (position >= 0) {
                    val existingItem = getManualGoalItem(position)
                    // Items counting down or committing are kept, so their local edit and timer
                    // survive; only their synced goal is replaced. Other goals get a fresh item.
                    if (existingItem.isReadyToCommit || existingItem.isCountingDown) {
                        existingItem.syncedGoal = goal
                        // With no local change, the pending state is dropped and the existing row
                        // is redrawn at once.
                        if (!existingItem.hasChanged) {
                            existingItem.clearPendingIfIdle()
                            notifyItemChanged(position)
                        }
                        newGoals.add(existingItem)
                        continue
                    }
                }
                newGoals.add(newItem)
            }
        }
        // Only a differing list triggers the swap, the timer cancellation and the full refresh.
        if (manualGoalItems != newGoals) {
            // The old items are cancelled after the swap, so a dropped goal no longer has a row
            // and onGoalConfirmed does not commit it.
            val oldItems = manualGoalItems
            manualGoalItems = newGoals
            for (oldItem in oldItems) {
                // Identity, not equality, decides which old items were carried over, so a kept
                // item's running timer is not cancelled.
                if (newGoals.none { it === oldItem }) oldItem.cancelTimer()
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Called by GoalsViewHolder with the tapped adapter position; header taps match no branch and
     * do nothing.
     */
    override fun onItemClick(position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_AUTOMATED_GOAL -> {
                val automatedGoal = getItem(position) as AutomatedGoal? ?: return
                goalsListener.onAutomatedGoalClicked(automatedGoal)
            }

            ITEM_TYPE_MANUAL_GOAL -> {
                val item = getItem(position) as ManuallyGoalItem? ?: return

                val measurementGoal = item.effectiveGoal
                goalsListener.onManualGoalClicked(measurementGoal)
            }
        }
    }

    /**
     * Countdown callback from a manual item. The goal is committed only if a row with its id is
     * still listed, and that row is then redrawn.
     */
    override fun onGoalConfirmed(goal: MeasurementGoal) {
        val position = findManualGoalPosition(goal.id)
        if (position >= 0) {
            goalsListener.onManualGoalCommitted(goal)
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        // One header row is always present, even when both goal lists are empty.
        return 1 + automatedGoals.size + manualGoalItems.size
    }

    override fun getItemId(position: Int): Long {
        return when (getItemViewType(position)) {
            ITEM_TYPE_HEADER -> 0

            // Automated ids are the goal type id shifted by the number of goal types; manual ids
            // are the synced goal id shifted by twice that. Example with 5 goal types: type id 2
            // gives 7, manual goal id 3 gives 13, and the header is 0.
            ITEM_TYPE_AUTOMATED_GOAL ->
                (getAutomatedGoal(position).goalType.id + AutomatedGoal.GoalType.values().size).toLong()

            ITEM_TYPE_MANUAL_GOAL ->
                (getManualGoalItem(position).syncedGoal.id + AutomatedGoal.GoalType.values().size * 2).toLong()

            else -> super.getItemId(position)
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Walks the sections in order with a running row count and returns the first section whose
        // end lies beyond the position; with 3 automated goals, position 3 stops at count 4 in the
        // automated section. Positions past the last row get INVALID_TYPE.
        var size = 0
        for (type in itemTypes) {
            when (type) {
                ITEM_TYPE_HEADER -> size += 1
                ITEM_TYPE_AUTOMATED_GOAL -> size += automatedGoals.size
                ITEM_TYPE_MANUAL_GOAL -> size += manualGoalItems.size
            }
            if (position < size) return type
        }
        return RecyclerView.INVALID_TYPE
    }


    /**
     * Cancels the timer of each manual item in the current list; items dropped by setManualGoals
     * were already cancelled there.
     */
    fun cancelTimers() {
        for (item in manualGoalItems) {
            item.cancelTimer()
        }
    }

    override fun onClick(v: View) {
        // Adjust buttons store their adapter position in the tag; a view without an Int tag, or
        // whose position is no longer a manual row, is ignored.
        val itemPosition = v.tag
        if (itemPosition is Int) {
            val itemType = getItemViewType(itemPosition)
            if (itemType == ITEM_TYPE_MANUAL_GOAL) {
                handleAdjustClick(v, itemPosition)
            }
        }
    }

    /**
     * Maps an adapter position to the effective goal of a manual row; the position must lie in the
     * manual section.
     */
    fun getMeasurementGoal(position: Int): MeasurementGoal {
        return manualGoalItems[getSectionPosition(position)].effectiveGoal
    }

    fun refreshHeader() {
        // The header is always at position 0; the payload 0 marks a partial change, but the whole
        // header is rebound.
        notifyItemChanged(0, 0)
    }

    override fun onBindViewHolder(holder: GoalsAndStatsViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The casts hold because onCreateViewHolder builds the matching holder class for each
            // view type.
            ITEM_TYPE_HEADER -> (holder as HeaderViewHolder).bind()
            ITEM_TYPE_AUTOMATED_GOAL -> bindAutomatedGoal(holder as GoalsViewHolder, position)
            ITEM_TYPE_MANUAL_GOAL -> bindManualGoal(holder as GoalsViewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalsAndStatsViewHolder {
        // Any view type other than header or automated gets the manual row, which keeps its adjust
        // buttons and enables the long-press context menu.
        return when (viewType) {
            ITEM_TYPE_HEADER -> HeaderViewHolder(
                inflater.inflate(R.layout.header_top_goals_and_stats, parent, false)
            )
            ITEM_TYPE_AUTOMATED_GOAL -> createGoalsViewHolder(
                inflater.inflate(R.layout.item_measurement_goal, parent, false)
            )
            else -> GoalsViewHolder(
                inflater.inflate(R.layout.item_measurement_goal, parent, false), this, true
            )
        }
    }

    fun refreshGoal(goalId: Int) {
        // Looks the row up by goal id, drops its pending state if idle and redraws it; the id must
        // belong to a listed manual goal.
        val goalPosition = findManualGoalPosition(goalId)
        val goal = getManualGoalItem(goalPosition)
        goal.clearPendingIfIdle()
        notifyItemChanged(goalPosition)
    }

    fun refreshUpdatingGoals() {
        // Only items waiting to commit are touched; each is found again by its synced goal id
        // before its row is redrawn.
        for (goalItem in manualGoalItems) {
            if (goalItem.isReadyToCommit) {
                goalItem.clearPendingIfIdle()
                val goalPosition = findManualGoalPosition(goalItem.syncedGoal.id)
                notifyItemChanged(goalPosition)
            }
        }
    }

    /**
     * onManualGoalCommitted is called from onGoalConfirmed once a manual item's countdown ends and
     * its goal is still listed.
     */
    interface GoalsListener {
        fun onAutomatedGoalClicked(automatedGoal: AutomatedGoal)
        fun onManualGoalClicked(measurementGoal: MeasurementGoal)
        fun onManualGoalCommitted(measurementGoal: MeasurementGoal)
    }

    /**
     * Supplies the header's device state at bind time and receives the taps on the header's accept
     * and decline buttons.
     */
    interface GoalsHeaderListener {
        fun getHeaderVM(): GoalsHeaderVM
        fun onAcceptDevices()
        fun onDeclineDevices()
    }

    /**
     * A null fitbitData hides the device section entirely; showConnectDevices is only read for
     * non-client users.
     */
    data class GoalsHeaderVM(
        val fitbitData: FitbitData?,
        val showConnectDevices: Boolean
    )

    /**
     * Common base so onCreateViewHolder can return either kind of row holder.
     */
    open class GoalsAndStatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inner so it can reach the adapter's fields. listener receives row taps; withContextMenu
     * enables the long-press menu, which only manual rows request.
     */
    inner class GoalsViewHolder(
        itemView: View, private val listener: OnItemClickListener?, withContextMenu: Boolean
    ) : GoalsAndStatsViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.goal_name)
        lateinit var goalName: IconTextView

        @BindView(R.id.goal_date)
        lateinit var goalDate: TextView

        @BindView(R.id.goal_section)
        lateinit var goalSection: TextView

        @BindView(R.id.progress_text_view)
        lateinit var progressTextView: ProgressTextView

        @BindView(R.id.progress_panel)
        lateinit var progressPanel: LinearLayout

        @BindView(R.id.progress_bubble)
        lateinit var progressBubble: BubbleProgressBar

        @BindView(R.id.increase_button)
        lateinit var increaseButton: IconFontView

        @BindView(R.id.decrease_button)
        lateinit var decreaseButton: IconFontView

        override fun onClick(v: View) {
            // adapterPosition is NO_POSITION while the row is being removed or not yet laid out,
            // so such taps are dropped.
            listener?.run { if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(adapterPosition) }
        }

        override fun onLongClick(v: View): Boolean {
            // Returning true consumes the long press so no click follows it.
            itemView.showContextMenu()
            return true
        }

        init {
            // Views must be bound before anything reads them; the lateinit fields throw if read
            // earlier.
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
            if (withContextMenu) {
                itemView.setOnLongClickListener(this)
            }
        }
    }

    /**
     * Inner so it can use the adapter's context, user, today, isClient and header listener.
     */
    inner class HeaderViewHolder(itemView: View) : GoalsAndStatsViewHolder(itemView) {
        @BindView(R.id.streak_view)
        lateinit var streakView: WeekStreakView

        @BindView(R.id.streak_view_title)
        lateinit var streakViewTitle: TextView

        @BindView(R.id.select_devices_container)
        lateinit var selectDevicesContainer: View

        @BindView(R.id.select_device_text)
        lateinit var selectDeviceText: TextView

        @BindView(R.id.select_device_buttons_panel)
        lateinit var selectDeviceButtonsPanel: View

        @BindView(R.id.accept_button)
        lateinit var acceptButton: Button

        init {
            // Also wires the @OnClick accept and decline handlers below.
            ButterKnife.bind(this, itemView)
        }

        private fun updateDeviceSection() {
            val headerVM = goalsHeaderListener.getHeaderVM()
            // Hidden first on every bind because the holder is reused; only the branches below can
            // show it again.
            selectDevicesContainer.visibility = View.GONE

            val fitbitData = headerVM.fitbitData ?: return

            // Devices count as connected only when the integration is enabled and hasRealDevices
            // is true for its device list.
            val hasDevices =
                (fitbitData.integration.isEnabled && fitbitData.devices.hasRealDevices())

            if (!hasDevices) {
                // Clients get an informational message with no buttons; other users see the accept
                // and decline prompt only when showConnectDevices is set.
                if (isClient) {
                    selectDevicesContainer.visibility = View.VISIBLE
                    selectDeviceButtonsPanel.visibility = View.GONE
                    val deviceMenu =
                        context.getString(R.string.connect_device_message)
                    selectDeviceText.text = Html.fromHtml(deviceMenu)
                } else {
                    if (headerVM.showConnectDevices) {
                        selectDevicesContainer.visibility = View.VISIBLE
                        selectDeviceButtonsPanel.visibility = View.VISIBLE
                        selectDeviceText.setText(R.string.fitbit_action_prompt)
                    }
                }
            }
        }

        private fun updateStreak() {
            // today.dayOfWeek is Joda-Time's ISO day number, Monday 1 through Sunday 7.
            streakView.setCurrentDay(today.dayOfWeek)
            // Day statuses are computed by the user object for the adapter's automated goal types.
            streakView.setDayStatuses(user.getDayStatuses(today, automatedGoalTypes))
        }

        /**
         * Rebuilds the whole header from the user and the header listener on each call;
         * onBindViewHolder calls it for position 0.
         */
        fun bind() {
            if (isClient) {
                streakViewTitle.setText(R.string.streak_title_past)
            } else {
                streakViewTitle.setText(R.string.streak_title_current)
            }
            updateStreak()
            updateDeviceSection()
        }

        @OnClick(R.id.accept_button)
        fun onSelectDevicesAcceptButtonClick() {
            goalsHeaderListener.onAcceptDevices()
        }

        @OnClick(R.id.decline_button)
        fun onSelectDevicesDeclineButtonClick() {
            goalsHeaderListener.onDeclineDevices()
        }
    }
}
