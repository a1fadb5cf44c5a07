/*
 * Shows every time zone sorted by display name, narrows the list through a search field in the
 * action bar, and returns the picked zone's id to the caller. The sorted master list is built once
 * in onCreate; each change to the query filters it into a list for the adapter. The search text
 * survives recreation: onSaveInstanceState stores it under FILTER, and onCreate reads it back.
 * initSearchView then expands the search and replays the query when the options menu is built.
 */
package com.quanebex.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.quanebex.app.App;
import com.vi.datasdk.R;
import com.quanebex.app.UserAutoUpdateBaseActivity;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.utils.TimeZoneUtils;
import com.quanebex.app.widget.adapter.TimeZoneAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@AnalyticsScreen("Select Time Zone")
public class SelectTimeZoneActivity extends UserAutoUpdateBaseActivity {

    @BindView(R.id.list)
    ListView timeZoneList;

    /**
     * The sorted master list. Filtering never changes it, and an empty query hands this same list
     * back to the adapter.
     */
    private List<TimeZoneUtils.TimeZoneWrapper> timeZones;
    private TimeZoneAdapter adapter;
    private SearchView searchView;
    /**
     * Query restored from saved state. It is null on a fresh start and is only used once the menu
     * builds the search view.
     */
    private String filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getLegacyAppComponent(this).injectSelectTimeZoneActivity(this);
        setContentView(R.layout.activity_select_timezone);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Copied into a new ArrayList so that sorting never reorders the list TimeZoneUtils
        // returned.
        timeZones = new ArrayList<TimeZoneUtils.TimeZoneWrapper>(TimeZoneUtils
                .getInstance(this).getAllTimeZones());

        Collections.sort(timeZones, new TimeZoneComparator());

        adapter = new TimeZoneAdapter(this, timeZones);
        timeZoneList.setAdapter(adapter);

        // Only the filter is restored; the time zone list is rebuilt on every creation.
        if(null != savedInstanceState) {
            filter = savedInstanceState.getString("FILTER");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.menu_search);

        if (searchItem != null ) {
            initSearchView(searchItem);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(null != searchView) {
            // The query is saved only after the menu has created the search view; otherwise no
            // FILTER key is written.
            outState.putString("FILTER", searchView.getQuery().toString());
        }
    }

    private void initSearchView(final MenuItem item) {
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search_timezones));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The text is trimmed first, so " lon " filters the same as "lon".
                adapter.setItems(filterTimeZones(newText.trim()));
                return true;
            }
        });

        // Restore a filter saved before a configuration change
        if(!TextUtils.isEmpty(filter)) {
            item.expandActionView();
            // Setting the query fires the text-change listener, which filters the adapter; passing
            // true also submits it.
            searchView.setQuery(filter, true);
        }
    }

    private List<TimeZoneUtils.TimeZoneWrapper> filterTimeZones(String filter) {
        if(TextUtils.isEmpty(filter))
            return timeZones;

        // Matching is a case-insensitive substring test. For example, "york" matches any zone
        // whose display name contains "York". Zones with an empty display name never match.
        filter = filter.toLowerCase();
        List<TimeZoneUtils.TimeZoneWrapper> matches = new ArrayList<>();
        for (TimeZoneUtils.TimeZoneWrapper tzw: timeZones) {
            if(!TextUtils.isEmpty(tzw.displayName) && tzw.displayName.toLowerCase().contains(filter))
                matches.add(tzw);
        }

        return matches;
    }

    @OnItemClick
    public void onTimzeZoneItemClick(int position) {
        Intent intent = new Intent();
        // The chosen zone's id goes back under TIMEZONE_ID with RESULT_OK, and the activity closes
        // at once.
        intent.putExtra("TIMEZONE_ID", adapter.getItem(position).id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private class TimeZoneComparator implements Comparator<TimeZoneUtils.TimeZoneWrapper> {
        @Override
        public int compare(TimeZoneUtils.TimeZoneWrapper lhs, TimeZoneUtils.TimeZoneWrapper rhs) {
            // Orders by display name with String.compareTo, so upper-case letters sort before
            // lower-case ones. Pairs where either side is null or has no name compare as equal.
            if (lhs != null && rhs != null && !TextUtils.isEmpty(lhs.displayName) && !TextUtils.isEmpty(rhs.displayName)) {
                return lhs.displayName.compareTo(rhs.displayName);
            }
        return 0;
        }
    }
}
