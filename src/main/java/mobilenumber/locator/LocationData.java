/*
 * Holds one state name and the contacts found in it. LocationListFragment groups contacts into
 * these, and being Serializable lets the contact list travel as an intent extra.
 */
package mobilenumber.locator;

import java.io.Serializable;
import java.util.ArrayList;

public class LocationData implements Serializable{
	 public ArrayList<ContactData> contacts;
	public String state;
	
	public int type;
	

	

    public ArrayList<ContactData> getContacts() {
        return contacts;
    }
	
	public void setState(String state) {
		this.state = state;
	}
	
	public void setContacts(ArrayList<ContactData> contacts) {
		this.contacts = contacts;
	}
	
	public String getState() {
		return state;
	}
	
	@Override
	public boolean equals(Object o) {
		// Compares only state names, case-sensitively, so list lookups find an existing state by
		// name; the state on this object must be non-null.
		if (o!=null&&o instanceof LocationData) {
			return this.getState().equals(((LocationData)o).getState());
		}
		return false;
	}

	@Override
	public String toString() {
		return "LocationData{" +
				"state='" + state + '\'' +
				", contactDatas=" + contacts +
				", type=" + type +
				'}';
	}
}
