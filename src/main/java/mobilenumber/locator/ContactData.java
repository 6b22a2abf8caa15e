/*
 * Holds one number of a contact with the fields the sync and the screens read and write. The
 * fields are public, and some, such as email or the coordinates, have only setters, so readers use
 * the field directly. Gson turns lists of it into the JSON that ContactSyncTest reads back, keyed
 * by countryCode and phoneNumber.
 */
package mobilenumber.locator;

import java.io.Serializable;

/**
 * One phone number of a contact, with its split country code and national number and what the
 * numbering plan gives for it; Serializable so lists of it can be passed in an Intent extra.
 */
public class ContactData implements Serializable {
	public String name;
	/**
	 * ContactSyncTest expects a contact's several addresses here joined with no separator.
	 */
	public String email;
	public String contactId;
	public String photoId;
	/**
	 * The number as the contact holds it, shown in each list row; phoneNumber holds only the
	 * national part, as ContactSyncTest stores 09810012345 under code 91 and number 9810012345.
	 */
	public String originalNumber;
	public String phoneNumber;
	public String countryCode;
	public String simName;
	public String country;
	public String state;
	public String location;
	public String time;
	/**
	 * These doubles stay 0.0 until their setters run.
	 */
	public double latitude;
	public double longitude;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public String getOriginalNumber() {
		return originalNumber;
	}

	public void setOriginalNumber(String originalNumber) {
		this.originalNumber = originalNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getSimName() {
		return simName;
	}

	public void setSimName(String simName) {
		this.simName = simName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
