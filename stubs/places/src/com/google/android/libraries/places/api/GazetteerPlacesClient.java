// Stand-in for the Google Places SDK for Android, which can't be used here: only 6.x is served, and it
// needs Compose, material3 and a newer Kotlin, and its resources fail aapt 10. Answers come from a
// small built-in gazetteer of cities instead of the Places web service.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers from a fixed list of cities. A city matches when every word of the query starts a word
 * of "name, region" (case and accents ignored). Cities whose name starts with the whole query
 * come first; then, with a location bias, the nearest to the bias centre; then by name. At most
 * five predictions are returned. Place ids are slugs of the full text, e.g. "portland-or-usa".
 */
final class GazetteerPlacesClient implements PlacesClient {

    private static final int MAX_PREDICTIONS = 5;
    private static final double KM_PER_DEGREE = 111.32;
    private static final double EARTH_RADIUS_KM = 6371.0;

    private static final class City {
        final String name;
        final String region;
        final double lat;
        final double lng;
        /** Half the side of the viewport square, in km. */
        final double halfSizeKm;
        final String id;

        City(String name, String region, double lat, double lng, double halfSizeKm) {
            this.name = name;
            this.region = region;
            this.lat = lat;
            this.lng = lng;
            this.halfSizeKm = halfSizeKm;
            this.id = normalize(fullText()).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        }

        String fullText() {
            return name + ", " + region;
        }

        LatLngBounds viewport() {
            double dLat = halfSizeKm / KM_PER_DEGREE;
            double dLng = halfSizeKm / (KM_PER_DEGREE * Math.cos(Math.toRadians(lat)));
            return new LatLngBounds(new LatLng(lat - dLat, lng - dLng), new LatLng(lat + dLat, lng + dLng));
        }
    }

    private static final City[] CITIES = {
            new City("New York", "NY, USA", 40.7128, -74.0060, 25),
            new City("Los Angeles", "CA, USA", 34.0522, -118.2437, 35),
            new City("Chicago", "IL, USA", 41.8781, -87.6298, 22),
            new City("Houston", "TX, USA", 29.7604, -95.3698, 30),
            new City("Phoenix", "AZ, USA", 33.4484, -112.0740, 30),
            new City("Philadelphia", "PA, USA", 39.9526, -75.1652, 15),
            new City("San Antonio", "TX, USA", 29.4241, -98.4936, 25),
            new City("San Diego", "CA, USA", 32.7157, -117.1611, 20),
            new City("Dallas", "TX, USA", 32.7767, -96.7970, 22),
            new City("Austin", "TX, USA", 30.2672, -97.7431, 18),
            new City("San Francisco", "CA, USA", 37.7749, -122.4194, 8),
            new City("Seattle", "WA, USA", 47.6062, -122.3321, 12),
            new City("Portland", "OR, USA", 45.5152, -122.6784, 12),
            new City("Portland", "ME, USA", 43.6591, -70.2568, 6),
            new City("Denver", "CO, USA", 39.7392, -104.9903, 15),
            new City("Las Vegas", "NV, USA", 36.1699, -115.1398, 15),
            new City("Minneapolis", "MN, USA", 44.9778, -93.2650, 10),
            new City("Saint Paul", "MN, USA", 44.9537, -93.0900, 10),
            new City("Boston", "MA, USA", 42.3601, -71.0589, 10),
            new City("Atlanta", "GA, USA", 33.7490, -84.3880, 15),
            new City("Nashville", "TN, USA", 36.1627, -86.7816, 18),
            new City("Miami", "FL, USA", 25.7617, -80.1918, 10),
            new City("Orlando", "FL, USA", 28.5383, -81.3792, 12),
            new City("Springfield", "IL, USA", 39.7817, -89.6501, 8),
            new City("Springfield", "MA, USA", 42.1015, -72.5898, 7),
            new City("Springfield", "MO, USA", 37.2090, -93.2923, 10),
            new City("Toronto", "ON, Canada", 43.6532, -79.3832, 20),
            new City("London", "ON, Canada", 42.9849, -81.2453, 10),
            new City("Montreal", "QC, Canada", 45.5017, -73.5673, 15),
            new City("Vancouver", "BC, Canada", 49.2827, -123.1207, 10),
            new City("Mexico City", "CDMX, Mexico", 19.4326, -99.1332, 25),
            new City("London", "UK", 51.5074, -0.1278, 25),
            new City("Manchester", "UK", 53.4808, -2.2426, 10),
            new City("Dublin", "Ireland", 53.3498, -6.2603, 10),
            new City("Amsterdam", "Netherlands", 52.3676, 4.9041, 10),
            new City("Paris", "France", 48.8566, 2.3522, 10),
            new City("Berlin", "Germany", 52.5200, 13.4050, 20),
            new City("Madrid", "Spain", 40.4168, -3.7038, 15),
            new City("Barcelona", "Spain", 41.3874, 2.1686, 10),
            new City("São Paulo", "SP, Brazil", -23.5505, -46.6333, 30),
            new City("Cape Town", "South Africa", -33.9249, 18.4241, 20),
            new City("Mumbai", "India", 19.0760, 72.8777, 20),
            new City("Singapore", "Singapore", 1.3521, 103.8198, 20),
            new City("Hong Kong", "Hong Kong", 22.3193, 114.1694, 20),
            new City("Taipei", "Taiwan", 25.0330, 121.5654, 12),
            new City("Tokyo", "Japan", 35.6762, 139.6503, 30),
            new City("Sydney", "NSW, Australia", -33.8688, 151.2093, 30),
            new City("Melbourne", "VIC, Australia", -37.8136, 144.9631, 30),
            new City("Brisbane", "QLD, Australia", -27.4698, 153.0251, 20),
            new City("Perth", "WA, Australia", -31.9505, 115.8605, 20),
            new City("Auckland", "New Zealand", -36.8485, 174.7633, 20),
    };

