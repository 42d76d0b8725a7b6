/*
 * Weather settings screen. One switch turns weather updates on or off, a button opens a
 * Celsius/Fahrenheit picker, and a second switch with its row controls a custom location picked in
 * SearchLocationActivity. Switch states are read from the OpenWeatherMapClient singleton when the
 * views are bound, and changes are written back to it. Helper listener classes in this package use
 * the package-private unitDialog and celsius fields and call setCustomLocationVisible. Results for
 * requests 1000 and 6969 return through onActivityResult to set the switches.
 */
package com.beldezo.ios.main.ui.settings.weather;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.hexati.owm.service.OpenWeatherMapClient;
import com.hexati.owm.service.WorkingConditionResolver;
import com.ios.iphone.lockscreen.R;
import com.beldezo.ios.main.util.AppPreferences;

public class WeatherActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    protected Toolbar       toolbar;
    protected SwitchCompat  enableSwitch;
    protected Button        enableButton, temperatureUnitsButton;
    protected RelativeLayout customLocationLayout;
    protected SwitchCompat   customLocationSwitch;
    /**
     * Holds the dialog currently shown so that TemperatureUnitDialogListener can dismiss it. It is
     * null until showUnitDialog first runs.
     */
    AlertDialog unitDialog;
    /**
     * True means Celsius. It is loaded from preferences in bindViews and changed by the unit
     * dialog listener.
     */
    boolean celsius = true;
    private boolean unitPreference = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);

        setupToolbar();
        bindViews();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_weather);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindViews() {
        enableSwitch = (SwitchCompat) findViewById(R.id.weather_activity_switch_checkbox);
        enableButton = (Button) findViewById(R.id.weather_activity_button_enable);
        temperatureUnitsButton = (Button) findViewById(R.id.weather_activity_temperature_units);
        customLocationLayout = (RelativeLayout) findViewById(R.id.weather_activity_set_custom_location_layout);

        customLocationSwitch = (SwitchCompat) findViewById(R.id.weather_activity_custom_location_switch);
        this.unitPreference = AppPreferences.getBoolean(getApplicationContext(), "com.hexati.horizontalswipelockscreen.temperaure.unit", true);
        // Defaults to Celsius when the key has never been written.
        celsius = AppPreferences.getBoolean(getApplicationContext(), "com.hexati.horizontalswipelockscreen.temperaure.unit", true);

        temperatureUnitsButton.setOnClickListener(this);
        enableButton.setOnClickListener(this);
        enableSwitch.setOnCheckedChangeListener(this);

        // The listener is attached first, so restoring a state that differs from the switch's
        // current one runs onCheckedChanged. That re-checks the working conditions and starts or
        // stops the client.
        enableSwitch.setChecked(OpenWeatherMapClient.get().isWeatherEnabled());

        customLocationLayout.setOnClickListener(this);
        boolean enabled = OpenWeatherMapClient.get().isCustomLocationEnabled();
        customLocationSwitch.setOnCheckedChangeListener(new CustomLocationSwitchListener(this));
        // If this turns the switch on, CustomLocationSwitchListener fires. A location is already
        // stored, so it skips the search and only shows the row.
        customLocationSwitch.setChecked(enabled);

        setCustomLocationVisible(enabled);
    }

    final void setCustomLocationVisible(boolean visible) {
        // INVISIBLE keeps the row's space in the layout, so nothing below it shifts.
        customLocationLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void showUnitDialog() {
        // Index 0 is °C and 1 is °F, the same order TemperatureUnitDialogListener expects.
        int checked = celsius ? 0 : 1;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] units = {"°C", "°F"};
        builder.setTitle(getResources().getString(R.string.weather_dialog_title));
        builder.setSingleChoiceItems(units, checked, new TemperatureUnitDialogListener(this));
        unitDialog = builder.show();
    }

    @OnClick(R.id.weather_activity_set_custom_location_layout)
    public void onCustomLocationButtonClicked() {
        // Request code 6969 lets onActivityResult set the custom-location switch from the outcome.
        startActivityForResult(new Intent(this, SearchLocationActivity.class), 6969);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weather_activity_button_enable:
                // Toggling the switch runs onCheckedChanged, so the button and the switch share
                // one path.
                enableSwitch.setChecked(!enableSwitch.isChecked());
                break;
            case R.id.weather_activity_temperature_units:
                showUnitDialog();
                break;
            case R.id.weather_activity_set_custom_location_layout:
                onCustomLocationButtonClicked();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is stored before the conditions are checked. A failed check sets the switch to
        // false, which does not re-enter here (the switch is still notifying), so false is stored
        // below.
        OpenWeatherMapClient.get().setWeatherEnabled(isChecked);

        if (isChecked) {
            // If the resolver reports the conditions are not met, the switch is turned back off
            // and the stored flag is reset.
            boolean conditionsMet = new WorkingConditionResolver(this).resolveConditions();

            if (conditionsMet) {
                OpenWeatherMapClient.get().start();
            } else {
                buttonView.setChecked(false);
                OpenWeatherMapClient.get().setWeatherEnabled(false);
            }
        } else {
            OpenWeatherMapClient.get().stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // On RESULT_OK for request 1000, the conditions are resolved again and the switch
                // is set to the outcome. If the state changes, this runs onCheckedChanged.
                boolean allow = new WorkingConditionResolver(this).resolveConditions();
                enableSwitch.setChecked(allow);
            } else if (requestCode == 6969) {
                // Setting the switch true fires CustomLocationSwitchListener. The location was
                // just stored, so it only makes the row visible.
                customLocationSwitch.setChecked(true);
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 6969) {
                // A cancelled search turns the switch off, and its listener then clears the
                // location and hides the row. If the switch is already off, no callback fires.
                customLocationSwitch.setChecked(false);
            }
        }
    }
}
