package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.Arrays;
import java.util.List;

/*
 * STAND-IN for the Google Places SDK for Android (not served; it calls Google's servers). It answers
 * predictions and place details from a small local gazetteer (Gazetteer.java) by what is typed.
 * Only the members the app calls.
 */

/** The places the stand-in knows: id, name, address, ISO country, kind, latitude, longitude. */
final class Gazetteer {

    static final class Entry {
        final String id;
        final String name;
        final String address;
        final String country;
        final TypeFilter kind;
        final double lat;
        final double lng;

        Entry(String id, String name, String address, String country, TypeFilter kind, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.country = country;
            this.kind = kind;
            this.lat = lat;
            this.lng = lng;
        }

        String fullText() {
            return name + ", " + address;
        }

        /** GEOCODE covers addresses and cities, as in the Places API. */
        boolean isA(TypeFilter filter) {
            if (filter == null || filter == kind) return true;
            return filter == TypeFilter.GEOCODE && (kind == TypeFilter.ADDRESS || kind == TypeFilter.CITIES || kind == TypeFilter.REGIONS);
        }
    }

    /**
     * Only these entries can ever be predicted or fetched, unlike the SDK, which searches Google's
     * place data on its servers; a place ID from the real service, which is none of these gz- ids,
     * makes fetchPlace here fail with NOT_FOUND.
     */
    static final List<Entry> ENTRIES = Arrays.asList(
            new Entry("gz-toronto", "Toronto", "ON, Canada", "CA", TypeFilter.CITIES, 43.6532, -79.3832),
            new Entry("gz-toronto-queen-st", "100 Queen St W", "Toronto, ON M5H 2N2, Canada", "CA", TypeFilter.ADDRESS, 43.6525, -79.3840),
            new Entry("gz-toronto-union", "Union Station", "65 Front St W, Toronto, ON, Canada", "CA", TypeFilter.ESTABLISHMENT, 43.6453, -79.3806),
            new Entry("gz-ottawa", "Ottawa", "ON, Canada", "CA", TypeFilter.CITIES, 45.4215, -75.6972),
            new Entry("gz-montreal", "Montreal", "QC, Canada", "CA", TypeFilter.CITIES, 45.5019, -73.5674),
            new Entry("gz-montreal-sherbrooke", "1000 Rue Sherbrooke O", "Montreal, QC H3A 3G4, Canada", "CA", TypeFilter.ADDRESS, 45.5040, -73.5760),
            new Entry("gz-montreal-central", "Gare Centrale", "895 Rue de la Gauchetiere O, Montreal, QC, Canada", "CA", TypeFilter.ESTABLISHMENT, 45.4999, -73.5664),
            new Entry("gz-laval", "Laval", "QC, Canada", "CA", TypeFilter.CITIES, 45.6066, -73.7124),
            new Entry("gz-longueuil", "Longueuil", "QC, Canada", "CA", TypeFilter.CITIES, 45.5312, -73.5181),
            new Entry("gz-vancouver", "Vancouver", "BC, Canada", "CA", TypeFilter.CITIES, 49.2827, -123.1207),
            new Entry("gz-calgary", "Calgary", "AB, Canada", "CA", TypeFilter.CITIES, 51.0447, -114.0719),
            new Entry("gz-ontario", "Ontario", "Canada", "CA", TypeFilter.REGIONS, 51.2538, -85.3232),
            new Entry("gz-new-york", "New York", "NY, USA", "US", TypeFilter.CITIES, 40.7128, -74.0060),
            new Entry("gz-new-york-5th-ave", "350 5th Ave", "New York, NY 10118, USA", "US", TypeFilter.ADDRESS, 40.7484, -73.9857),
            new Entry("gz-chicago", "Chicago", "IL, USA", "US", TypeFilter.CITIES, 41.8781, -87.6298),
            new Entry("gz-chicago-wacker", "233 S Wacker Dr", "Chicago, IL 60606, USA", "US", TypeFilter.ADDRESS, 41.8789, -87.6359),
            new Entry("gz-springfield", "Springfield", "IL, USA", "US", TypeFilter.CITIES, 39.7817, -89.6501),
            new Entry("gz-seattle", "Seattle", "WA, USA", "US", TypeFilter.CITIES, 47.6062, -122.3321),
            new Entry("gz-los-angeles", "Los Angeles", "CA, USA", "US", TypeFilter.CITIES, 34.0522, -118.2437),
            new Entry("gz-buffalo", "Buffalo", "NY, USA", "US", TypeFilter.CITIES, 42.8864, -78.8784),
            new Entry("gz-sydney", "Sydney", "NSW, Australia", "AU", TypeFilter.CITIES, -33.8688, 151.2093),
            new Entry("gz-melbourne", "Melbourne", "VIC, Australia", "AU", TypeFilter.CITIES, -37.8136, 144.9631)
    );

    private Gazetteer() {
    }

    static Entry byId(String id) {
        for (Entry e : ENTRIES) if (e.id.equals(id)) return e;
        return null;
    }
}
