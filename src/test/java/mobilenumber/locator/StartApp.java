/*
 * Runs the app from launch for a person to watch rather than to check. It loads contacts from a
 * CSV file into the contacts provider, sets the network country, opens the splash and taps Start.
 * It then opens MainActivity from the intent that was started, runs the sync and waits for the
 * reload. Finally it prints the region list and, for each region row, the contact screen that row
 * opens.
 */
package mobilenumber.locator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Starts the app as Android would, under Robolectric: mvn -q test -Dtest=StartApp
 * [-Dcontacts=FILE of name,number[,email] lines] [-Dcountry=ISO network country]. Prints, asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        // Defaults to stubs/contacts.csv and country in when the properties are unset.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("contacts", "stubs/contacts.csv")))) {
            // A plain comma split with no quoting, so a name containing a comma shifts the fields.
            // Lines with fewer than two fields are skipped, and the email fields are passed
            // untrimmed.
            String[] fields = line.split(",");
            if (fields.length >= 2) {
                host.contact(fields[0].trim(), fields[1].trim(), Arrays.copyOfRange(fields, 2, fields.length));
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso(System.getProperty("country", "in"));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        System.out.println("Splash: country code " + PreferenceHelper.getPreferenceOrDefault(app, "defaultccode"));

        splash.findViewById(R.id.Start).performClick();
        // Built from the intent the splash started, as the platform would do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        AppHost.awaitList(main.contactsFragment.loadTask);
        AppHost.runStartedService();
        AppHost.awaitList(main.contactsFragment.loadTask);
        ListView regions = (ListView) main.findViewById(R.id.locationList);
        print("Contacts by region", AppHost.rows(regions));

        for (int position = regions.getHeaderViewsCount(); position < regions.getAdapter().getCount(); position++) {
            View row = regions.getAdapter().getView(position, null, regions);
            // Rows with a header view are country headers and open nothing, so only region rows
            // are clicked.
            if (row.findViewById(R.id.header) == null) {
                row.performClick();
                Intent opened = shadowOf(main).getNextStartedActivity();
                // A row whose click starts nothing is skipped.
                if (opened != null) {
                    DisplayContactsActivity display = Robolectric.buildActivity(DisplayContactsActivity.class, opened)
                            .setup().get();
                    AppHost.awaitList(display.loadTask);
                    print(String.valueOf(display.getSupportActionBar().getTitle()),
                            AppHost.rows((ListView) display.findViewById(R.id.locationList)));
                }
            }
        }
    }

    private static void print(String title, java.util.List<String> rows) {
        System.out.println("\n== " + title + " ==");
        rows.forEach(row -> System.out.println("  " + row));
    }
}
