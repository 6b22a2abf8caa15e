/*
 * Shows a list of contacts passed in by the launching intent, titled with the intent's "state"
 * extra and the contact count. onCreate reads the serialized list, then setUpViews sets up the
 * action bar and starts ContactSortTask to sort the list by name off the main thread. It also adds
 * a native ad as a non-selectable list header and starts loading a Facebook interstitial. An AdMob
 * interstitial is created and loaded only if that Facebook load reports an error. The contacts
 * field is shared between the background sort and the adapter, which receives it only after
 * sorting finishes.
 */
package mobilenumber.locator;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DisplayContactsActivity extends AppCompatActivity {
    ListView contactList;
    /**
     * Read from the "data" extra before setUpViews runs, which needs it for the title count;
     * sorted in place by ContactSortTask before the adapter gets it.
     */
    ArrayList<ContactData> contacts;
    String state;
    ProgressBar progressBar;
    ContactAdapter adapter;
    /**
     * A new task is created on each setUpViews call; an AsyncTask instance can be executed only
     * once.
     */
    public ContactSortTask loadTask;

    /**
     * Stays null unless the Facebook interstitial reports an error; showInterstitial checks for
     * that.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    com.facebook.ads.InterstitialAd fbInterstitial;

    /**
     * Builds an AdMob interstitial for the R.string.admob_int unit with empty callbacks, so
     * nothing in this activity reloads it after it closes.
     */
    private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial() {
        com.google.android.gms.ads.InterstitialAd adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.admob_int));
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        return adMobInterstitial;
    }

    /**
     * Needs adMobInterstitial already assigned by createAdMobInterstitial; it is called only from
     * the Facebook error callback, right after that assignment.
     */
    private void loadAdMobRequest() {
        AdRequest adrequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adrequest);
    }

    /**
     * Must run after setContentView and after contacts is set, because the title reads
     * contacts.size().
     */
    public void setUpViews() {
        state = getIntent().getStringExtra("state");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // A state extra of "X" with 12 contacts gives the title "X (12)".
        getSupportActionBar().setTitle(state + " (" + contacts.size() + ")");

        contactList = (ListView) findViewById(R.id.locationList);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);

        adapter = new ContactAdapter(this);

        // The adapter is attached only in onPostExecute, so until sorting ends the list shows just
        // the header.
        loadTask = new ContactSortTask();
        loadTask.execute();

        final View nativeAdView = getLayoutInflater().inflate(
                R.layout.nativeadmob, null, false);
        final NativeExpressAdView adView = (NativeExpressAdView) nativeAdView
                .findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed ad collapses the header row instead of leaving a blank space.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

        // Runs before setAdapter, which happens later on the main thread in onPostExecute; older
        // platform versions reject headers added after an adapter is set. Passing false keeps the
        // ad row from being selected as a list item.
        contactList.addHeaderView(nativeAdView, null, false);

        loadFacebookInterstitial();
    }

    /**
     * The Facebook ad wins when both are ready; if neither is loaded, the call does nothing.
     */
    public void showInterstitial() {
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    /**
     * Creates a new Facebook interstitial and starts loading it. If an exception is thrown here,
     * it is printed, and the AdMob fallback is not set up.
     */
    public void loadFacebookInterstitial() {
        try {
            fbInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstial));
            fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    // Reloads after each dismissal so that a later showInterstitial has an ad
                    // ready.
                    fbInterstitial.loadAd();

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

                    // The AdMob fallback is initialized, built and loaded only here, once for each
                    // Facebook error.
                    com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.adid));

                    adMobInterstitial = createAdMobInterstitial();

                    loadAdMobRequest();
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            fbInterstitial.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_displaycontact);

        // Unchecked cast: the caller must put an ArrayList of ContactData under "data".
        contacts = (ArrayList<ContactData>) getIntent().getSerializableExtra("data");

        setUpViews();
    }

    /**
     * Sorts the shared contacts list in the background, then hands it to the adapter on the main
     * thread; each lifecycle override only delegates to a named helper.
     */
    public class ContactSortTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Any exception from showing the progress bar is swallowed so that the sort still
            // runs.
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }

        protected Void sortContacts(Void... params) {
            // Null or empty lists are left as they are, and the adapter then gets that same
            // reference.
            if (contacts != null && contacts.size() > 0) {
                Comparator<ContactData> comparebyName = new Comparator<ContactData>() {

                    public int compareByName(ContactData d1, ContactData d2) {

                        // Case-insensitive, so "bob" and "Alice" sort as Alice, then bob.
                        return d1.getName().compareToIgnoreCase(d2.getName());
                    }

                    @Override
                    public int compare(ContactData d1, ContactData d2) {

                        return compareByName(d1, d2);

                    }
                };
                // Sorts in place, so the adapter receives the same list object that was read from
                // the intent.
                Collections.sort(contacts, comparebyName);
            }
            return null;
        }

        protected void showContacts(Void result) {
            // Calls the base onPostExecute directly, since the overriding onPostExecute only
            // forwards here.
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            adapter.setContacts(contacts);
            contactList.setAdapter(adapter);
        }

        protected void updateProgress(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... args) {
            return sortContacts(args);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            updateProgress(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            showContacts(result);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // The up arrow enabled in setUpViews just closes this screen and returns to whatever
            // launched it.
            case android.R.id.home:
                DisplayContactsActivity.this.finish();

                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
