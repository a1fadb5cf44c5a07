/*
 * Spinner choice holding a map camera position, used for position zero.
 */
package com.quanebex.app.prospects

import com.google.android.gms.maps.model.LatLng

data class NavigationLocationItem(val location: LatLng) : NavigationItem()
