/*
 * Shows one client's profile to a coach: the name, a photo with a goal-status border, a retention
 * score badge, and buttons that route to personal info, goals, schedule and retention details. The
 * client and session come from a ClientProfileViewModel read out of the fragment arguments. When
 * BindViewBehavior binds the views, clientUser is filled from that model and the views are drawn.
 * A cursor loader started in onCreate then replaces clientUser with the first aggregated row for
 * this coach and client and redraws. The goals button is hidden when the session's user lacks an
 * active membership, and the appointments button when appointments aren't supported.
 */
package com.quanebex.app.ui.clients

import android.database.Cursor
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import butterknife.BindView

import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.nav.routes.TrainerRoutes
import com.quanebex.app.ui.nav.routes.UserInfoRoutes
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.GoalUtils
import com.quanebex.app.utils.kotlin.isFalseOrNull
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.CircleImageView

class ClientProfileFragment : BehaviorFragment(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Lazy so the arguments are read only on first use; a missing bundle is reported before the !!
     * below throws.
     */
    val viewModel: ClientProfileViewModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments " + "were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(ClientProfileViewModel::class.java)
    }

    private val components = Components()
    /**
     * Set from the view model when the views are bound, then overwritten by each loaded row;
     * updateViews and the click handlers read it.
     */
    lateinit var clientUser: User

    init {
        // The title reads the first name through viewModel, so it also needs the arguments to be
        // present.
        addBehaviors(TitleBehavior { getString(R.string.title_client_profile_with_name, viewModel.client.firstName) },
                BindViewBehavior(components,
                        componentConfiguration = { _ ->
                            clientUser = viewModel.client

                            updateViews()

                            goalsButton.setOnClickListener {
                                // Each listener reads clientUser at click time, so it routes with
                                // the latest loaded row rather than the initial client.
                                RouteTo(this@ClientProfileFragment).trainerRoutes.showGoalsAndStats(clientUser)
                            }
                            profileButton.setOnClickListener {
                                RouteTo(this@ClientProfileFragment).accountRoutes.userInfo.showPersonalInfo(clientUser, containerId = R.id.container)
                            }
                            appointmentsButton.setOnClickListener {
                                RouteTo(this@ClientProfileFragment).trainerRoutes.showClientSchedule(clientUser)
                            }
                            retentionScoreButton.setOnClickListener {
                                RouteTo(this@ClientProfileFragment).trainerRoutes.showRetentionScore(clientUser)
                            }

                            viewModel.userSession.run {
                                // This checks the session's own user, not clientUser.
                                if (!requireUser().hasActiveMembership()) {
                                    goalsButton.visibility = View.GONE
                                }

                                // The button stays visible only when the setting is explicitly
                                // true; false or unset hides it.
                                if (settings.isAppointmentsSupported.isFalseOrNull()) {
                                    appointmentsButton.visibility = View.GONE
                                }
                            }

                        })
        )
    }

    /**
     * Its fields are assigned by ClientProfileFragment$Components_ViewBinding and stay unset until
     * binding, so updateViews must not run before it.
     */
    inner class Components {
        @BindView(R.id.profileButton) lateinit var profileButton: View
        @BindView(R.id.goalsButton) lateinit var goalsButton: View
        @BindView(R.id.profileImageView) lateinit var profileImageView: CircleImageView
        @BindView(R.id.profileNameView) lateinit var profileNameView: TextView
        @BindView(R.id.retention_score_view) lateinit var retentionScoreView: TextView
        @BindView(R.id.retentionScoreButton) lateinit var retentionScoreButton: View
        @BindView(R.id.appointmentsButton) lateinit var appointmentsButton: View
    }

    private fun updateViews() {
        components.profileNameView.text = clientUser.fullName

        components.profileImageView.setInnerBorderColor(
                GoalUtils.getStatusColor(context, clientUser.automatedGoalStatus))

        val size = resources.getDimensionPixelSize(R.dimen.profile_image_size)
        // The photo is requested at the profile_image_size pixel size; with a null or empty URL
        // nothing is loaded and the view keeps its current image.
        val url = clientUser.getPhotoUrl(size)
        if (!TextUtils.isEmpty(url)) {
            AfPicasso.getPicasso(requireContext()).load(url).placeholder(R.drawable.ic_default_account_big).into(components.profileImageView)
        }

        // The cast throws if the layout gives the badge a background other than a
        // GradientDrawable.
        val drawable = components.retentionScoreView.background as GradientDrawable
        val score = clientUser.retentionScore


        // With a score of, say, 72 the badge shows "72" in the user's retention colour; with none
        // it shows a dash in the wizzy_icon colour.
        if (score != null) {
            components.retentionScoreView.text = score.score.toString()
            drawable.setColor(clientUser.getRetentionColor(context))
        } else {
            components.retentionScoreView.text = "-"
            // context is null once the fragment is detached, and then the colour is left as it
            // was.
            context?.let {
                drawable.setColor(ContextCompat.getColor(it, R.color.wizzy_icon))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.actionBar?.setDisplayHomeAsUpEnabled(true)

        // Id 0 is the only loader here, and this fragment receives its callbacks.
        loaderManager.initLoader<Cursor>(0, null, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_client_profile, container, false)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The query is keyed by the session's user id as coach and by the client's id.
        return AnytimeContract.USER_CLIENTS_AGGREGATED.queryByCoachAndUser(viewModel.userSession.userId,
                viewModel.client.id).createLoader(context)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        data?.let {
            // Only the first row is read; an empty or null cursor leaves the current client on
            // screen.
            if (it.moveToFirst()) {
                // If the row yields no user, the return leaves clientUser and the views unchanged.
                clientUser = AnytimeContract.USER_CLIENTS.readRow(it)?.user ?: return
                updateViews()
            }
        }
    }

    /**
     * No reference to the cursor is kept, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {

    }


}
