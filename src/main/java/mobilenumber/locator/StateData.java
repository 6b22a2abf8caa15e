/*
 * Groups the LocationData entries of one country. LocationListFragment builds these while grouping
 * contacts and shows each one as a section header.
 */
package mobilenumber.locator;

import java.util.ArrayList;

public class StateData {
	public String country;
	
	public ArrayList<LocationData> locations;
	
	
	public String getCountry() {
		return country;
	}

	public void setLocations(ArrayList<LocationData> locations) {
		this.locations = locations;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public ArrayList<LocationData> getLocations() {
		return locations;
	}
	
	@Override
	public boolean equals(Object o) {
		// Compares country names only, case-sensitively, so list lookups find an existing group by
		// country; getCountry must be non-null on this object.
		if (o!=null&&o instanceof StateData) {
			return this.getCountry().equals(((StateData)o).getCountry());
		}
		return false;
	}

	@Override
	public String toString() {
		return "StateData{" +
				"Country='" + country + '\'' +
				", sLocationDatas=" + locations +
				'}';
	}
}
