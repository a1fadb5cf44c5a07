// Stand-in for gson-jodatime, which no registry serves. Only what the app calls is here.
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.GsonBuilder;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public final class Converters {
    private Converters() {
    }

    /** Registers the Joda converters below on the builder and returns the same builder. */
    public static GsonBuilder registerAll(GsonBuilder builder) {
        return builder
                .registerTypeAdapter(DateTime.class, new DateTimeConverter())
                .registerTypeAdapter(LocalDate.class, new LocalDateConverter())
                .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeConverter());
    }
}
