/*
 * Section header for the card list, with an optional date.
 */
package com.quanebex.app.ui.workouts.view

import org.joda.time.LocalDate

class ContentCardHeader(val headerType: ContentCardHeaderType, val date: LocalDate? = null)
