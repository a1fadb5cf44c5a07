package com.quanebex.app.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanebex.app.R;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Retrieves the pre-defined list of world time-zones with their localised display names.
 */
public class TimeZoneUtils {
	// stores the time zones keyed by their lower-case id so they can be efficiently looked up
	private final Map<String, TimeZoneWrapper> timeZoneMap;
	private final SimpleDateFormat zoneNameFormat;
	private static volatile TimeZoneUtils instance;

	private TimeZoneUtils(Context context) {
		timeZoneMap = buildTimeZoneMap(context);
		zoneNameFormat = new SimpleDateFormat("ZZZZ", Locale.getDefault());
	}

	private Map<String, TimeZoneWrapper> buildTimeZoneMap(Context context) {
		Map<String, TimeZoneWrapper> zoneMap = new HashMap<>();
		String[] zoneIds = context.getResources().getStringArray(R.array.time_zone_values);
		String[] zoneNames = context.getResources().getStringArray(R.array.time_zone_names);
		// The two arrays are paired by index, so time_zone_names needs an entry at every index of
		// time_zone_values.
		for(int i = 0; i < zoneIds.length; i++) {
			TimeZone tz = TimeZone.getTimeZone(zoneIds[i]);
			if(!TextUtils.isEmpty(zoneIds[i]) && tz != null) {
				// Entries with empty ids are skipped. Keys are lower-cased so that findTimeZone
				// ignores case, and a repeated id replaces the earlier entry.
				zoneMap.put(zoneIds[i].toLowerCase(), new TimeZoneWrapper(zoneIds[i], zoneNames[i]));
			}
		}
		return zoneMap;
	}

	public static TimeZoneUtils getInstance(Context context) {
		// With double-checked locking, the volatile field lets other threads see only a fully
		// built instance. Only the context from the first call is ever used.
		if(instance == null) {
			synchronized(TimeZoneUtils.class) {
				if(instance == null) {
					instance = new TimeZoneUtils(context);
				}
			}
		}
		return instance;
	}

	/**
	 * @return the {@link TimeZoneUtils.TimeZoneWrapper}, that matches the given time zone Id
	 * or null if there is no match.
	 */
	@Nullable
	public TimeZoneWrapper findTimeZone(String zoneId) {
		if(TextUtils.isEmpty(zoneId)) {
			return null;
		}
		return timeZoneMap.get(zoneId.toLowerCase());
	}

	public String formatTimeInZone(String zoneId) {
		// TimeZone.getTimeZone falls back to GMT for an unknown id, so an unknown id is formatted
		// as GMT.
		zoneNameFormat.setTimeZone(TimeZone.getTimeZone(zoneId));
		Date now = new Date();
		return zoneNameFormat.format(now);
	}

	public Collection<TimeZoneWrapper> getAllTimeZones() {
		// This returns the map's live values view. Its order follows the HashMap, not the resource
		// arrays.
		return timeZoneMap.values();
	}

	/**
	 * Lightweight wrapper for a {@link TimeZone} with an Id and localised display name.
	 */
	public static class TimeZoneWrapper {
		public final String id;
		public final String displayName;

		public TimeZoneWrapper(String id, String displayName) {
			this.id = id;
			this.displayName = displayName;
		}
	}
}
