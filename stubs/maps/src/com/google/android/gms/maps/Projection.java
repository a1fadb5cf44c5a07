// Stand-in for Google Maps (play-services-maps): the served build draws through the map module of Google
// Play services, which a device without Play services (here, Robolectric) lacks. A plain view places the
// markers at their Web Mercator points and moves its camera itself.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.LatLng;

/** Screen pixels of the map's view and points on the earth, for the camera at the time it was asked for. */
public final class Projection {
    private final double centreX, centreY, scale;
    private final int width, height;

    /** centreX/Y: the camera's target in world units (0..1); scale: pixels a world unit. */
    Projection(double centreX, double centreY, double scale, int width, int height) {
        this.centreX = centreX;
        this.centreY = centreY;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    static double worldX(LatLng p) {
        return (p.longitude + 180.0) / 360.0;
    }

    static double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, p.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round((worldX(location) - centreX) * scale + width / 2.0),
                (int) Math.round((worldY(location) - centreY) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (point.x - width / 2.0) / scale + centreX, y = (point.y - height / 2.0) / scale + centreY;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2), x * 360.0 - 180.0);
    }
}
