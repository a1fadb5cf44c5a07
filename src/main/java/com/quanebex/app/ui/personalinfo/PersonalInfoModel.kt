/*
 * Holds a replaceable user plus a fixed navigatedFrom string.
 */
package com.quanebex.app.ui.personalinfo

import com.quanebex.app.api.models.User

data class PersonalInfoModel(var user: User, val navigatedFrom: String)
