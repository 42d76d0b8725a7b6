/*
 * Parameterless callback; OWMCitiesSearchView calls it on each edit, just before it starts a
 * search task.
 */
package com.beldezo.ios.main.weather;

/** Told when the search text changes, before the search runs. */
public interface TextChangedListener {
    void onTextChanged();
}
