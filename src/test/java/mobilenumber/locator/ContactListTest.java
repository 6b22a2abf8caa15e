/*
 * Drives MainActivity and DisplayContactsActivity through AppHost, with contacts held by the
 * test's contacts provider, and checks the grouped region list. One test follows a first run from
 * an empty list through the started sync to country headers and region rows. Another taps a region
 * and checks the contact list it opens. A third starts with a stored list and checks that no sync
 * starts, and that the grouping survives a recreate and two reload broadcasts at once.
 */
package mobilenumber.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.locationList);
    }

    @Test
    public void syncedContactsShowByCountryAndRegion() throws Exception {
        // With 91 as the default code, numbers written with a leading 0 count as Indian, as the
        // INDIA header below shows.
        PreferenceHelper.setPreference(app, "defaultccode", "91");
        AppHost.start()
                .contact("Asha", "+44 7700 900123")
                .contact("Care", "121")
                .contact("Kiran", "09820012345")
                .contact("Meera", "09811012345")
                .contact("Ravi", "09810012345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.awaitList(main.contactsFragment.loadTask);
        // Before the sync has run, the list holds no rows and the spinner still shows.
        assertEquals(Arrays.asList(), AppHost.rows(list(main)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pb_loading).getVisibility());

        AppHost.runStartedService();
        AppHost.awaitList(main.contactsFragment.loadTask);

        // The group counts add up to the five contacts; with three Indian numbers and one +44
        // number, the short number 121 is the one left for the last group.
        assertEquals(Arrays.asList("INDIA (3)", "Mumbai | 1 Contacts", "Delhi | 2 Contacts",
                "UNITED KINGDOM (1)", "England | 1 Contacts",
                "SOCIAL NETWORK (1)", "Social Network | 1 Contacts"), AppHost.rows(list(main)));
        assertEquals(View.GONE, main.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loadingTextview).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void tappingARegionOpensItsContactsSortedByName() throws Exception {
        PreferenceHelper.setPreference(app, "defaultccode", "91");
        AppHost.start()
                .contact("ravi", "09810012345")
                .contact("Meera", "09811012345")
                .contact("Kiran", "09820012345");
        MainActivity main = AppHost.openMain().get();
        ListView regions = list(main);
        // Row 2 past the ad header is the second region row under the country header, which the
        // title check below shows is Delhi.
        regions.getAdapter().getView(regions.getHeaderViewsCount() + 2, null, regions).performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        DisplayContactsActivity display = Robolectric.buildActivity(DisplayContactsActivity.class, opened).setup().get();
        AppHost.awaitList(display.loadTask);

        assertEquals("Delhi (2)", display.getSupportActionBar().getTitle());
        // Each row reads name, number as entered, operator and location.
        assertEquals(Arrays.asList("Meera | 09811012345 | Vodafone | Delhi", "ravi | 09810012345 | Airtel | Delhi"),
                AppHost.rows(list(display)));
        assertEquals(View.GONE, display.findViewById(R.id.adView).getVisibility());
        // The up button finishes the screen.
        display.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(display.isFinishing());
    }

    private static ContactData stored(String name, String country, String state, String number) {
        ContactData contact = new ContactData();
        contact.setName(name);
        contact.setCountry(country);
        contact.setState(state);
        contact.setPhoneNumber(number);
        return contact;
    }

    @Test
    public void aLaterStartGroupsTheStoredContactsWithoutSyncing() throws Exception {
        // The trailing space in the first state still groups that entry with the other Delhi
        // entry, giving 2. The state Customer Care lands in the last group rather than under the
        // UNITED KINGDOM header.
        List<ContactData> saved = new ArrayList<>(Arrays.asList(
                stored("A", "India", "Delhi ", "9810000001"),
                stored("B", "United Kingdom", "England", "7700000001"),
                stored("C", "India", "Mumbai", "9820000001"),
                stored("D", "United Kingdom", "Scotland", "7800000001"),
                stored("E", "India", "Delhi", "9811000001"),
                stored("F", "United Kingdom", "Customer Care", "100")));
        PreferenceHelper.setLocation(app, new Gson().toJson(saved));
        AppHost.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppHost.awaitList(main.contactsFragment.loadTask);

        // A stored list means no sync service is started.
        assertNull(shadowOf(main).getNextStartedService());
        List<String> grouped = Arrays.asList("INDIA (3)", "Delhi | 2 Contacts", "Mumbai | 1 Contacts",
                "UNITED KINGDOM (2)", "England | 1 Contacts", "Scotland | 1 Contacts",
                "SOCIAL NETWORK (1)", "Social Network | 1 Contacts");
        assertEquals(grouped, AppHost.rows(list(main)));

        main = controller.recreate().get();
        AppHost.awaitList(main.contactsFragment.loadTask);
        // Recreating must leave a single fragment in the container, not add a second one.
        assertEquals("one list after a rotation", 1, ((ViewGroup) main.findViewById(R.id.myfragment)).getChildCount());
        assertEquals(grouped, AppHost.rows(list(main)));

        // Two broadcasts sent before the looper runs must still end in one list with no doubled
        // rows.
        main.sendBroadcast(new Intent("UpdateBroadcast"));
        main.sendBroadcast(new Intent("UpdateBroadcast"));
        AppHost.idle();
        AppHost.awaitList(main.contactsFragment.loadTask);
        assertEquals("two reloads at once", grouped, AppHost.rows(list(main)));
    }
}
