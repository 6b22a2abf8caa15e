package mobilenumber.locator;

import java.util.ArrayList;

/**
 * Gson model of a location reply; the annotation names give the JSON keys, which differ in case
 * from field names.
 */
public class LocationResponse {

	@com.google.a.a.b_2(a = "status_code")
    public int statusCode;
	
	@com.google.a.a.b_2(a = "last_locations")
	public ArrayList<ContactLocation> lastLocations;
	
	
	
	
	
	public class ContactLocation
	{
		@com.google.a.a.b_2(a = "Name")
        public String name;
		
		@com.google.a.a.b_2(a = "Phonenumber")
        public String phoneNumber;
		
		@com.google.a.a.b_2(a = "ContactID") 
		public String contactId;
		
		@com.google.a.a.b_2(a = "PhotoId") 
		public String photoId;
		
		@com.google.a.a.b_2(a = "Country") 
		public String country;
		
		@com.google.a.a.b_2(a = "Email") 
		public String email;

		@com.google.a.a.b_2(a = "CountryCode")
		public String countryCode;

		@com.google.a.a.b_2(a = "lat")
		public String latitude;

		@com.google.a.a.b_2(a = "long")
		public String longitude;

		@com.google.a.a.b_2(a = "Time")
		public String time;

		@com.google.a.a.b_2(a = "originalNumber")
		public String originalNumber;

		@com.google.a.a.b_2(a = "location")
		public String location;

		@com.google.a.a.b_2(a = "Simname")
		public String simName;

		@com.google.a.a.b_2(a = "state")
		public String state;
	}
}
