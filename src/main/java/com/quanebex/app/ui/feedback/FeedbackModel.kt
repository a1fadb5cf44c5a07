/*
 * Screen arguments: the preset club, the optional user, and whether the location is editable.
 */
package com.quanebex.app.ui.feedback

import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User

data class FeedbackModel(val club: Club?, val user: User?, val isLocationEditable: Boolean)
