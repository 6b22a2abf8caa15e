/*
 * Runs the contact sync end to end through AppHost and checks the two JSON lists it stores in
 * preferences. Numbers the numbering plan matched are read through getLocation, and unmatched ones
 * through getTempLocation. The tests cover splitting off the country code, keeping one entry per
 * number, and a second sync storing the same keys.
 */
package mobilenumber.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Parses a stored list and keys it by country code and national number, failing if two entries
     * share a key.
     */
    private Map<String, ContactData> stored(String json) {
        List<ContactData> list = new Gson().fromJson(json, new TypeToken<List<ContactData>>() {}.getType());
        Map<String, ContactData> byNumber = new HashMap<>();
        for (ContactData contact : list) {
            byNumber.put(contact.getCountryCode() + " " + contact.getPhoneNumber(), contact);
        }
        assertEquals("one entry a number", list.size(), byNumber.size());
        return byNumber;
    }

    @Test
    public void firstRunSyncsContactsIntoTheStoredLists() throws Exception {
        PreferenceHelper.setPreference(app, "defaultccode", "91");
        AppHost.start()
                .contact("Asha", "+44 7700 900123", "asha@home.example", "asha@work.example")
                .contact("Ravi", "09810012345")
                .contact("Ravi again", "0981-001-2345")
                .contact("Nobody", "7012345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening MainActivity with no stored list sets the flag before the service has run, and
        // running the service clears it.
        assertTrue(GetContactsIntentService.syncInProgress);
        AppHost.awaitList(main.contactsFragment.loadTask);
        // Kept so the test can check that the end-of-sync broadcast started a new load.
        LocationListFragment.LoadContactsTask before = main.contactsFragment.loadTask;

        AppHost.runStartedService();

        assertFalse(GetContactsIntentService.syncInProgress);
        Map<String, ContactData> matched = stored(PreferenceHelper.getLocation(app));
        // Two numbers are matched: the +44 number, and one entry for both spellings of
        // 09810012345, which keeps the first contact's name.
        assertEquals(2, matched.size());
        // From +44 7700 900123 the sign and spaces go, leaving code 44 and national number
        // 7700900123.
        ContactData asha = matched.get("44 7700900123");
        assertEquals("EE", asha.getSimName());
        assertEquals("United Kingdom", asha.getCountry());
        assertEquals("England", asha.getLocation());
        assertEquals("asha@home.exampleasha@work.example", asha.email);
        ContactData ravi = matched.get("91 9810012345");
        assertEquals("Airtel", ravi.getSimName());
        assertEquals("Delhi", ravi.getState());
        assertEquals("Ravi", ravi.getName());
        assertEquals(1, stored(PreferenceHelper.getTempLocation(app)).size());
        assertEquals("Nobody", stored(PreferenceHelper.getTempLocation(app)).get("91 7012345678").getName());
        assertNotSame("the broadcast reached MainActivity's receiver", before, main.contactsFragment.loadTask);
        AppHost.awaitList(main.contactsFragment.loadTask);
    }

    @Test
    public void numbersStartingWithTheDefaultCodeAreSplitByTheCountrysLength() throws Exception {
        PreferenceHelper.setPreference(app, "defaultccode", "91");
        // Split by length: 919820012345 becomes 91 and 9820012345, 9123456789 is kept whole
        // although it starts with 91, and the seventeen-digit number ends up in neither list.
        AppHost.start()
                .contact("Long", "919820012345")
                .contact("National", "9123456789")
                .contact("Too long", "98100123456789012");
        AppHost.openMain();

        Map<String, ContactData> matched = stored(PreferenceHelper.getLocation(app));
        assertEquals(1, matched.size());
        assertEquals("Mumbai", matched.get("91 9820012345").getLocation());
        Map<String, ContactData> unmatched = stored(PreferenceHelper.getTempLocation(app));
        assertEquals(1, unmatched.size());
        assertEquals("National", unmatched.get("91 9123456789").getName());

        // A second run, with the flag set as it was for the first, must neither add entries nor
        // change the keys.
        GetContactsIntentService.syncInProgress = true;
        Robolectric.buildIntentService(GetContactsIntentService.class, new Intent().putExtra("contactId", "100")).create().handleIntent();
        assertEquals("a second sync stores the same lists", matched.keySet(), stored(PreferenceHelper.getLocation(app)).keySet());
        assertEquals(unmatched.keySet(), stored(PreferenceHelper.getTempLocation(app)).keySet());
    }

    @Test
    public void anUnlistedDefaultCodeIsAlwaysSplitOff() throws Exception {
        PreferenceHelper.setPreference(app, "defaultccode", "44");
        // Even with 44 as the default code, 447800123456 loses its 44 and leaves 7800123456.
        AppHost.start().contact("Local", "447800123456");
        AppHost.openMain();

        assertEquals("Scotland", stored(PreferenceHelper.getLocation(app)).get("44 7800123456").getLocation());
    }
}
