/*
 * Holds only a NavManager and declares no methods.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.ui.nav.NavManager

class UserTasksRoutes(private val navManager: NavManager)
