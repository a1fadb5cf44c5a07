/*
 * Opens the trainer-facing screens: bulk messages, client lists, goal progress, custom client
 * groups, goals and stats, retention score, invites and usage reports. Most methods wrap their
 * inputs, sometimes in a model object, pass them to NavManager.withArgs, and then either start a
 * fragment in R.id.container or show a dialog. Back-stack or animation settings are added along
 * the chain before that final call. The two custom-group creation screens share one back-stack
 * name, and showUsages fills in a one-month default filter when the caller gives none.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.bulkmessage.BulkMessageFragment
import com.quanebex.app.ui.bulkmessage.BulkMessagePreviewFragment
import com.quanebex.app.ui.clientgroups.CreateCustomGroupFragment
import com.quanebex.app.ui.clientgroups.CreateGroupModel
import com.quanebex.app.ui.clientgroups.CustomGroupDetailsFragment
import com.quanebex.app.ui.clientgroups.CustomGroupsFragment
import com.quanebex.app.ui.clientgroups.RenameCustomGroupDialogFragment
import com.quanebex.app.ui.clientgroups.SelectClientsFragment
import com.quanebex.app.ui.clients.ClientsFragment
import com.quanebex.app.ui.clients.ClientsGoalProgressFragment
import com.quanebex.app.ui.goalsandstats.GoalsAndStatsFragment
import com.quanebex.app.ui.goalsandstats.GoalsAndStatsModel
import com.quanebex.app.ui.memberschedule.ClientScheduleFragment
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.ui.retentionscore.RetentionScoreFragment
import com.quanebex.app.ui.sendinvite.SendInviteFragment
import com.quanebex.app.ui.usage.UsageFilter
import com.quanebex.app.ui.usage.UsagesFragment
import com.quanebex.app.ui.usage.UsagesModel
import com.vi.datasdk.R
import org.joda.time.DateTime
import org.joda.time.LocalDate

class TrainerRoutes(private val navManager: NavManager) {
    /**
     * The bulk message screen and its preview below use the same chain: the back stack is disabled
     * and alternate animations are set before the fragment starts.
     */
    fun showBulkMessage(
        user: User,
        bulkMessage: BulkMessage
    ) {
        navManager
            .withArgs(user, bulkMessage)
            .disableBackStack()
            .setAlternateAnimations()
            .startFragment(R.id.container, BulkMessageFragment())
    }

    fun showBulkMessagePreview(
        user: User,
        bulkMessage: BulkMessage
    ) {
        navManager
            .withArgs(user, bulkMessage)
            .disableBackStack()
            .setAlternateAnimations()
            .startFragment(R.id.container, BulkMessagePreviewFragment())
    }

    fun showCustomGroupDetails(clientGroup: ClientGroup) {
        navManager.withArgs(clientGroup).startFragment(R.id.container, CustomGroupDetailsFragment())
    }

    /**
     * This is the only route here with no withArgs call, so CustomGroupsFragment gets no arguments
     * from this class.
     */
    fun showCustomGroups() {
        navManager.startFragment(R.id.container, CustomGroupsFragment())
    }

    fun showClientSchedule(client: User) {
        navManager.withArgs(client).startFragment(R.id.container, ClientScheduleFragment())
    }

    /**
     * All four values, including a null bucketType, are bundled into one ClientsModel so that the
     * fragment receives a single argument.
     */
    fun showClients(
        user: User,
        clientFilter: ClientFilter,
        title: String,
        bucketType: ClientsBucketType?
    ) {
        val model =
            ClientsFragment.ClientsModel(user = user, clientFilter = clientFilter, title = title, bucketType = bucketType)

        navManager
            .withArgs(model)
            .startFragment(R.id.container, ClientsFragment())
    }

    fun showClientsGoalProgress(
        goalType: AutomatedGoal.GoalType,
        effectiveDate: LocalDate,
        title: String
    ) {
        val model =
            ClientsGoalProgressFragment.ClientsGoalModel(
                goalType = goalType,
                effectiveDate = effectiveDate,
                title = title
            )

        navManager
            .withArgs(model)
            .startFragment(R.id.container, ClientsGoalProgressFragment())
    }

    /**
     * This screen and showSelectClients both set the back-stack name "tag_create_custom_group", so
     * the two group-creation steps are recorded under the same name.
     */
    fun showCreateCustomGroup(currentGroupClients: List<SimpleClient>) {
        navManager
            .withArgs(CreateGroupModel(currentGroupClients))
            .setBackstackName("tag_create_custom_group")
            .startFragment(R.id.container, CreateCustomGroupFragment())
    }

    fun showGoalsAndStats(
        user: User,
        skipBackStack: Boolean = false
    ) {
        // also returns the withArgs result whatever its block does, so startFragment runs on that
        // object and not on the value from popAllBackStack. When skipBackStack is true, the back
        // stack is disabled and popped before the fragment starts; otherwise only the args are
        // set.
        navManager
            .withArgs(GoalsAndStatsModel(user))
            .also {
                if (skipBackStack) {
                    it.disableBackStack().popAllBackStack()
                }
            }
            .startFragment(R.id.container, GoalsAndStatsFragment())
    }

    fun showRenameCustomGroupDialog(clientGroup: ClientGroup) {
        navManager.withArgs(clientGroup).showDialog(RenameCustomGroupDialogFragment())
    }

    fun showRetentionScore(clientUser: User) {
        navManager
            .withArgs(clientUser)
            .startFragment(R.id.container, RetentionScoreFragment())
    }

    /**
     * Callers that omit clientGroup pass a newly constructed ClientGroup().
     */
    fun showSelectClients(clientGroup: ClientGroup = ClientGroup()) {
        navManager
            .withArgs(clientGroup)
            .setBackstackName("tag_create_custom_group")
            .startFragment(R.id.container, SelectClientsFragment())
    }

    fun showSendInvite(client: Client) {
        navManager.withArgs(client).startFragment(R.id.container, SendInviteFragment())
    }

    fun showUsages(
        user: User,
        filter: UsageFilter? = null
    ) {
        // A null filter is replaced by the current calendar month. The current time, in the
        // default time zone, is cut to midnight and moved to day 1, and the end is one month
        // later. On the 17th of a month, for example, the range runs from the 1st at midnight to
        // the 1st of the next month.
        val usageFilter =
            filter ?: run {
                val now =
                    DateTime()
                        .withTimeAtStartOfDay()
                        .withDayOfMonth(1)
                UsageFilter(startDate = now, endDate = now.plusMonths(1), false)
            }

        navManager
            .withArgs(UsagesModel(user = user, filter = usageFilter))
            .startFragment(R.id.container, UsagesFragment())
    }

    companion object {
    }
}
