/*
 * Gson model of a location reply: a status code plus a list of contact records. @SerializedName
 * binds each field to a JSON key, whose spelling and case must match exactly. Coordinates, time
 * and ids stay strings as sent.
 */
package mobilenumber.locator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationResponse {

	@SerializedName("status_code")
    public int statusCode;
	
	@SerializedName("last_locations")
	public ArrayList<ContactLocation> lastLocations;
	
	
	
	
	
	/**
	 * Gson fills these public fields by their annotated names and leaves any field whose key is
	 * absent as null.
	 */
	public class ContactLocation
	{
		@SerializedName("Name")
        public String name;
		
		@SerializedName("Phonenumber")
        public String phoneNumber;
		
		@SerializedName("ContactID") 
		public String contactId;
		
		@SerializedName("PhotoId") 
		public String photoId;
		
		@SerializedName("Country") 
		public String country;
		
		@SerializedName("Email") 
		public String email;

		@SerializedName("CountryCode")
		public String countryCode;

		@SerializedName("lat")
		public String latitude;

		@SerializedName("long")
		public String longitude;

		@SerializedName("Time")
		public String time;

		@SerializedName("originalNumber")
		public String originalNumber;

		@SerializedName("location")
		public String location;

		@SerializedName("Simname")
		public String simName;

		@SerializedName("state")
		public String state;
	}
}
