// Stand-in for Google Maps (play-services-maps): the served build draws through the map module of Google
// Play services, which a device without Play services (here, Robolectric) lacks. A plain view places the
// markers at their Web Mercator points and moves its camera itself.
package com.google.android.gms.maps.model;

/** Where the camera looks (its centre) and how close (zoom 0 shows the world 256 dp wide, each step doubles it). */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
