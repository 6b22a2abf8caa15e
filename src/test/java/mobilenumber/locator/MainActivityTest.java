/*
 * Checks MainActivity's menu actions, rating and sharing. Rating starts a store-scheme view intent
 * and, when no app takes that intent, the web link instead. Also checks that each screen sets up
 * its fallback interstitial and starts no activity when showing it.
 */
package mobilenumber.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Web fallback for rating; the shared text must also end with it.
     */
    private static final String WEB_LINK = "https://play.google.com/store/apps/details?id=mobilenumber.locator";

    /**
     * Opens MainActivity with an empty contacts provider and waits for its first load.
     */
    private MainActivity openMain() throws Exception {
        AppHost.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.awaitList(main.contactsFragment.loadTask);
        return main;
    }

    @Test
    public void rateUsOpensTheStorePage() throws Exception {
        MainActivity main = openMain();
        // The menu handler reports the item as consumed.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.rateusbtn)));
        assertEquals("market://details?id=mobilenumber.locator", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebLinkWhenNoAppTakesTheStoreLink() throws Exception {
        MainActivity main = openMain();
        // Only the web link gets a resolver. With checkActivities on, Robolectric throws for an
        // intent that nothing resolves, so the store intent fails and the activity must fall back.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.rateusbtn));
        assertEquals(WEB_LINK, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheLinkThroughAChooser() throws Exception {
        MainActivity main = openMain();
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.sharebtn)));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent rides inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(WEB_LINK));
    }

    @Test
    public void eachScreenFallsBackToAdMobWhenFacebookFails() throws Exception {
        // An empty list in the data extra is enough for the contacts screen to set up.
        DisplayContactsActivity display = Robolectric.buildActivity(DisplayContactsActivity.class,
                new Intent(app, DisplayContactsActivity.class).putExtra("data", new ArrayList<ContactData>())).setup().get();
        AppHost.awaitList(display.loadTask);
        Activity[] screens = {Robolectric.buildActivity(SplashActivity.class).setup().get(), openMain(), display};
        for (Activity screen : screens) {
            // Both the field and the method are reached by reflection. The field must be set, and
            // showing must start no activity.
            assertNotNull(ReflectionHelpers.getField(screen, "adMobInterstitial"));
            ReflectionHelpers.callInstanceMethod(screen, "showInterstitial");
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
