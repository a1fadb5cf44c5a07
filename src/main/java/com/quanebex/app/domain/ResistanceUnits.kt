/*
 * Tells resistance measured as weight apart from resistance given by bands.
 */
package com.quanebex.app.domain

enum class ResistanceUnits {
    WEIGHT, BAND
}
