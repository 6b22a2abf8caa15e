/*
 * Main screen hosting a LocationListFragment for the synced contacts. On creation it copies the
 * bundled "formate" database out of assets if it is absent, and starts GetContactsIntentService
 * when no sync is running and no "preflocation" preference exists. It also registers
 * updateReceiver so that a broadcast makes the fragment reload. The menu offers store rating and
 * sharing. Interstitials try Facebook first, with an AdMob fallback created only when Facebook
 * reports an error.
 */
package mobilenumber.locator;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity {
	LocationListFragment contactsFragment;

	private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

	com.facebook.ads.InterstitialAd fbInterstitial;

	private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial() {
		com.google.android.gms.ads.InterstitialAd adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(
				this);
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
				// This listener reloads AdMob after each close, so the fallback stays ready for
				// the next showInterstitial.
				loadAdMobRequest();
			}
		});

		return adMobInterstitial;
	}

	private void loadAdMobRequest() {
		AdRequest adrequest = new AdRequest.Builder().build();
		adMobInterstitial.loadAd(adrequest);
	}

	/**
	 * Facebook wins when both ads are loaded; when neither is loaded, nothing is shown.
	 */
	public void showInterstitial() {
		if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
			fbInterstitial.show();
		} else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
			adMobInterstitial.show();
		}
	}

	public void loadFacebookInterstitial() {
		try {
			fbInterstitial = new com.facebook.ads.InterstitialAd(this,
					getString(R.string.fb_interstial));
			fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
				@Override
				public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

				}

				@Override
				public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
					fbInterstitial.loadAd();

				}

				@Override
				public void onAdClicked(com.facebook.ads.Ad ad) {

				}

				@Override
				public void onError(com.facebook.ads.Ad ad,
						com.facebook.ads.AdError error) {

					// The fallback is built only on a Facebook error, so adMobInterstitial stays
					// null until then.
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
		setContentView(R.layout.activity_main);
		try {
			// The asset stream is handed to NetworkHelper.saveStreamToFile only when this file is
			// absent, so an existing database file is left in place.
			File dbTemp = new File("/data/data/"
					+ getApplicationContext().getPackageName()
					+ "/databases/formate");
			if (!dbTemp.exists()) {
				try {
					InputStream is = getAssets().open("formate");
					NetworkHelper.saveStreamToFile(getApplicationContext(),
							is);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A recreated activity gets its fragment back from the saved state; only a new one adds it.
		contactsFragment = (LocationListFragment) getSupportFragmentManager().findFragmentById(R.id.myfragment);
		if (contactsFragment == null) {
			FragmentTransaction ftrans = getSupportFragmentManager().beginTransaction();
			contactsFragment = new LocationListFragment();
			ftrans.add(R.id.myfragment, contactsFragment);
			ftrans.commit();
		}

		// Starts the first sync only: the flag guards against a run already in progress, and a
		// "preflocation" preference means contacts were saved before. The flag is set before
		// startService because onHandleIntent ignores the request otherwise.
		if (!GetContactsIntentService.syncInProgress) {
			if (!PreferenceManager.getDefaultSharedPreferences(this).contains(
					"preflocation")) {
				GetContactsIntentService.syncInProgress = true;
				Intent serviceIntent = new Intent("android.intent.action.SYNC",
						null, this, GetContactsIntentService.class);
				// "100" is the value onHandleIntent checks for.
				serviceIntent.putExtra("contactId", "100");
				startService(serviceIntent);
			}
		}

		// Listens for the "UpdateBroadcast" action for the activity's whole life; the receiver is
		// removed in onDestroy.
		IntentFilter filter = new IntentFilter("UpdateBroadcast");
		registerReceiver(updateReceiver, filter);

		loadFacebookInterstitial();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		switch (menuItem.getItemId()) {

		case R.id.rateusbtn:
			try {
				// Tries the store app's market URI first; if no app can handle it, falls back to
				// the store web page.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
                                + getPackageName()));
				startActivity(intent);

			} catch (ActivityNotFoundException exp) {

				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName()));
				startActivity(intent);

			}

			return true;

		case R.id.sharebtn:

			// Shares a plain-text store link built from this package name through a chooser.
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");

			intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					"Number Locator app for android \nhttps://play.google.com/store/apps/details?id="
                            + getPackageName());

			startActivity(Intent.createChooser(intent, "Share link!"));

			return true;

		default:
			return super.onOptionsItemSelected(menuItem);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; leaving the receiver registered would leak the
		// activity.
		unregisterReceiver(updateReceiver);
	}

	BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Uses the fragment created or restored in onCreate, so it is never null while the
			// receiver is registered.
			contactsFragment.reloadContacts();
		}
	};
}
