/*
 * Callback that receives the OWMLocation of the row the user tapped.
 */
package com.beldezo.ios.main.weather;

/** Told when a city of the search list is tapped. */
public interface LocationChosenListener {
    void onLocationChosen(OWMLocation location);
}
