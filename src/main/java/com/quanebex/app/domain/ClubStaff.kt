/*
 * Wraps one SimpleUser as a club staff member, with equality following that user.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.model.SimpleUser

data class ClubStaff(val user: SimpleUser)
