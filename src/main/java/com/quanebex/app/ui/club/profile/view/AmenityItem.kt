/*
 * Wraps one club amenity with a flag choosing a header or item row.
 */
package com.quanebex.app.ui.club.profile.view

import com.quanebex.app.api.models.ClubAmenity

class AmenityItem(val data: ClubAmenity, val isHeader: Boolean)
