/*
 * Lets the user search for a city and pick it as the weather location. The search view reports
 * typing, list loading and the chosen city back to this activity. The activity shows a spinner
 * while results load and hides it when the list arrives. Choosing a city stores its id in the
 * weather client, asks for a fresh update, and returns RESULT_OK to the caller. With no connected
 * network, a dialog offers to open Wi-Fi settings.
 */
package com.beldezo.ios.main.ui.settings.weather;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hexati.owm.service.OpenWeatherMapClient;
import com.ios.iphone.lockscreen.R;
import com.beldezo.ios.main.weather.OWMCitiesSearchView;
import com.beldezo.ios.main.weather.OWMLocation;
import com.beldezo.ios.main.weather.LocationChosenListener;
import com.beldezo.ios.main.weather.TextChangedListener;
import com.beldezo.ios.main.weather.ListLoadedListener;

public class SearchLocationActivity
        extends AppCompatActivity
        implements LocationChosenListener, TextChangedListener, ListLoadedListener {

    protected OWMCitiesSearchView searchView;
    protected ProgressBar progressBar;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);

        setupToolbar();

        searchView = (OWMCitiesSearchView) findViewById(R.id.weather_cities_search_view);
        progressBar = (ProgressBar) findViewById(R.id.loading_spinner);

        searchView.setOnLocationChosenListener(this);
        searchView.setOnListLoadedListener(this);
        searchView.setOnTextChangedListener(this);

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so both a missing and a
        // disconnected network show the dialog. The search screen still opens behind it.
        if (networkInfo == null || !networkInfo.isConnected()) {
            new MaterialDialog.Builder(this)
                    .autoDismiss(true)
                    .content(R.string.turn_on_wifi)
                    .positiveText(R.string.open_wifi_settings)
                    .callback(new WifiSettingsButtonCallback(this))
                    .build()
                    .show();
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow backs out like the back key, leaving RESULT_CANCELED.
        finish();
        return true;
    }

    @Override
    public void onLocationChosen(OWMLocation location) {
        Log.e("SearchLocationAcrivity", "onLocationChosen");
        // The numeric city id is stored as its decimal string.
        OpenWeatherMapClient.get().setLocationId(String.valueOf(location.getId()));
        OpenWeatherMapClient.get().requestWeatherUpdate();
        // WeatherActivity reads RESULT_OK for request 6969 to keep the custom-location switch on.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTextChanged() {
        Log.e("SearchLocationAcrivity", "onTextChanged");
        // The spinner appears on every text change and stays until onListLoaded hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onListLoaded() {
        Log.e("SearchLocationAcrivity", "onListLoadedListener");
        progressBar.setVisibility(View.GONE);
    }
}
