// Stand-in for Google Maps (play-services-maps): the served build draws through the map module of Google
// Play services, which a device without Play services (here, Robolectric) lacks. A plain view places the
// markers at their Web Mercator points and moves its camera itself.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map shown by a SupportMapFragment: a camera (centre and zoom), markers drawn as image views at
 * their points (tapping one shows its info window), taps and drags on the map, and the my-location button.
 */
public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MAX_ZOOM = 21f;

    final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    private final ImageButton myLocationButton;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0, 0); // the world in view
    private boolean myLocationEnabled, idlePending;
    private Marker infoMarker;
    private View infoWindow;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(Context context) {
        view = new MapView(context);
        myLocationButton = new ImageButton(context);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setContentDescription("My Location");
        myLocationButton.setVisibility(View.GONE);
        myLocationButton.setOnClickListener(v -> {
            // The return value of onMyLocationButtonClick is ignored here, and the stub has no
            // other effect when the button is tapped, whereas Google Maps centres the camera on
            // the user's location when the listener is absent or returns false.
            if (myLocationButtonClickListener != null) myLocationButtonClickListener.onMyLocationButtonClick();
        });
        view.addView(myLocationButton, wrap());
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(Projection.worldX(camera.target), Projection.worldY(camera.target), scale(camera.zoom), view.getWidth(), view.getHeight());
    }

    /** The button shows while both this and the UI setting are on. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.requestLayout();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, options);
        ImageView pin = new ImageView(view.getContext());
        // Every pin is drawn with a fixed platform drawable rather than the red default marker of
        // Google Maps, until setIcon changes it.
        pin.setImageResource(android.R.drawable.ic_dialog_map);
        pin.setContentDescription(options.getTitle());
        pin.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
                animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            }
        });
        markers.put(marker, pin);
        view.addView(pin, wrap());
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = resolve(update);
        view.requestLayout();
        idle();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** The camera is where it goes at once; the callback and the idle listener hear of it next on the main thread. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        // Unlike Google Maps, which animates the camera over a duration, this stub jumps straight
        // to the target, so the camera position is final as soon as this call returns.
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        camera = resolve(update);
        view.requestLayout();
        // The callback only ever gets onFinish. Nothing here calls onCancel, which Google Maps
        // calls when another camera move interrupts the animation.
        if (callback != null) view.post(callback::onFinish);
        idle();
    }

    private static FrameLayout.LayoutParams wrap() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    private double scale(float zoom) {
        return 256 * Math.pow(2, zoom) * view.getResources().getDisplayMetrics().density;
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.bounds == null) {
            return new CameraPosition(update.target, update.zoom == null ? camera.zoom : Math.max(0f, Math.min(MAX_ZOOM, update.zoom)), 0, 0);
        }
        int width = view.getWidth() - 2 * update.padding, height = view.getHeight() - 2 * update.padding;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        LatLngBounds b = update.bounds;
        double west = Projection.worldX(b.southwest), east = Projection.worldX(b.northeast);
        double north = Projection.worldY(b.northeast), south = Projection.worldY(b.southwest);
        double fit = Math.min(width / ((east - west) * scale(0)), height / ((south - north) * scale(0)));
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(fit) / Math.log(2)));
        LatLng centre = new Projection((west + east) / 2, (north + south) / 2, 1, 0, 0).fromScreenLocation(new Point(0, 0));
        return new CameraPosition(centre, zoom, 0, 0);
    }

    private void idle() {
        if (idlePending) return;
        idlePending = true;
        view.post(() -> {
            idlePending = false;
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void setIcon(Marker marker, int drawableId) {
            ImageView pin = markers.get(marker);
            if (pin != null) pin.setImageResource(drawableId);
        }

        /** The adapter's window, else its contents in a white frame, else the title. */
        @Override
        public void setInfoWindowShown(Marker marker, boolean shown) {
            if (infoMarker != null && (shown || infoMarker == marker)) {
                view.removeView(infoWindow);
                infoMarker = null;
            }
            if (!shown || !markers.containsKey(marker)) return;
            View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
                if (contents == null) {
                    if (marker.getTitle() == null) return;
                    TextView title = new TextView(view.getContext());
                    title.setText(marker.getTitle());
                    contents = title;
                }
                FrameLayout frame = new FrameLayout(view.getContext());
                frame.setBackgroundColor(Color.WHITE);
                int pad = Math.round(8 * view.getResources().getDisplayMetrics().density);
                frame.setPadding(pad, pad, pad, pad);
                frame.addView(contents);
                window = frame;
            }
            window.setOnClickListener(v -> {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
            });
            infoMarker = marker;
            infoWindow = window;
            // The window is added as a live view, so views inside it can take their own clicks.
            // Google Maps instead renders the window as a still image, and a click on it only
            // reaches the info window click listener.
            view.addView(window, wrap());
        }

        @Override
        public void remove(Marker marker) {
            setInfoWindowShown(marker, false);
            ImageView pin = markers.remove(marker);
            if (pin != null) view.removeView(pin);
        }
    };

    /** The map's view: markers stand on their points, the info window above its marker; a drag pans, a tap is a map click. */
    final class MapView extends FrameLayout {
        private float lastX, lastY;
        private boolean dragging;

        MapView(Context context) {
            super(context);
            // A flat colour stands in for the map; no tiles, roads or labels are ever drawn.
            setBackgroundColor(0xffe8e4d8);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            Projection projection = getProjection();
            for (Map.Entry<Marker, ImageView> e : markers.entrySet()) {
                Point p = projection.toScreenLocation(e.getKey().getPosition());
                View pin = e.getValue();
                pin.layout(p.x - pin.getMeasuredWidth() / 2, p.y - pin.getMeasuredHeight(), p.x + (pin.getMeasuredWidth() + 1) / 2, p.y);
                if (e.getKey() == infoMarker) {
                    int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
                    infoWindow.layout(p.x - w / 2, pin.getTop() - h, p.x - w / 2 + w, pin.getTop());
                }
            }
            myLocationButton.setVisibility(myLocationEnabled && uiSettings.myLocationButtonEnabled ? VISIBLE : GONE);
            myLocationButton.layout(getWidth() - myLocationButton.getMeasuredWidth(), 0, getWidth(), myLocationButton.getMeasuredHeight());
        }

        /** The first layout loads the map, which then rests. */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (oldw == 0 && w > 0) idle();
        }

        /**
         * Only one-finger drags and taps are handled. Pinch zoom, double-tap zoom, fling, rotation
         * and tilt, which Google Maps supports, never change the camera here.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - lastX, event.getY() - lastY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return true;
                    if (!dragging && cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
                    dragging = true;
                    LatLng target = getProjection().fromScreenLocation(new Point(Math.round(getWidth() / 2f - event.getX() + lastX), Math.round(getHeight() / 2f - event.getY() + lastY)));
                    camera = new CameraPosition(target, camera.zoom, 0, 0);
                    lastX = event.getX();
                    lastY = event.getY();
                    requestLayout();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) idle();
                    else {
                        if (infoMarker != null) host.setInfoWindowShown(infoMarker, false);
                        if (mapClickListener != null) mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(Math.round(event.getX()), Math.round(event.getY()))));
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
