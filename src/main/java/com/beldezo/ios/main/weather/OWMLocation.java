/*
 * Immutable city entry built by the search task, holding the numeric id from the city file and a
 * display name made of the city name and country.
 */
package com.beldezo.ios.main.weather;

/** A city of the search list with its OpenWeatherMap id. */
public class OWMLocation {
    private final int id;
    private final String name;

    OWMLocation(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /** The text the list shows, e.g. "London, GB". */
    @Override
    public String toString() {
        return name;
    }
}
