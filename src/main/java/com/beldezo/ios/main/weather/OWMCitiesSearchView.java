/*
 * Each edit of the text field notifies the text listener and then starts a SearchTask with the
 * trimmed, lower-cased text. The task scans the whole city file on a background thread; back on
 * the main thread it replaces the adapter's contents and notifies the list listener. Tapping a row
 * passes that row's OWMLocation to the location listener. All three listeners are called without
 * null checks, so they must be set before the user types or taps.
 */
package com.beldezo.ios.main.weather;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ios.iphone.lockscreen.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * City search: a text field over a list. From two letters, cities whose names start with the text
 * are looked up in assets/cities.csv (id,name,country) in the background.
 */
public class OWMCitiesSearchView extends LinearLayout implements TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Holds the current results; the ListView shows each item through OWMLocation.toString.
     */
    final ArrayAdapter<OWMLocation> adapter;
    LocationChosenListener locationChosenListener;
    ListLoadedListener listLoadedListener;
    TextChangedListener textChangedListener;

    public OWMCitiesSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setHint(R.string.search_location_title);
        editText.addTextChangedListener(this);
        addView(editText);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addView(listView);
    }

    public void setOnLocationChosenListener(LocationChosenListener listener) {
        locationChosenListener = listener;
    }

    public void setOnListLoadedListener(ListLoadedListener listener) {
        listLoadedListener = listener;
    }

    public void setOnTextChangedListener(TextChangedListener listener) {
        textChangedListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        textChangedListener.onTextChanged();
        // Locale.ROOT keeps lower-casing independent of the device language, matching the
        // lower-cased city names that the task compares against.
        new SearchTask().execute(s.toString().trim().toLowerCase(Locale.ROOT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        locationChosenListener.onLocationChosen(adapter.getItem(position));
    }

    /** Reads the city file off the main thread; tasks run one after another, so the last wins. */
    class SearchTask extends AsyncTask<String, Void, List<OWMLocation>> {
        @Override
        protected List<OWMLocation> doInBackground(String... text) {
            List<OWMLocation> found = new ArrayList<>();
            // With fewer than two characters the empty list is still posted, which clears earlier
            // results, for example after deleting back to one letter.
            if (text[0].length() < 2) {
                return found;
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getContext().getAssets().open("cities.csv")))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    String[] city = line.split(",");
                    // Only the name field is compared, and only as a prefix, so "don" does not
                    // find London.
                    if (city[1].toLowerCase(Locale.ROOT).startsWith(text[0])) {
                        found.add(new OWMLocation(Integer.parseInt(city[0]), city[1] + ", " + city[2]));
                    }
                }
            } catch (IOException e) {
                // The file ships with the app; an unreadable one gives an empty list.
            }
            return found;
        }

        @Override
        protected void onPostExecute(List<OWMLocation> locations) {
            // Clearing before adding means the list always shows exactly this task's results.
            adapter.clear();
            adapter.addAll(locations);
            listLoadedListener.onListLoaded();
        }
    }
}
