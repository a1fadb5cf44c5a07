/*
 * Groups the route classes by feature area and builds each one from the single NavManager passed
 * in. Every group therefore configures and starts its screens through that same instance.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.ui.nav.NavManager
import kotlin.jvm.JvmField

/**
 * Provides key application account routes
 */
class AccountRoutes(navManager: NavManager) {
    @JvmField
    val agreement = AgreementRoutes(navManager)
    @JvmField
    val appsAndDevices = AppsAndDevicesRoutes(navManager)
    val workout = WorkoutRoutes(navManager)
    val aiWorkout = AiWorkoutRoutes(navManager)
    val goWorkout = GoWorkoutRoutes(navManager)
    private val userTasks = UserTasksRoutes(navManager) // not used

    val evolt = EvoltRoutes(navManager)

    val userInfo = UserInfoRoutes(navManager)

    val about = AboutRoutes(navManager)

    val chat = ChatRoutes(navManager)

    val goals = GoalsRoutes(navManager)
    val membership = MembershipRoutes(navManager)
    val mainNavigation = MainNavigationRoutes(navManager)
    val deltaIntake = DeltaIntakeRoutes(navManager)
    val healthMetrics = HealthMetricsRoutes(navManager)
    val digitalKey = DigitalKeyRoutes(navManager)
}
