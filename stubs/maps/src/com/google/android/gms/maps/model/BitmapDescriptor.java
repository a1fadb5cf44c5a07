// Stand-in for Google Maps (play-services-maps): the served build draws through the map module of Google
// Play services, which a device without Play services (here, Robolectric) lacks. A plain view places the
// markers at their Web Mercator points and moves its camera itself.
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

/** A marker image: here the wrapped drawable resource id. */
public final class BitmapDescriptor {
    final IObjectWrapper image;

    public BitmapDescriptor(IObjectWrapper image) {
        this.image = image;
    }
}
