/*
 * Shows clubs as markers on a Google map, tracks one selected marker, and follows the user's
 * location until the user moves the camera. Place search runs through a debounced autocomplete
 * that feeds the search view's suggestions. setClubs compares each new list with the markerClubs
 * bimap to add or remove markers. Marker, info window, map-click and camera-idle callbacks report
 * to the host over the Otto bus. The fragment listens on the bus only between onResume and
 * onPause, and keeps Rx subscriptions only between onStart and onStop. The map field stays null
 * until the getMapAsync callback, so most map work is skipped before then.
 */
package com.quanebex.app.prospects;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.GooglePlacesRepo;
import com.quanebex.app.utils.AppUtils;
import com.quanebex.app.utils.Distance;
import com.quanebex.app.utils.InternetConnectionUtils;
import com.quanebex.app.utils.RuntimePermissionUtils;
import com.quanebex.app.utils.kotlin.ClubExtnKt;
import com.quanebex.app.utils.kotlin.ContextExtnKt;
import com.quanebex.app.widget.ServiceErrorDialogFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.common.collect.HashBiMap;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ClubMapFragment extends SupportMapFragment
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationButtonClickListener
{
    /**
     * Set by the members injector in onActivityCreated. It must be set before onResume registers
     * the fragment.
     */
    @Inject Bus bus;
    @Inject UserSession userSession;

    /**
     * Taken from the user component in onActivityCreated. A new session starts then and each time
     * search expands.
     */
    GooglePlacesRepo placesRepo;

    /**
     * These four icons are created in onActivityCreated and chosen only through applyMarkerIcon.
     */
    BitmapDescriptor defaultMarkerIcon;
    BitmapDescriptor selectedMarkerIcon;
    BitmapDescriptor presaleMarkerIcon;
    BitmapDescriptor selectedPresaleMarkerIcon;
    /**
     * Bound to cursors from PredictionsTable, so its "name" and "details" columns must match the
     * ones that table builds.
     */
    SimpleCursorAdapter suggestionsAdapter;
    /**
     * Receives search text changes. A PublishSubject does not replay, so text sent while no
     * debounce subscription exists (outside onStart to onStop) is dropped.
     */
    private final PublishSubject<String> querySubject = PublishSubject.create();
    private Disposable debounceSubscription, autocompleteSubscription, placeSubscription;
    /**
     * Each is non-null while its request is in flight and cleared on result or error. onStop
     * disposes the request but leaves the value, so onStart can issue it again.
     */
    private String pendingPredictionQuery, pendingPlaceId;

    /**
     * Null until onMapReady. Callers check it before touching the map.
     */
    GoogleMap map;
    /**
     * Last location from LocationChangeEvent. Until it arrives, distanceText returns null.
     */
    Location lastLocation;
    /**
     * The center that was last reported in MapCameraChangedEvent, not the current center.
     */
    LatLng lastCameraCenter;
    /**
     * Kept paired with selectedClub. Each place that clears or sets one does the same to the
     * other.
     */
    Marker selectedMarker;
    Club selectedClub;

    /**
     * Copy of the last list given to setClubs. onMapReady replays it, because markers cannot be
     * added before the map exists.
     */
    ArrayList<Club> clubs;
    /**
     * Maps each marker to its club in both directions. Lookups by club use the inverse view, so
     * they depend on Club equality.
     */
    HashBiMap<Marker, Club> markerClubs = HashBiMap.create();
    // true if the user moved the camera
    boolean cameraMovedByUser;
    // set when the animation to the user's location was cancelled; camera moves then don't set cameraMovedByUser
    boolean locationAnimationCancelled;

    SearchView searchView;
    String pendingQuery;

    /**
     * Returns false and offers a dialog that opens system location settings when location is off.
     * The caller decides whether to cancel.
     */
    private boolean ensureLocationEnabled() {
        if (!AppUtils.INSTANCE.isLocationEnabled(getActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.enable_location_title);
            builder.setMessage(R.string.enable_location_message);
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.open_settings, this::openLocationSettings);
            builder.show();
            return false;
        }
        return true;
    }

    /**
     * Returns null before any location is known. The info window splits the result on a space, so
     * it expects a value and a unit.
     */
    private String distanceText(Club club)
    {
        if (lastLocation == null) {
            return null;
        }
        return (new Distance(lastLocation, club.getLocation())).format(getContext(), userSession.getUnits());
    }

    /**
     * Has the DialogInterface.OnClickListener shape, so it can serve as a method reference for the
     * dialog button.
     */
    private void openLocationSettings(DialogInterface dialogInterface, int which) {
        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Clearing the pending query first stops onStart from requesting the same predictions again.
     */
    private void showPredictions(List<AutocompletePrediction> predictions) throws Exception {
        pendingPredictionQuery = null;
        suggestionsAdapter.swapCursor(PredictionsTable.toCursor(predictions));
    }

    private void onPredictionsError(Throwable error) throws Exception {
        pendingPredictionQuery = null;
        showServiceErrorDialog();
    }

    /**
     * A viewport fits the camera to it with no padding. A place without one is centered at the
     * current zoom.
     */
    private void moveToPlace(Place place) throws Exception {
        pendingPlaceId = null;
        if (place.getViewport() != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(place.getViewport(), 0));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
        }
        bus.post(new MapPlaceSearchEvent(place.getName(), place.getLatLng()));
    }

    private void onPlaceError(Throwable error) throws Exception {
        pendingPlaceId = null;
        showServiceErrorDialog();
    }

    /**
     * Enables my-location only if a location permission is actually granted. Otherwise
     * onRequestPermissionsResult enables it later under request code 0. The final setClubs adds
     * markers for clubs that arrived while map was null.
     */
    private void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (RuntimePermissionUtils.requestFragmentPermissionsIfMissing(
                this,
                0,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ||
                    PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                this.map.setMyLocationEnabled(true);
            }
        }
        this.map.setOnCameraIdleListener(this);
        this.map.setOnCameraMoveStartedListener(this);
        this.map.setOnMarkerClickListener(this);
        this.map.setOnInfoWindowClickListener(this);
        this.map.setInfoWindowAdapter(new ClubInfoWindowAdapter());
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.setOnMapClickListener(this);
        this.map.setOnMyLocationButtonClickListener(this);

        setClubs(clubs);
    }

    /**
     * Disposing the previous request keeps an older response from replacing newer suggestions.
     * Results are biased toward the current camera target and handled on the main thread.
     */
    private void requestPredictions(String query) {
        pendingPredictionQuery = query;
        if (autocompleteSubscription != null) {
            autocompleteSubscription.dispose();
        }
        autocompleteSubscription = placesRepo
                .autocompletePredictions(query, map.getCameraPosition().target)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPredictions, this::onPredictionsError);
    }

    /**
     * Disposing the previous lookup means only the latest chosen place moves the camera.
     */
    private void requestPlace(String placeId) {
        pendingPlaceId = placeId;
        if (placeSubscription != null) {
            placeSubscription.dispose();
        }
        placeSubscription = placesRepo
                .place(placeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::moveToPlace, this::onPlaceError);
    }

    /**
     * Presale clubs use the presale icon pair and all other clubs use the default pair. A null
     * club also gets the default icons.
     */
    private void applyMarkerIcon(Marker marker, Club club, boolean selected) {
        if (club != null && Club.ClubStatus.PRESALE == club.status) {
            marker.setIcon(selected ? selectedPresaleMarkerIcon : presaleMarkerIcon);
        }
        else {
            marker.setIcon(selected ? selectedMarkerIcon : defaultMarkerIcon);
        }
    }

    /**
     * Wires the search item: text changes go to querySubject, and a submit or suggestion click
     * resolves a place ID through requestPlace. A query restored from saved state is replayed
     * here.
     */
    private void setupSearch(MenuItem searchItem) {
        searchItem.setVisible(true);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                placesRepo.startNewSession();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                return true;
            }

        });
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.map_search_hint));
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit takes the first suggestion row, if any, instead of searching the raw
                // text.
                if (map != null && suggestionsAdapter.getCount() > 0) {
                    Cursor cursor = (Cursor) suggestionsAdapter.getItem(0);
                    String placeId = cursor.getString(cursor.getColumnIndex("place_id"));
                    requestPlace(placeId);
                }
                // Collapses even when no suggestion existed, so a submit with no suggestions just
                // closes search.
                searchItem.collapseActionView();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only text of two or more characters is sent, so "a" is ignored and "ab" goes to
                // the debouncer.
                if (map != null && newText != null && newText.length() > 1) {
                    querySubject.onNext(newText);
                }
                return true;
            }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                if (map != null) {
                    Cursor cursor = (Cursor) suggestionsAdapter.getItem(position);
                    String placeId = cursor.getString(cursor.getColumnIndex("place_id"));
                    requestPlace(placeId);
                }
                searchItem.collapseActionView();
                return true;
            }
        });

        // Re-expands search with the text saved in onSaveInstanceState and pushes it to
        // querySubject so suggestions are fetched again.
        if (map != null && !TextUtils.isEmpty(pendingQuery)) {
            searchItem.expandActionView();
            searchView.setQuery(pendingQuery, false);
            querySubject.onNext(pendingQuery);
        }
    }

    /**
     * Shows a generic error when the device is connected and a connection error otherwise.
     */
    private void showServiceErrorDialog() {
        ServiceErrorDialogFragment.showIfNotShown(
                getFragmentManager(),
                InternetConnectionUtils.isConnected(getActivity())
                        ? ServiceErrorDialogFragment.createGenericErrorBuilder(getActivity())
                        : ServiceErrorDialogFragment.createConnectionErrorBuilder(getActivity()));
    }

    /**
     * Posts only on the first idle or when the center is more than 10,000 m from the last reported
     * center. Distance is measured from that reported point, so small pans add up. Pans of 4 km, 4
     * km and 3 km post only on the third idle, at 11 km.
     */
    @Override
    public void onCameraIdle() {
        if (map != null) {
            CameraPosition position = map.getCameraPosition();

            float distance = -1f;
            if (lastCameraCenter != null) {
                float results[] = new float[1];
                Location.distanceBetween(lastCameraCenter.latitude, lastCameraCenter.longitude,
                        position.target.latitude, position.target.longitude, results);
                distance = results[0];
            }
            if (distance < 0 || distance > 10000) {
                bus.post(new MapCameraChangedEvent(position.target));
                lastCameraCenter = position.target;
            }
        }
    }

    /**
     * Any move not started by a developer animation marks the camera as user-moved. That stops
     * location following, and nothing in this class sets it back to false. Moves are not counted
     * while the location animation is marked as cancelled.
     */
    @Override
    public void onCameraMoveStarted(int gestureReason) {
        if (gestureReason != GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION && !locationAnimationCancelled) {
            cameraMovedByUser = true;
        }
    }

    /**
     * With accessibility on, a tap opens the club as an info-window click would. Otherwise a tap
     * on the selected marker deselects it and a tap on another marker moves the selection.
     * Returning true consumes the tap, so the map's own centering and info window do not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (getView() != null && ContextExtnKt.isAccessibilityEnabled(getContext())) {
            onInfoWindowClick(marker);
            return true;
        }

        boolean markerSelected = true;
        Club club = markerClubs.get(marker);
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
            applyMarkerIcon(selectedMarker, selectedClub, false);
            // Compares with equals, so tapping the already selected marker gives false and clears
            // the selection.
            markerSelected = !selectedMarker.equals(marker);
            if (markerSelected) {
                applyMarkerIcon(marker, club, true);
                marker.showInfoWindow();
                selectedMarker = marker;
                selectedClub = club;
            } else {
                selectedMarker = null;
                selectedClub = null;
            }
        }
        else {
            applyMarkerIcon(marker, club, true);
            marker.showInfoWindow();
            selectedMarker = marker;
            selectedClub = club;
        }
        // On deselect the event still carries the tapped marker's club, with selected set to
        // false.
        bus.post(new ClubMarkerSelectedEvent(club, markerSelected));
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Returns null for a marker not in markerClubs. The event then carries a null club.
        Club club = markerClubs.get(marker);
        bus.post(new ClubInfoWindowSelectedEvent(club));
    }

    /**
     * Does nothing before the map is ready. onMapReady replays the stored list through setClubs to
     * cover those clubs.
     */
    public void addClubMarker(Club club) {
        if (map != null) {
            String markerTitle = ClubExtnKt.nameWithStatus(club, getContext());
            // With accessibility on, the distance is added to the title so it is read out with the
            // club name.
            if (getView() != null && ContextExtnKt.isAccessibilityEnabled(getContext())) {
                String distance = distanceText(club);
                if (distance != null) {
                    markerTitle += " " + distance;
                }
            }
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(club.latitude, club.longitude))
                    .title(markerTitle);
            Marker marker = map.addMarker(options);
            applyMarkerIcon(marker, club, false);
            markerClubs.put(marker, club);
        }
    }

    /**
     * Returning true consumes the click, so when location is off the map does not try its own move
     * to the user's position.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        boolean cancelEvent = !ensureLocationEnabled();
        if (!cancelEvent && getActivity() != null && getActivity() instanceof ClubMapActivity) {
            ((ClubMapActivity) getActivity()).requestLocation();
        }
        return cancelEvent;
    }

    /**
     * Injection, the places repo and the suggestions adapter must all exist before menu setup,
     * onStart and onResume use them. The saved query comes from the "custom_args" bundle that
     * onSaveInstanceState always writes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        App.getLegacyAppComponent(getActivity()).injectClubMapFragment(this);

        placesRepo = App.getUserComponent(getActivity()).getGooglePlacesRepo();
        placesRepo.startNewSession();

        if (savedInstanceState != null) {
            pendingQuery = savedInstanceState.getBundle("custom_args").getString("query", null);
        }

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Uses the action bar's themed context so suggestion rows match the toolbar. "name" and
        // "details" fill the two text lines.
        suggestionsAdapter = new SimpleCursorAdapter(
                actionBar.getThemedContext(),
                android.R.layout.simple_list_item_2,
                null,
                new String[] { "name", "details" },
                new int[] { android.R.id.text1, android.R.id.text2 },
                0);

        getMapAsync(this::onMapReady);

        defaultMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_cluster_marker_default);
        selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_cluster_marker_active);
        presaleMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_cluster_marker_presale);
        selectedPresaleMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_cluster_marker_presale_active);

        // Prompts on start if location is off. The result is ignored.
        ensureLocationEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so fields such as clubs, selection and pending
        // requests stay on the same instance.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // Search is wired only when the host's menu has the search item.
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        if (searchItem != null) {
            setupSearch(searchItem);
        }
    }

    /**
     * Ignores null or repeated locations. While the user has not moved the camera, it animates to
     * the new location at zoom 13. The callback records whether that animation was cancelled.
     */
    @Subscribe
    public void onLocationChangeEvent(ClubMapActivity.LocationChangeEvent event)
    {
        if (event.getLocation() != null && !event.getLocation().equals(lastLocation)) {
            lastLocation = event.getLocation();
            if (map != null && !cameraMovedByUser) {
                LatLng center = new LatLng(
                        event.getLocation().getLatitude(),
                        event.getLocation().getLongitude());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 13), new GoogleMap.CancelableCallback() {
                    public void onCancel() {
                        locationAnimationCancelled = true;
                    }

                    public void onFinish() {
                        locationAnimationCancelled = false;
                    }
                });
            }
        }
    }


    @Override
    public void onPause() {
        // Paired with register in onResume. Bus events posted while paused are not delivered here.
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Request code 0 is the one used in onMapReady. The map is checked because permission results
     * can arrive before onMapReady.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        if (requestCode == 0) {
            if (RuntimePermissionUtils.allPermissionsGranted(grantResults) && map != null) {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ||
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    map.setMyLocationEnabled(true);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }

    /**
     * Always writes "custom_args", even without a search view, so onActivityCreated can read it
     * from any saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle args = new Bundle();
        if (searchView != null) {
            args.putString("query", searchView.getQuery().toString());
        }
        outState.putBundle("custom_args", args);
    }

    /**
     * The debounce lets a query through only after 500 ms with no newer text, so typing "ab" then
     * "abc" within that time sends one request for "abc". Requests disposed by onStop are then
     * issued again.
     */
    @Override
    public void onStart() {
        super.onStart();
        debounceSubscription = querySubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::requestPredictions);
        if (pendingPredictionQuery != null) {
            requestPredictions(pendingPredictionQuery);
        }
        if (pendingPlaceId != null) {
            requestPlace(pendingPlaceId);
        }
    }

    /**
     * Pending fields are left as they are so onStart can resume the disposed requests.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (debounceSubscription != null) {
            debounceSubscription.dispose();
        }
        if (autocompleteSubscription != null) {
            autocompleteSubscription.dispose();
        }
        if (placeSubscription != null) {
            placeSubscription.dispose();
        }
    }

    /**
     * A null list clears the stored copy but leaves existing markers on the map. Otherwise it adds
     * markers for new clubs and removes markers for clubs no longer listed. It clears the
     * selection if its marker was removed.
     */
    public void setClubs(List<Club> clubs) {
        if (clubs == null) {
            this.clubs = null;
            return;
        } else {
            this.clubs = new ArrayList(clubs);
        }

        // The inverse is a live view, so markers added in the loop below are visible in it, and
        // removing through its iterator also updates markerClubs.
        Map<Club, Marker> clubMarkers = markerClubs.inverse();

        for (Club club : clubs) {
            if (!clubMarkers.containsKey(club)) {
                addClubMarker(club);
            }
        }

        Iterator<Map.Entry<Club, Marker>> iterator = clubMarkers.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<Club, Marker> entry = iterator.next();
            if (!clubs.contains(entry.getKey())) {
                entry.getValue().remove();
                iterator.remove();
            }
        }

        if (selectedMarker != null && !markerClubs.containsKey(selectedMarker)) {
            selectedMarker = null;
            selectedClub = null;
        }
    }

    /**
     * Jumps at once, unlike moveCameraToBounds, which animates.
     */
    public void moveCamera(double latitude, double longitude, int zoomLevel)
    {
        if (map != null) {
            LatLng center = new LatLng(latitude, longitude);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoomLevel));
        }
    }

    public void moveCameraToBounds(LatLngBounds bounds)
    {
        if (map != null) {
            // 50 px padding keeps edge markers away from the screen border.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * Selects the club's marker and shifts the camera so the marker sits offset from center. The
     * marker's screen point is moved by the offsets and that point becomes the new center. With
     * offsetY 200, the marker ends up 200 px above center. An unknown club clears the selection
     * instead.
     */
    public void scrollToClub(Club targetClub, int offsetX, int offsetY)
    {
        Marker targetMarker = markerClubs.inverse().get(targetClub);
        if (targetMarker != null) {
            if (selectedMarker != null && selectedMarker != targetMarker) {
                selectedMarker.hideInfoWindow();
                applyMarkerIcon(selectedMarker, selectedClub, false);
            }
            // A marker exists only after the map was set, so map is non-null here.
            Point targetPoint = map.getProjection().toScreenLocation(targetMarker.getPosition());
            targetPoint.x += offsetX;
            targetPoint.y += offsetY;
            LatLng targetLatLng = map.getProjection().fromScreenLocation(targetPoint);
            map.moveCamera(CameraUpdateFactory.newLatLng(targetLatLng));
            selectedClub = targetClub;
            selectedMarker = targetMarker;
            applyMarkerIcon(selectedMarker, selectedClub, true);
            selectedMarker.showInfoWindow();
        } else {
            if (selectedMarker != null) {
                applyMarkerIcon(selectedMarker, selectedClub, false);
                selectedMarker.hideInfoWindow();
                selectedMarker = null;
            }
            selectedClub = null;
        }
    }

    /**
     * Behaves exactly like setClubs, including the marker diff.
     */
    public void updateClubs(List<Club> clubs)
    {
        setClubs(clubs);
    }

    /**
     * Deselects and tells listeners, with the club that was selected and selected set to false.
     */
    @Override
    public void onMapClick(LatLng latLng)
    {
        if (selectedMarker != null) {
            bus.post(new ClubMarkerSelectedEvent(selectedClub, false));
            applyMarkerIcon(selectedMarker, selectedClub, false);
            selectedMarker = null;
            selectedClub = null;
        }
    }

    /**
     * Fits the camera around the given clubs and then shows them as markers. An empty list shows a
     * toast, which also keeps build from running with no points. When all clubs share one point,
     * southwest equals northeast and the camera zooms to 13 on it instead of fitting bounds.
     */
    public void zoomToClubs(List<Club> clubs)
    {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (Club club: clubs) {
            LatLng latLng = new LatLng(club.latitude, club.longitude);
            boundsBuilder.include(latLng);
        }
        if (clubs.isEmpty()) {
            Toast.makeText(getActivity(), R.string.no_clubs_near_location, Toast.LENGTH_SHORT).show();
        } else {
            LatLngBounds bounds = boundsBuilder.build();
            if (bounds.southwest.equals(bounds.northeast)) {
                moveCamera(bounds.southwest.latitude, bounds.southwest.longitude, 13);
            } else {
                moveCameraToBounds(bounds);
            }
        }

        setClubs(clubs);
    }

    /**
     * Posted from onInfoWindowClick. The club may be null for an unknown marker.
     */
    public static class ClubInfoWindowSelectedEvent {
        public Club club;
        public ClubInfoWindowSelectedEvent(Club club) {
            this.club = club;
        }
    }

    /**
     * Posted on marker tap and map click. selected false means the club was deselected.
     */
    public static class ClubMarkerSelectedEvent {
        public Club club;
        public boolean selected;
        public ClubMarkerSelectedEvent(Club club, boolean selected)
        {
            this.club = club;
            this.selected = selected;
        }
    }

    /**
     * Posted after the camera moves to a searched place, with the place's name and coordinates.
     */
    public static class MapPlaceSearchEvent {
        public String placeName;
        public LatLng placeLocation;
        public MapPlaceSearchEvent(String placeName, LatLng placeLocation)
        {
            this.placeName = placeName;
            this.placeLocation = placeLocation;
        }
    }

    /**
     * Posted from onCameraIdle only after a large enough pan.
     */
    public static class MapCameraChangedEvent {
        public MapCameraChangedEvent(LatLng position)
        {
            this.position = position;
        }
        public LatLng position;
    }

    /**
     * getInfoWindow returns null, so the map keeps its default frame and fills it with
     * getInfoContents. A null view for a marker without a club falls back to the default contents.
     */
    private class ClubInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private View buildContents(Marker marker)
        {
            Club club = markerClubs.get(marker);
            if (club != null) {

                View infoView = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.map_marker_info_window, null);

                ViewGroup iconContainer = infoView.findViewById(R.id.map_marker_info_icon_container);
                // Both presale and coming-soon clubs get the presale background.
                int iconId = (Club.ClubStatus.PRESALE == club.status || Club.ClubStatus.COMING_SOON == club.status)
                        ? R.drawable.map_info_icon_background_presale
                        : R.drawable.map_info_icon_background;
                iconContainer.setBackground(ContextCompat.getDrawable(getContext(), iconId));

                TextView distanceText = infoView.findViewById(R.id.map_marker_info_distance_value);
                TextView distanceUnits = infoView.findViewById(R.id.map_marker_info_distance_units);
                String distance = distanceText(club);
                if (distance != null) {
                    // Splits "value unit" text, so "1.2 km" shows "1.2" with "km". Without a
                    // location, it shows "-" and hides the units and icon.
                    String[] distanceParts = distance.split(" ");
                    distanceText.setText(distanceParts[0]);
                    distanceUnits.setText(distanceParts[1]);
                    distanceUnits.setVisibility(View.VISIBLE);
                } else {
                    distanceText.setText("-");
                    distanceUnits.setVisibility(View.GONE);
                    iconContainer.setVisibility(View.GONE);
                }

                TextView addressView = infoView.findViewById(R.id.map_marker_info_address);
                // A null city becomes empty, leaving only the status suffix.
                addressView.setText((club.city == null ? "" : club.city) + ClubExtnKt.statusSuffix(club, getContext()));

                return infoView;
            }
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return buildContents(marker);
        }
    }

    /**
     * Builds the suggestion cursor. It includes the _id column CursorAdapter needs, "place_id" for
     * the search listeners, and the two text columns the adapter binds.
     */
    public static class PredictionsTable
    {
        static Cursor toCursor(List<AutocompletePrediction> predictions)
        {
            MatrixCursor matrixCursor = new MatrixCursor(
                    new String[] {
                            BaseColumns._ID,
                            "place_id",
                            "name",
                            "details",
                            });
            int index = 0;
            for (AutocompletePrediction prediction: predictions) {
                // Row IDs count from 0 in prediction order. Passing null as the style returns
                // plain text.
                matrixCursor.addRow(new Object[] {
                        index++,
                        prediction.getPlaceId(),
                        prediction.getPrimaryText(null),
                        prediction.getSecondaryText(null)
                });
            }
            return matrixCursor;
        }
    }
}
