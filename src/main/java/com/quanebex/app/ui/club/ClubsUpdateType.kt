/*
 * Marks whether a club list came from a state query or a location query.
 */
package com.quanebex.app.ui.club

enum class ClubsUpdateType {
    STATE,
    LOCATION,
}
