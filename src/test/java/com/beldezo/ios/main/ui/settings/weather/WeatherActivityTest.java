/*
 * Robolectric tests of WeatherActivity, opened as a user would from SettingsActivity's weather
 * row, and of SearchLocationActivity, which it starts for a result. setUp builds that chain
 * afresh, so calling it again inside a test gives new activities over the same stored settings.
 * Tests check both the switches and the flags OpenWeatherMapClient reports, and search results
 * only wait on the main looper.
 */
package com.beldezo.ios.main.ui.settings.weather;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.Context.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import com.afollestad.materialdialogs.*;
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
    private final OpenWeatherMapClient client = OpenWeatherMapClient.get();
    private WeatherActivity weather;

    @Before
    public void setUp() {
        // With first run cleared, SettingsActivity does not start the tutorial, so the next
        // started activity after the row click is WeatherActivity's intent.
        LockscreenSettings.setFirstRun(app, false);
        // AsyncTask work runs at once on the calling thread; only what it posts back to the main
        // thread stays queued until the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.settings_weather).performClick();
        weather = Robolectric.buildActivity(WeatherActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private SearchLocationActivity openSearch(int clickedId) {
        weather.findViewById(clickedId).performClick();
        return Robolectric.buildActivity(SearchLocationActivity.class,
                shadowOf(weather).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * The data is passed as null, so onActivityResult sees only the request and the result code
     * set by the search activity.
     */
    private void returnResult(SearchLocationActivity search) {
        shadowOf(weather).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), null);
    }

    @Test
    public void enableNeedsWorkingConditions() {
        CompoundButton enable = weather.findViewById(R.id.weather_activity_switch_checkbox);
        // Without the location permission the enable button leaves both the switch and the client
        // off and only requests ACCESS_FINE_LOCATION.
        weather.findViewById(R.id.weather_activity_button_enable).performClick();
        assertFalse(enable.isChecked() || client.isWeatherEnabled());
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(weather).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // With the permission granted and an enabled gps provider, a tap on the switch itself
        // turns weather on and schedules an alarm.
        shadowOf((LocationManager) app.getSystemService(LOCATION_SERVICE)).setProviderEnabled("gps", true);
        enable.performClick();
        assertTrue(enable.isChecked() && client.isWeatherEnabled());
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void unitDialogStoresUnit() {
        weather.findViewById(R.id.weather_activity_temperature_units).performClick();
        // Picks the second entry, index 1, of the unit list.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // Rebuilding both activities shows the choice was stored, not just kept by the old dialog.
        setUp();
        weather.findViewById(R.id.weather_activity_temperature_units).performClick();
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void customLocationSearch() {
        CompoundButton custom = weather.findViewById(R.id.weather_activity_custom_location_switch);
        SearchLocationActivity search = openSearch(R.id.weather_activity_custom_location_switch);
        OWMCitiesSearchView view = search.findViewById(R.id.weather_cities_search_view);
        // Per the casts, the search view's child 0 is its text field and child 1 its result list.
        ListView list = (ListView) view.getChildAt(1);
        ((EditText) view.getChildAt(0)).setText("Lo");
        // The bar shows as soon as the text changes and hides once the queued result is handled on
        // the main looper.
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.progressBar.getVisibility());
        assertEquals("London, GB", list.getItemAtPosition(0).toString());

        list.performItemClick(null, 0, 0);
        returnResult(search);
        assertTrue(custom.isChecked() && client.isCustomLocationEnabled());

        search = openSearch(R.id.weather_activity_set_custom_location_layout);
        // Backing out of a second search and returning that result code turns the custom location
        // off again.
        search.onBackPressed();
        returnResult(search);
        assertFalse(custom.isChecked() || client.isCustomLocationEnabled());
    }

    @Test
    public void offlineSearchOffersWifiSettings() {
        shadowOf((ConnectivityManager) app.getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, opening the search shows a dialog whose positive button opens the Wi-Fi
        // settings.
        SearchLocationActivity search = openSearch(R.id.weather_activity_custom_location_switch);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(search).getNextStartedActivity().getAction());
    }
}
