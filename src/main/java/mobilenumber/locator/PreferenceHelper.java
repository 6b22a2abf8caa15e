/*
 * Static wrappers over the app's default SharedPreferences, each reading or writing one string.
 * Getters return an empty string for an unset key, except getPreferenceOrDefault, which returns
 * "1.0". Setters use commit, which writes before returning. LocationListFragment parses
 * preflocation as contact JSON and reads "1.0" there as no contacts.
 */
package mobilenumber.locator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

	      public static String getLocation(Context context)
	      {

	            SharedPreferences prefs = PreferenceManager
	            .getDefaultSharedPreferences(context);

	            // An unset value comes back empty rather than "1.0", so LocationListFragment hands
	            // it to Gson instead of taking its no-contacts branch.
	            return prefs.getString("preflocation", "");
	      }
	        
	      public static void setLocation(Context context, String strLocation)
	      {
			
	    	  PreferenceManager.getDefaultSharedPreferences(context).edit().
	    	  putString("preflocation", strLocation).commit();
	      }
	
	      public static void setPreference(Context context, String key,String value)
		      {
				
		    	  PreferenceManager.getDefaultSharedPreferences(context).edit().
		    	  putString(key, value).commit();
		      }
	      
	      public static String getTempLocation(Context context)
	      {

	            SharedPreferences prefs = PreferenceManager
	            .getDefaultSharedPreferences(context);

	            return prefs.getString("temp_location", "");
	      }
	        
	      public static void setTempLocation(Context context, String strLocation)
	      {
			
	    	  PreferenceManager.getDefaultSharedPreferences(context).edit().
	    	  putString("temp_location", strLocation).commit();
	      }
	      
	      /**
	       * LocationListFragment compares this with "1.0" to choose between listening for the
	       * update broadcast and reloading directly.
	       */
	      public static String getLocallyContact(Context context)
	      {

	            SharedPreferences prefs = PreferenceManager
	            .getDefaultSharedPreferences(context);

	            return prefs.getString("locally_contact", "");
	      }

	      public static void setLocallyContact(Context context, String strLocation)
	      {

	    	  PreferenceManager.getDefaultSharedPreferences(context).edit().
	    	  putString("locally_contact", strLocation).commit();
	      }

	      /**
	       * Works for any key; unlike the other getters, an unset key reads as "1.0".
	       */
	      public static String getPreferenceOrDefault(Context context, String key)
	      {

	            SharedPreferences prefs = PreferenceManager
	            .getDefaultSharedPreferences(context);

	            return prefs.getString(key, "1.0");
	      }
}
