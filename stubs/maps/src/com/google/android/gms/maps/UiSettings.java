// Stand-in for Google Maps (play-services-maps): the served build draws through the map module of Google
// Play services, which a device without Play services (here, Robolectric) lacks. A plain view places the
// markers at their Web Mercator points and moves its camera itself.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
