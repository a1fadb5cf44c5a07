/*
 * Lists clubs with their city, address and distance from the last known location, sorted by city
 * or by distance as chosen in a spinner. One club can be checked, and it is kept in step with a
 * map through an event bus. Clubs arrive through setClubs, which caches them in the shared memory
 * store under this class's name. onResume reuses that cache or posts a ReloadClubsEvent, and
 * onPause drops the cache once the activity is finishing. Row taps post a ClubSelectedEvent, while
 * marker taps and location changes arrive as bus events only while the fragment is resumed.
 */
package com.quanebex.app.prospects;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.store.MemoryDataStore;
import com.quanebex.app.ui.framework.BindViewFragment;
import com.quanebex.app.utils.Distance;
import com.quanebex.app.utils.kotlin.ClubExtnKt;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ClubsFragment extends BindViewFragment {

    @Inject Bus bus;
    @Inject UserSession userSession;
    @Inject MemoryDataStore<String, Object> dataStore;

    /**
     * Compared with the "state" argument in onCreateView; a different non-empty value clears the
     * old rows.
     */
    String state;
    /**
     * Row height in pixels from the theme's listPreferredItemHeight, used to center a row; it
     * stays 0 if the attribute does not resolve.
     */
    int itemHeight;

    @BindView(R.id.lst)
    ListView listView;

    @BindView(R.id.sort_spinner)
    Spinner sortSpinner;

    @BindView(R.id.emptyView)
    View emptyView;

    ClubsAdapter adapter;
    Location location;

    ArrayList<Club> clubs;
    /**
     * Id of the checked club; it is re-applied after each sort so that the check follows the club
     * to its new row.
     */
    String selectedClubId;

    private Comparator<Club> defaultComparator = (object1, object2) -> compareByCity(object1, object2);

    /**
     * Clubs without a city sort after those with one. For example "Boston", null, "Austin" becomes
     * Austin, Boston, null. String.compareTo is case-sensitive, so uppercase letters order before
     * lowercase ones.
     */
    private static int compareByCity(Club c1, Club c2) {
        if (c1.city == null && c2.city == null) {
            return 0;
        }
        else if (c1.city == null) {
            return 1;
        }
        else if (c2.city == null) {
            return -1;
        }

        return c1.city.compareTo(c2.city);
    }

    /**
     * Nearest first, by straight-line distance in meters from the current location; until a
     * location arrives it falls back to city order.
     */
    private Comparator<Club> distanceComparator = new Comparator<Club>() {
        @Override
        public int compare(Club c1, Club c2) {
            if (location != null) {
                float[] d1 = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), c1.latitude, c1.longitude, d1);
                float[] d2 = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), c2.latitude, c2.longitude, d2);

                return Float.compare(d1[0], d2[0]);
            }
            return defaultComparator.compare(c1, c2);
        }
    };

    private void centerItem(int position) {
        if (listView != null) {
            // For a 1000 px list and 120 px rows the offset is 500 - 60 = 440, which places the
            // row's center at 500, the middle of the list.
            int offsetFromTop = listView.getHeight() / 2 - itemHeight / 2;
            listView.setSelectionFromTop(position, offsetFromTop);
        }
    }

    /**
     * Picks the comparator by matching the spinner's selected text against the two label strings,
     * so the spinner entries must equal those strings exactly. If neither label matches, nothing
     * is re-sorted.
     */
    private void applySort() {
        String sortByDefault = getString(R.string.club_sort_by_city_label);
        String sortByNearest = getString(R.string.club_sort_by_distance_label);

        Comparator<Club> comparator = null;
        String selected = (String)sortSpinner.getSelectedItem();
        if (sortByDefault.equals(selected)) {
            comparator = defaultComparator;
        }
        else if (sortByNearest.equals(selected)) {
            comparator = distanceComparator;
        }
        if (comparator != null) {
            adapter.sort(comparator);
            adapter.notifyDataSetChanged();
            if (selectedClubId != null) {
                // Re-selects without animation, because the checked club has probably moved to a
                // different row.
                selectClub(selectedClubId, false);
            }
        }
    }

    public void setClubs(List<Club> clubs) {
        // Store the club objects
        String className = this.getClass().getName();
        // The caller's list is cached under the class name so that onResume can refill the list
        // after a pause without asking for a reload.
        dataStore.set(className, clubs);

        // The empty view is set only once; after that the ListView shows it by itself whenever the
        // adapter is empty.
        if (listView.getEmptyView() == null) {
            listView.setEmptyView(emptyView);
        }

        // Feed the adapter the array
        adapter.clear();
        if (clubs != null) {
            adapter.addAll(clubs);
            applySort();
        }

        // A separate copy, so later changes to the caller's list do not affect this field.
        this.clubs = clubs == null ? null : new ArrayList<>(clubs);
    }

    /**
     * Finds the club's row, scrolls it to the middle and checks it. An id that is null or not
     * found clears the selection instead.
     */
    public void selectClub(String id, boolean smoothScrollToPosition) {
        if (listView == null) {
            return;
        }
        int position = adapter.indexOfClub(id);
        if (position >= 0) {
            if (smoothScrollToPosition) {
                int offsetFromTop = listView.getHeight() / 2 - itemHeight / 2;
                listView.smoothScrollToPositionFromTop(position, offsetFromTop);
            }
            else {
                // Posted so that centering runs after the list has laid out its current rows and
                // its height is known.
                listView.post(() -> centerItem(position));
            }
            listView.setItemChecked(position, true);
            selectedClubId = id;
        }
        else {
            selectedClubId = null;
            listView.clearChoices();
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onClubMarkerTapEvent(ClubMapFragment.ClubMarkerSelectedEvent event) {
        // Deselecting a marker passes null, which clears the checked row.
        selectClub(event.selected ? event.club.id : null, true);
    }

    @OnItemClick
    public void onListItemClick(View view, int position) {
        Club club = adapter.getItem(position);
        // Recorded here so that later sorts and a recreation keep this club selected.
        selectedClubId = club.id;

        bus.post(new ClubSelectedEvent(club, view));
    }

    @Subscribe
    public void onLocationChangeEvent(ClubMapActivity.LocationChangeEvent event) {
        // Only stored here: rows pick up the new distance when they are next drawn, and the
        // distance sort uses it the next time applySort runs.
        location = event.getLocation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onResume, which uses the injected bus and data store.
        App.getLegacyAppComponent(getActivity()).injectClubsFragment(this);

        TypedValue value = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, value, true)) {
            // getDimension converts the theme value into pixels for this display.
            itemHeight = (int)value.getDimension(getResources().getDisplayMetrics());
        }

        if (savedInstanceState != null) {
            state = savedInstanceState.getString("state");
            selectedClubId = savedInstanceState.getString("selected_club_id");
            location = savedInstanceState.getParcelable("gps_location");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater.inflate(R.layout.layout_clubs_fragment, container, false));
        setHasOptionsMenu(true);

        // Check for a change of state
        Bundle args = getArguments();
        if (args != null && args.containsKey("state")) {
            String state = args.getString("state");
            if (!TextUtils.isEmpty(state) && !state.equals(this.state)) {
                // The adapter is still null the first time a view is created.
                if (adapter != null) {
                    adapter.clear();
                }
                this.state = state;
            }
        }

        // The new adapter starts empty and is filled by setClubs, either from the cache in
        // onResume or after a reload.
        adapter = new ClubsAdapter(getActivity());
        listView.setAdapter(adapter);

        if (savedInstanceState != null) {
            // The spinner's selection listener then calls onSortItemSelected, which re-applies the
            // restored sort.
            sortSpinner.setSelection(savedInstanceState.getInt("selected_sort_item", 0));
        }

        return view;
    }

    @OnItemSelected
    public void onSortItemSelected(int position) {
        applySort();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so bus events reach this fragment only while
        // it is resumed.
        bus.unregister(this);

        // The cache is dropped only when the activity is really finishing, so a rotation can still
        // reuse it.
        if (getActivity().isFinishing()) {
            dataStore.remove(this.getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);

        // Reuse the cached clubs if present, otherwise ask for a reload
        String className = this.getClass().getName();
        // blockingGet waits on the calling thread until the store answers.
        Object object = dataStore.get(className).blockingGet();
        if (object != null) {
            setClubs((ArrayList<Club>) object);
        }
        else {
            // Asks listeners on the bus to load clubs; the list stays empty until setClubs is
            // called.
            bus.post(new ReloadClubsEvent());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys match the ones read back in onCreate and onCreateView.
        outState.putString("state", state);
        outState.putString("selected_club_id", selectedClubId);
        outState.putParcelable("gps_location", location);
        outState.putInt("selected_sort_item", sortSpinner.getSelectedItemPosition());
    }

    /**
     * An inner class so that getView can read the fragment's location and userSession.
     */
    class ClubsAdapter extends ArrayAdapter<Club> {
        private LayoutInflater inflater;

        public ClubsAdapter(Context context) {
            super(context, R.layout.list_item_club);

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Linear scan by id that returns the first matching row, or -1 for a null id or an id that
         * is not present.
         */
        public int indexOfClub(String id) {
            if (id != null) {
                for (int i = 0; i < getCount(); i++) {
                    Club club = getItem(i);
                    if (id.equals(club.id)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Club club = getItem(position);

            // Reuses a recycled row when the list offers one and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_club, parent, false);
            }

            TextView clubCity     = convertView.findViewById(R.id.city);
            TextView clubAddress1 = convertView.findViewById(R.id.address1);
            TextView clubDistance = convertView.findViewById(R.id.distance);

            // Set the text on the inflated view
            clubCity.setText((club.city == null ? "" : club.city) + ClubExtnKt.statusSuffix(club, getContext()));
            clubAddress1.setText(club.address1);

            if (location != null) {
                // The distance is formatted in the units chosen in the user's session.
                clubDistance.setText(new Distance(location, club.getLocation()).format(getContext(), userSession.getUnits()));
            }

            return convertView;
        }

    }

    /**
     * Carries the tapped row view along with the club, so that subscribers can refer to the row
     * that was tapped.
     */
    public static class ClubSelectedEvent {
        public Club club;
        public View view;

        public ClubSelectedEvent(Club club, View view) {
            this.club = club;
            this.view = view;
        }

    }

    public static class ReloadClubsEvent {
    }
}
