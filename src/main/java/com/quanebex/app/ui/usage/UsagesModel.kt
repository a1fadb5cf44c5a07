/*
 * Holds the viewed user and the currently selected, mutable usage filter.
 */
package com.quanebex.app.ui.usage

import com.quanebex.app.api.models.User

data class UsagesModel(val user: User, var filter: UsageFilter)
