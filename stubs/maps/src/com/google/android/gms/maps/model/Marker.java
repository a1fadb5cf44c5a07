// Stand-in for Google Maps (play-services-maps): the served build draws through the map module of Google
// Play services, which a device without Play services (here, Robolectric) lacks. A plain view places the
// markers at their Web Mercator points and moves its camera itself.
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.ObjectWrapper;

/** A pin on the map; what it changes is shown by the map that made it. */
public final class Marker {
    /** The map's side of a marker. */
    public interface Host {
        void setIcon(Marker marker, int drawableId);

        void setInfoWindowShown(Marker marker, boolean shown);

        void remove(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final String title;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        host.setIcon(this, (Integer) ObjectWrapper.unwrap(icon.image));
    }

    public void showInfoWindow() {
        host.setInfoWindowShown(this, true);
    }

    public void hideInfoWindow() {
        host.setInfoWindowShown(this, false);
    }

    public void remove() {
        host.remove(this);
    }
}
