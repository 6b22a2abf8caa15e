/*
 * Initializes the Facebook SDK and activates its app-event logging when the application process
 * starts.
 */
package mobilenumber.locator;

import android.app.Application;

public class HelloFacebookApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
		com.facebook.appevents.AppEventsLogger.activateApp(this);
	}
}
