/*
 * First screen. It picks a default country from the network's country ISO code, stores that
 * country's dialing code under "defaultccode", and copies the bundled "formate" database into the
 * app's databases directory if it is missing. Tapping Start saves the picker's current code again,
 * opens MainActivity, finishes this screen and shows any loaded interstitial. Interstitials try
 * Facebook first, with AdMob built and loaded only after a Facebook error.
 */
package mobilenumber.locator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.hbb20.CountryCodePicker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends AppCompatActivity {

	TextView start;

    com.facebook.ads.InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial(){
        com.google.android.gms.ads.InterstitialAd adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.admob_int));
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener(){

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }});

        return adMobInterstitial;
    }

    private void loadAdMobRequest(){
        AdRequest adrequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adrequest);
    }

    /**
     * Shows the Facebook ad if it is loaded, otherwise a loaded AdMob ad, otherwise nothing.
     */
    private void showInterstitial(){
        if(fbInterstitial != null && fbInterstitial.isAdLoaded()){
            fbInterstitial.show();
        }else if(adMobInterstitial != null && adMobInterstitial.isLoaded()){
            adMobInterstitial.show();
        }
    }

	public void setUpViews() {
		start = (TextView) findViewById(R.id.Start);
		spCountryPicker = (CountryCodePicker) findViewById(R.id.spCountryPicker);

		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// getNetworkCountryIso gives a two-letter country code, which is lowercased for the
		// picker's setCountryForNameCode.
		String networkCountryCode = telephonyManager.getNetworkCountryIso();
		spCountryPicker.setCountryForNameCode(networkCountryCode.toLowerCase());
		// Stored at once with the detected country's code; the Start handler overwrites it with
		// whatever is selected when Start is tapped.
		PreferenceHelper.setPreference(getApplicationContext(),"defaultccode",spCountryPicker.getSelectedCountryCode());
		try {
			File dbTemp = new File("/data/data/"
					+ getApplicationContext().getPackageName()
					+ "/databases/formate");
			if (!dbTemp.exists()) {
				try {
					// Creates the databases directory first, because the copy target's parent may
					// not exist yet.
					new File("/data/data/"
							+ getApplicationContext().getPackageName()
							+ "/databases/").mkdirs();
					InputStream is = getAssets().open("formate");
					NetworkHelper.saveStreamToFile(getApplicationContext(), is);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stores the country the user may have picked since the one set above.
				PreferenceHelper.setPreference(getApplicationContext(),"defaultccode",spCountryPicker.getSelectedCountryCode());
				Intent intent = new Intent(SplashActivity.this,
						MainActivity.class);
				startActivityForResult(intent, 1);
				// Finishing right after starting MainActivity means Back from there does not
				// return to this screen.
				SplashActivity.this.finish();
				showInterstitial();

			}
		});
		
		TextView privacyTv = (TextView) findViewById(R.id.privacyTV);
		privacyTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://policy.example/privacy/"));
				startActivity(i);
			}
		});

        // Loading starts last in setup, so an ad may be ready by the time Start is tapped.
        loadFacebookInterstitial();
	}

    public void loadFacebookInterstitial(){
        try{
            fbInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstial));
            fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener(){
                @Override public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }
                @Override public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                }
                @Override public void onAdClicked(com.facebook.ads.Ad ad) {

                }
                @Override public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

                    com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.adid));

                    adMobInterstitial = createAdMobInterstitial();

                    loadAdMobRequest();
                }
                @Override public void onAdLoaded(com.facebook.ads.Ad ad) {

                }
                @Override public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            fbInterstitial.loadAd();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

	/**
	 * Assigned in setUpViews before the Start handler can read it.
	 */
	CountryCodePicker spCountryPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView; window features cannot be requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		setUpViews();

	}
}
