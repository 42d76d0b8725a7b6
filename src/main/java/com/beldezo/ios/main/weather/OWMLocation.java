package com.beldezo.ios.main.weather;

/**
 * A city of the search list with its OpenWeatherMap id.
 */
public class OWMLocation {

    private final int id;
    private final String name, country;

    public OWMLocation(int id, String name, String country) {
        this.id = id;
        this.name = name;
        this.country = country;
    }

    public int getId() {
        return id;
    }

    /** The text the list shows, e.g. "London, GB". */
    @Override
    public String toString() {
        return name + ", " + country;
    }
}
