/*
 * Launches SplashActivity from the manifest's launcher intent with a given network country. Checks
 * the country picker, the stored defaultccode preference, the copied database file, the Start
 * button and the privacy link.
 */
package mobilenumber.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The splash reads the network country ISO set on the telephony shadow; launching through the
     * launcher intent also proves the splash is the manifest's launcher.
     */
    private SplashActivity launch(String networkCountry) {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso(networkCountry);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launchesFromTheManifestLauncherAndStoresTheNetworkCountryCode() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HelloFacebookApplication);
        SplashActivity splash = launch("gb");
        assertNotNull(splash.findViewById(R.id.Start));
        assertNotNull(splash.findViewById(R.id.privacyTV));
        // Network country gb selects code 44 in the picker and stores it.
        assertEquals("44", ((CountryCodePicker) splash.findViewById(R.id.spCountryPicker)).getSelectedCountryCode());
        assertEquals("44", PreferenceHelper.getPreferenceOrDefault(splash, "defaultccode"));
        // The database is copied to the formate path at launch.
        assertTrue(splash.getDatabasePath("formate").length() > 0);
    }

    @Test
    public void anEmptyNetworkCountryLeavesThePickersDefault() {
        SplashActivity splash = launch("");
        // An empty ISO leaves the picker on its default, 1, which is stored too.
        assertEquals("1", ((CountryCodePicker) splash.findViewById(R.id.spCountryPicker)).getSelectedCountryCode());
        assertEquals("1", PreferenceHelper.getPreferenceOrDefault(splash, "defaultccode"));
    }

    @Test
    public void startStoresThePickedCountryOpensMainActivityAndFinishesTheSplash() {
        SplashActivity splash = launch("in");
        ((CountryCodePicker) splash.findViewById(R.id.spCountryPicker)).setCountryForNameCode("gb");
        splash.findViewById(R.id.Start).performClick();
        assertEquals("44", PreferenceHelper.getPreferenceOrDefault(splash, "defaultccode"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyOpensThePolicyPage() {
        SplashActivity splash = launch("in");
        splash.findViewById(R.id.privacyTV).performClick();
        Intent sent = shadowOf(splash).getNextStartedActivity();
        // The privacy link opens as a plain view intent.
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://policy.example/privacy/", sent.getDataString());
    }
}
