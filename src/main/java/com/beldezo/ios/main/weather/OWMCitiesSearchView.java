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

    final ArrayAdapter<OWMLocation> adapter;
    LocationChosenListener locationChosenListener;
    ListLoadedListener listLoadedListener;
    TextChangedListener textChangedListener;

    public OWMCitiesSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setHint(R.string.search_location_hint);
        editText.addTextChangedListener(this);
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textChangedListener != null) {
            textChangedListener.onTextChanged();
        }
        new SearchTask(this).execute(s.toString().trim().toLowerCase(Locale.ROOT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (locationChosenListener != null) {
            locationChosenListener.onLocationChosen(adapter.getItem(position));
        }
    }

    void showResults(List<OWMLocation> locations) {
        adapter.clear();
        adapter.addAll(locations);
        if (listLoadedListener != null) {
            listLoadedListener.onListLoaded();
        }
    }

    /** Reads the city file off the main thread; tasks run one after another, so the last wins. */
    static class SearchTask extends AsyncTask<String, Void, List<OWMLocation>> {

        final OWMCitiesSearchView view;
        final Context context;

        SearchTask(OWMCitiesSearchView view) {
            this.view = view;
            context = view.getContext().getApplicationContext();
        }

        @Override
        protected List<OWMLocation> doInBackground(String... text) {
            List<OWMLocation> found = new ArrayList<>();
            if (text[0].length() < 2) {
                return found;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("cities.csv"), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] city = line.split(",");
                    if (city.length == 3 && city[1].toLowerCase(Locale.ROOT).startsWith(text[0])) {
                        found.add(new OWMLocation(Integer.parseInt(city[0]), city[1], city[2]));
                    }
                }
            } catch (IOException e) {
                // An unreadable file gives an empty list.
            }
            return found;
        }

        @Override
        protected void onPostExecute(List<OWMLocation> locations) {
            view.showResults(locations);
        }
    }
}
