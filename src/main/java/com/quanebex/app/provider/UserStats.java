/*
 * Maps rows of the stats table to Stats models and back, reading and writing only the last fitness
 * date. queryByUser selects a user's row by the user_id column. The Field enum supplies the column
 * names in both directions.
 */
package com.quanebex.app.provider;

import android.content.ContentValues;

import com.quanebex.app.api.models.Stats;
import com.quanebex.app.api.models.User;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;
import com.quanebex.app.sql.Query;

public class UserStats extends AnytimeContract<Stats> {

    UserStats() {
        super("stats", Field.values());
    }

    @Override
    protected Stats.Builder createBuilder(AliasCursor aliasCursor) {
        return new Stats.Builder()
                .setLastFitnessDateAt(aliasCursor.getDateTime(Field.LAST_FITNESS_DATE_AT.column()));
    }

    public Query queryByUser(User user) {
        return new Query(
                getBaseUri(),
                getProjection(),
                Field.USER_ID.column() + "=?",
                new String[]{String.valueOf(user.id)},
                null);
    }

    /**
     * Only the last fitness date goes into the values; user_id and _id are left out.
     */
    public ContentValues toContentValues(Stats stats) {
        ContentValuesBuilder builder = new ContentValuesBuilder()
                .putDateTime(Field.LAST_FITNESS_DATE_AT.column(), stats.lastFitnessDateAt);
        return builder.build();
    }

    public enum Field implements AnytimeContract.Column {
        _ID("_id"),
        USER_ID("user_id"),
        LAST_FITNESS_DATE_AT("last_fitness_date_received_at");

        String column;

        Field(String column) {
            this.column = column;
        }

        @Override
        public String column() {
            return column;
        }
    }
}
