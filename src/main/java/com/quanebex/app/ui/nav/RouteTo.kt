/*
 * Groups the app's route sets behind one entry point. Both public constructors wrap the host in a
 * single NavManager that every route group receives, so configuration set through one group is
 * visible to the others on the same RouteTo.
 */
package com.quanebex.app.ui.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quanebex.app.ui.nav.routes.AccountRoutes
import com.quanebex.app.ui.nav.routes.ClubRoutes
import com.quanebex.app.ui.nav.routes.DeveloperRoutes
import com.quanebex.app.ui.nav.routes.LoginHealthyRoutes
import com.quanebex.app.ui.nav.routes.LoginRoutes
import com.quanebex.app.ui.nav.routes.MemberAppointmentsRoutes
import com.quanebex.app.ui.nav.routes.TrainerRoutes
import com.quanebex.app.ui.nav.routes.TrainingRoutes

class RouteTo private constructor(navManager: NavManager) {
    /**
     * With an activity-only host, getManager uses the activity's supportFragmentManager for every
     * screen and dialog.
     */
    constructor(activity: FragmentActivity?) : this(NavManager(activity))
    /**
     * fragment.activity can be null when the fragment is detached; getContext then falls back to
     * fragment.context.
     */
    constructor(fragment: Fragment) : this(NavManager(fragment.activity, fragment))

    @JvmField
    val loginRoutes = LoginRoutes(navManager)
    @JvmField
    val loginHealthyRoutes = LoginHealthyRoutes(navManager)
    @JvmField
    val accountRoutes = AccountRoutes(navManager)
    @JvmField
    val trainingRoutes = TrainingRoutes(navManager)
    @JvmField
    val trainerRoutes = TrainerRoutes(navManager)
    @JvmField
    val memberRelationshipRoutes = MemberRelationshipRoutes(navManager)
    @JvmField
    val memberAppointmentsRoutes = MemberAppointmentsRoutes(navManager)
    @JvmField
    val clubRoutes = ClubRoutes(navManager)
    @JvmField
    val developerRoutes = DeveloperRoutes(navManager)
}
