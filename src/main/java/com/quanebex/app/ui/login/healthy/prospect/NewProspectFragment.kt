/*
 * Entry screen that offers two paths: members go to the login screen, and non-members start the
 * prospect flow at choosing a club. Behaviors added in init set the title, report the screen to
 * analytics and bind the two buttons.
 */
package com.quanebex.app.ui.login.healthy.prospect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import butterknife.BindView
import com.quanebex.app.R
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo

class NewProspectFragment: BehaviorFragment() {

    private val components = Components()

    /**
     * The behaviors are registered at construction, so they are in place before any lifecycle
     * callback runs. The bind behavior wires both click listeners once the Components views are
     * bound.
     */
    init {
        addBehaviors(
            TitleBehavior(R.string.login_new_prospect_title),
            AnalyticsBehavior("New Prospect"),
            BindViewBehavior(
                component = components,
                componentConfiguration = { _ -> areYouMemberButton.setOnClickListener { handleAreYouMember() }; nonMemberJoinButton.setOnClickListener { handleNonMemberJoin() } }
            )
        )
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_prospect, container, false)
    }

    private fun handleAreYouMember(){
        goToLogin()
    }

    /**
     * A non-member join starts the prospect flow at choosing a club.
     */
    private fun handleNonMemberJoin(){
        goToChooseClub()
    }

    private fun goToLogin(){
        RouteTo(this)
            .loginHealthyRoutes
            .showLogin()
    }

    private fun goToChooseClub(){
        RouteTo(this)
            .loginHealthyRoutes
            .prospectRoutes
            .showChooseClub()
    }

    /**
     * Holder for the ButterKnife-bound buttons. Its lateinit fields throw if they are read before
     * binding.
     */
    inner class Components{
        @BindView(R.id.areYouMemberButton)
        lateinit var areYouMemberButton: Button

        @BindView(R.id.nonMemberJoinButton)
        lateinit var nonMemberJoinButton: Button
    }
}
