package mobilenumber.locator;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The host's part for the tests and the start: the contacts provider, the service run, the wait for lists. */
final class AppHost {
    private final ContactsProvider provider;
    private long nextContactId = 1;

    private AppHost() {
        // This static outlives a test. Reset it so a flag left set earlier in the same JVM does
        // not carry into this run.
        GetContactsIntentService.syncInProgress = false;
        // Registered under ContactsContract.AUTHORITY so the app's contact queries reach this
        // provider.
        provider = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Registers the contacts provider stand-in. */
    static AppHost start() {
        return new AppHost();
    }

    /** Adds a contact with one number and its emails. */
    AppHost contact(String name, String number, String... emails) {
        // Each call makes a new contact, even for a repeated name. Ids start at 1 for each
        // AppHost.
        long id = nextContactId++;
        ContentValues phone = new ContentValues();
        phone.put(Phone.CONTACT_ID, id);
        phone.put(Phone.DISPLAY_NAME, name);
        phone.put(Phone.NUMBER, number);
        provider.insert(Phone.CONTENT_URI, phone);
        // One Email row per address, all under the same contact id.
        for (String address : emails) {
            ContentValues email = new ContentValues();
            email.put(Email.CONTACT_ID, id);
            email.put(Email.DATA, address);
            provider.insert(Email.CONTENT_URI, email);
        }
        return this;
    }

    /** Opens MainActivity, waits for its list, runs the sync it started, and waits for the reload. */
    static ActivityController<MainActivity> openMain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first wait covers the load from stored data, before any sync. The field is read
        // again after the service runs, because the reload replaces loadTask.
        awaitList(controller.get().contactsFragment.loadTask);
        runStartedService();
        awaitList(controller.get().contactsFragment.loadTask);
        return controller;
    }

    /** Runs the service intent that the app started, as the host would. */
    static void runStartedService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Null when nothing was started, e.g. when stored contacts already exist.
        if (started != null) {
            Robolectric.buildIntentService(GetContactsIntentService.class, started).create().handleIntent();
        }
        idle();
    }

    /** Waits for a background task, then delivers what it posted. */
    static void awaitList(android.os.AsyncTask<?, ?, ?> task) throws Exception {
        // get() only waits for the background work. The result is posted to the main looper, so
        // idle() must follow to deliver it.
        task.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows below its ad header, each as its texts joined by " | ". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Starts past the header views, which the adapter also counts.
        for (int position = list.getHeaderViewsCount(); position < adapter.getCount(); position++) {
            rows.add(texts(adapter.getView(position, null, list)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder joined = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    // Empty texts add no separator, so a row reads like "Mumbai | 1 Contacts".
                    joined.append(joined.length() == 0 ? "" : " | ").append(text);
                }
            }
        }
        return joined.toString();
    }
}
