package com.quanebex.app.utils;

import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 *
 * Helper for building selection clauses for
 * {@link android.database.sqlite.SQLiteDatabase#query(boolean, String, String[], String, String[], String, String, String, String)}
 */
public class SelectionBuilder {

	private String table = null;

	private Map<String, String> projectionMap = Maps.newHashMap();

	private StringBuilder selection = new StringBuilder();

    private ArrayList<String> selectionArgs = Lists.newArrayList();

	private String sortOrder = null;

    private String groupBy = null;

	/**
	 * Return selection string for the current state. Examples
	 * could be {@code column1 = 1}.
	 */
	public String getSelection() {
		return selection.toString();
	}

	/**
	 * Return selection arguments for the current state.
	 */
	public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[selectionArgs.size()]);
	}

	/**
	 * Append the given selection clause to the internal state. Each clause is
	 * surrounded with parenthesis and combined using {@code AND}.
	 */
	public SelectionBuilder where(String selection, String... selectionArgs) {
		// Arguments without a clause are rejected because they would have no placeholders to bind
		// to. An empty clause without arguments leaves the state unchanged.
		if (TextUtils.isEmpty(selection)) {
			if (selectionArgs != null && selectionArgs.length > 0) {
				throw new IllegalArgumentException(
						"Valid selection required when including arguments=");
			}

			// Shortcut when clause is empty
			return this;
		}

		if (this.selection.length() > 0) {
			this.selection.append(" AND ");
		}

		// Each clause is wrapped so its own OR cannot bind across the AND joins. For example,
		// where("a=?", "1").where("b=? OR c=?", "2", "3") gives "(a=?) AND (b=? OR c=?)" with args
		// [1, 2, 3].
		this.selection.append(WRAP_PARENTHESIS).append(selection).append(")");
		if (selectionArgs != null) {
            // Arguments are appended in call order, which matches the order of their placeholders
            // across clauses.
            Collections.addAll(this.selectionArgs, selectionArgs);
        }

		return this;
	}

    /**
     * Return descriptive string that reflects current internal state, which
     * may be useful for debugging.
     */
    @Override
    public String toString() {
        return String.format("SelectionBuilder[table=%s, selection=%s, selectionArgs="
                + "%sprojectionMap = %s ]", table, getSelection(),
                selectionArgs.toString(), projectionMap);
    }

	private static final String WRAP_PARENTHESIS = "(";

}