    /**
     * Unlike the Places SDK, which sends the query to the Places web service and completes its
     * task later, this searches CITIES alone and returns a task that is already complete, so
     * listeners run at once; of the request it reads only the query and the location bias.
     */
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        final String query = normalize(request.getQuery()).trim();
        final String[] queryWords = words(query);
        List<City> matches = new ArrayList<>();
        if (queryWords.length > 0) {
            for (City city : CITIES) {
                if (matchesAll(queryWords, words(normalize(city.fullText())))) {
                    matches.add(city);
                }
            }
        }

        // Only a RectangularBounds bias is used, and only its centre, to order matches that the
        // query already chose; any other LocationBias gives null here and has no effect, and a
        // bias never adds or removes a match.
        final LatLng biasCentre = centreOf(request.getLocationBias());
        final String queryKey = String.join(" ", queryWords);
        Collections.sort(matches, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                int byPrefix = Boolean.compare(!nameStartsWith(a, queryKey), !nameStartsWith(b, queryKey));
                if (byPrefix != 0) {
                    return byPrefix;
                }
                if (biasCentre != null) {
                    int byDistance = Double.compare(distanceKm(biasCentre, a.lat, a.lng),
                            distanceKm(biasCentre, b.lat, b.lng));
                    if (byDistance != 0) {
                        return byDistance;
                    }
                }
                return a.fullText().compareTo(b.fullText());
            }
        });

        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (City city : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
            predictions.add(AutocompletePrediction.builder(city.id)
                    .setPrimaryText(city.name)
                    .setSecondaryText(city.region)
                    .setFullText(city.fullText())
                    .build());
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (City city : CITIES) {
            if (city.id.equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                Place place = Place.builder()
                        .setId(fields.contains(Place.Field.ID) ? city.id : null)
                        .setName(fields.contains(Place.Field.NAME) ? city.name : null)
                        .setLatLng(fields.contains(Place.Field.LAT_LNG) ? new LatLng(city.lat, city.lng) : null)
                        .setViewport(fields.contains(Place.Field.VIEWPORT) ? city.viewport() : null)
                        .build();
                return Tasks.forResult(FetchPlaceResponse.newInstance(place));
            }
        }
        // An unknown id fails the task with an ApiException whose status code is
        // CommonStatusCodes.ERROR; the message starts with "NOT_FOUND".
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    /** Lower case without accents, so "sao" finds "São Paulo". */
    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}+", "")
                .toLowerCase(Locale.ROOT);
    }

    private static String[] words(String normalized) {
        String trimmed = normalized.replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split(" ");
    }

    private static boolean matchesAll(String[] queryWords, String[] placeWords) {
        for (String q : queryWords) {
            boolean found = false;
            for (String w : placeWords) {
                if (w.startsWith(q)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static boolean nameStartsWith(City city, String queryKey) {
        return String.join(" ", words(normalize(city.name))).startsWith(queryKey);
    }

    private static LatLng centreOf(LocationBias bias) {
        if (!(bias instanceof RectangularBounds)) {
            return null;
        }
        RectangularBounds bounds = (RectangularBounds) bias;
        return new LatLng((bounds.getSouthwest().latitude + bounds.getNortheast().latitude) / 2,
                (bounds.getSouthwest().longitude + bounds.getNortheast().longitude) / 2);
    }

    /** Great-circle distance. */
    private static double distanceKm(LatLng from, double lat, double lng) {
        double dLat = Math.toRadians(lat - from.latitude);
        double dLng = Math.toRadians(lng - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
