package com.quanebex.app.ui.personalinfo

import com.quanebex.app.api.models.Units

/**
 * Encapsulated units to display on UI.
 */
data class PreferredUnitsVM(val units: Units)
