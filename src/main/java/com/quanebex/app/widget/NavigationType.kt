/*
 * Enum constants for navigation destinations, GO_HOME through MORE, plus NONE.
 */
package com.quanebex.app.widget

enum class NavigationType {
    GO_HOME,
    COACHING,
    COACH,
    CLIENTS,
    GOALS,
    WORKOUTS,
    MORE,
    NONE
}
