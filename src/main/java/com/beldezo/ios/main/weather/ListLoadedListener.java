/*
 * Callback run on the main thread after each search has refilled the city list.
 */
package com.beldezo.ios.main.weather;

/** Told when the search results are shown. */
public interface ListLoadedListener {
    void onListLoaded();
}
