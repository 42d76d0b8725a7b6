package com.beldezo.ios.main.ui.settings.weather;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.Context.*;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.*;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldezo.ios.main.ui.settings.SettingsActivity;
import com.beldezo.ios.main.weather.OWMCitiesSearchView;
import com.hexati.lockscreentemplate.utils.LockscreenSettings;
import com.hexati.owm.service.OpenWeatherMapClient;
import com.ios.iphone.lockscreen.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Weather settings reached from the settings screen's weather row. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private OpenWeatherMapClient client;

    @Before
    public void setUp() {
        client = OpenWeatherMapClient.get();
        LockscreenSettings.setFirstRun(app, false);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private WeatherActivity openWeather() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.settings_weather).performClick();
        return Robolectric.buildActivity(WeatherActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private SearchLocationActivity openSearch(WeatherActivity weather, int clickedId) {
        weather.findViewById(clickedId).performClick();
        Intent intent = shadowOf(weather).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();
    }

    @Test
    public void enableNeedsWorkingConditions() {
        WeatherActivity weather = openWeather();
        SwitchCompat enable = weather.findViewById(R.id.weather_activity_switch_checkbox);
        View button = weather.findViewById(R.id.weather_activity_button_enable);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(ALARM_SERVICE));

        button.performClick();
        assertFalse(enable.isChecked() || client.isWeatherEnabled());
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(weather).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LOCATION_SERVICE)).setProviderEnabled(GPS_PROVIDER, true);
        enable.performClick();
        assertTrue(enable.isChecked() && client.isWeatherEnabled());
        assertNotNull(alarms.getNextScheduledAlarm());
        button.performClick();
        assertFalse(enable.isChecked() || client.isWeatherEnabled());
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void unitDialogStoresUnit() {
        openWeather().findViewById(R.id.weather_activity_temperature_units).performClick();
        ListView units = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(0, units.getCheckedItemPosition());
        units.performItemClick(null, 1, 1);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        openWeather().findViewById(R.id.weather_activity_temperature_units).performClick();
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void customLocationSearch() {
        WeatherActivity weather = openWeather();
        SwitchCompat custom = weather.findViewById(R.id.weather_activity_custom_location_switch);
        SearchLocationActivity search = openSearch(weather, R.id.weather_activity_custom_location_switch);
        OWMCitiesSearchView view = search.findViewById(R.id.weather_cities_search_view);
        ListView list = (ListView) view.getChildAt(1);

        ((EditText) view.getChildAt(0)).setText("Lo");
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.progressBar.getVisibility());
        assertEquals(2, list.getCount());
        assertEquals("London, GB", list.getItemAtPosition(0).toString());

        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("2643743", app.getSharedPreferences("com.hexati.owm", 0).getString("location_id", null));
        shadowOf(weather).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), null);
        assertTrue(custom.isChecked() && client.isCustomLocationEnabled());

        search = openSearch(weather, R.id.weather_activity_set_custom_location_layout);
        search.onBackPressed();
        shadowOf(weather).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), null);
        assertFalse(custom.isChecked() || client.isCustomLocationEnabled());
    }

    @Test
    public void offlineSearchOffersWifiSettings() {
        WeatherActivity weather = openWeather();
        shadowOf((ConnectivityManager) app.getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SearchLocationActivity search = openSearch(weather, R.id.weather_activity_custom_location_switch);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.turn_on_wifi), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(search).getNextStartedActivity().getAction());
    }
}
