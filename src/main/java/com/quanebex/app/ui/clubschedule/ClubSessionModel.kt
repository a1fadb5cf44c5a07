/*
 * Wraps one ClubSession so ClubSessionModule can hand it to the presenter.
 */
package com.quanebex.app.ui.clubschedule

import com.quanebex.app.domain.ClubSession

data class ClubSessionModel(val clubSession: ClubSession)
