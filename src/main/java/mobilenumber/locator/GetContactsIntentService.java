/*
 * Reads every phone entry from the device contacts in a background service. Each number is
 * normalized into a country code and a national number, and that pair is looked up in a
 * numbering-plan database. Entries whose lookup row has a non-null first column get location
 * fields filled and join the matched list; a null first column or a null cursor sends them to the
 * unmatched list. Both lists are saved as JSON through PreferenceHelper, and a broadcast announces
 * completion. The static syncInProgress flag is set by the starter before the request and cleared
 * at the end of syncContacts.
 */
package mobilenumber.locator;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class GetContactsIntentService extends IntentService {
	public GetContactsIntentService() {
		super(GetContactsIntentService.class.getName());
	}

	/**
	 * Shared across components: MainActivity sets it to true before startService, and
	 * onHandleIntent syncs only while it is true.
	 */
	public static boolean syncInProgress = false;

	NumberPlanDatabase dbHelper;
	/**
	 * Digit-only forms of the numbers already handled in this run; a later phone row with the same
	 * digits is skipped entirely.
	 */
	ArrayList<String> seenNumbers;
	ArrayList<ContactData> contacts;
	ArrayList<ContactData> unmatchedContacts;

	/**
	 * Joins every email address of the contact end to end with no separator; no addresses or a
	 * null cursor give an empty string.
	 */
	public String getEmailAddress(long contactId) {
		ContentResolver cr = getContentResolver();
		StringBuilder email = new StringBuilder();
		Cursor ce = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Email.DATA,
						ContactsContract.CommonDataKinds.Email.TYPE },
				ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=" + contactId, null, null);
		if (ce != null) {
			if (ce.moveToFirst()) {
				int nameCol = ce.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
				while (!ce.isAfterLast()) {
					email.append(ce.getString(nameCol));
					ce.moveToNext();
				}
			}
			ce.close();
		}
		return email.toString();
	}

	public void syncContacts() {
		seenNumbers = new ArrayList<String>();
		dbHelper = new NumberPlanDatabase(this);
		unmatchedContacts = new ArrayList<ContactData>();

		// Rows come sorted by upper-cased display name; a contact with several numbers yields one
		// row per number.
		Cursor cursor = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				null, null, "upper(" + ContactsContract.Contacts.DISPLAY_NAME + ") ASC");

		// Matched contacts start from an empty list on every run; the saved temp list holds only
		// the last run's unmatched contacts.
		contacts = new ArrayList<ContactData>();

		// With no cursor or no rows, nothing is saved and no broadcast is sent, but the flag is
		// still cleared below.
		if (cursor != null && cursor.getCount() != 0) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
				String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				String imageUri = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					imageUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
				}

				ContactData contact = new ContactData();
				contact.setName(contactName);
				contact.setLatitude(0.0);
				contact.setLongitude(0.0);
				contact.setTime("");
				// Runs one extra query per phone row; parseLong requires CONTACT_ID to be numeric.
				contact.setEmail(getEmailAddress(Long.parseLong(contactId)));
				contact.setContactId(contactId);
				contact.setOriginalNumber(phoneNumber);
				if (imageUri != null) {
					contact.setPhotoId(imageUri);
				} else {
					contact.setPhotoId("");
				}
				contact.setSimName("");
				contact.setState("");
				contact.setCountry("");
				contact.setLocation("");
				// The dedup key ignores formatting, so "(555) 010-2" and "555-0102" both become
				// "5550102", and only the first row seen is processed.
				String uniqueMatch = contact.getOriginalNumber().replaceAll("[^0-9]", "");
				if (!seenNumbers.contains(uniqueMatch)) {
					seenNumbers.add(uniqueMatch);
					// One leading "0" is stripped, so "0123" becomes "123"; after that, a leading
					// "+0" loses both characters.
					if (phoneNumber.startsWith("0"))
						phoneNumber = phoneNumber.substring(1, phoneNumber.length());
					if (phoneNumber.startsWith("+0"))
						phoneNumber = phoneNumber.substring(2, phoneNumber.length());
					// Numbers starting with + are parsed by libphonenumber with an empty region,
					// relying on the + for the country. If parsing fails, the raw text, still with
					// its +, is kept under the default code.
					if (phoneNumber.startsWith("+")) {
						try {
							Phonenumber.PhoneNumber pn = PhoneNumberUtil.getInstance().parse(phoneNumber.trim(),
									"");
							String ccode = String.valueOf(pn.getCountryCode());
							phoneNumber = String.valueOf(pn.getNationalNumber()).replaceAll("[^0-9]", "");
							contact.setPhoneNumber(phoneNumber);
							contact.setCountryCode(ccode);
						} catch (Exception e) {
							contact.setPhoneNumber(phoneNumber);
							contact.setCountryCode(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode"));
						}
					} else if (phoneNumber.startsWith(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode"))) {
						phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
						// For these countries the country code is only split off when the number is longer than a national number
						if (PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").equals("91")) {
							if (phoneNumber.length() > 10) {
								String cc = phoneNumber.substring(0, PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length());
								String num = phoneNumber.substring(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length(), phoneNumber.length());
								contact.setCountryCode(cc);
								contact.setPhoneNumber(num);
							} else {
								contact.setCountryCode(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode"));
								contact.setPhoneNumber(phoneNumber);
							}
						} else if (PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").equals("95")) {
							if (phoneNumber.length() > 8) {
								String cc = phoneNumber.substring(0, PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length());
								String num = phoneNumber.substring(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length(), phoneNumber.length());
								contact.setCountryCode(cc);
								contact.setPhoneNumber(num);
							} else {
								contact.setCountryCode(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode"));
								contact.setPhoneNumber(phoneNumber);
							}
						} else if (PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").equals("298")) {
							if (phoneNumber.length() > 5) {
								String cc = phoneNumber.substring(0, PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length());
								String num = phoneNumber.substring(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length(), phoneNumber.length());
								contact.setCountryCode(cc);
								contact.setPhoneNumber(num);
							} else {
								contact.setCountryCode(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode"));
								contact.setPhoneNumber(phoneNumber);
							}
						} else if (PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").equals("233")) {
							if (phoneNumber.length() > 9) {
								String cc = phoneNumber.substring(0, PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length());
								String num = phoneNumber.substring(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length(), phoneNumber.length());
								contact.setCountryCode(cc);
								contact.setPhoneNumber(num);
							} else {
								contact.setCountryCode(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode"));
								contact.setPhoneNumber(phoneNumber);
							}
						}else if (PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").equals("39")) {
							if (phoneNumber.length() > 10) {
								String cc = phoneNumber.substring(0, PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length());
								String num = phoneNumber.substring(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length(), phoneNumber.length());
								contact.setCountryCode(cc);
								contact.setPhoneNumber(num);
							} else {
								contact.setCountryCode(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode"));
								contact.setPhoneNumber(phoneNumber);
							}
						}
						else {
							// For any other default code the prefix is always split off; for
							// example, default "12" turns "12345678" into "12" and "345678".
							String cc = phoneNumber.substring(0, PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length());
							String num = phoneNumber.substring(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode").length(), phoneNumber.length());
							contact.setCountryCode(cc);
							contact.setPhoneNumber(num);
						}
					} else {
						// No + and no default-code prefix: the digits are kept as the national
						// number under the default code.
						contact.setPhoneNumber(phoneNumber.replaceAll("[^0-9]", ""));
						contact.setCountryCode(PreferenceHelper.getPreferenceOrDefault(getApplicationContext(), "defaultccode"));
					}

					// A contact with an empty country code skips the lookup and is added to the
					// matched list with blank location fields.
					if (!contact.getCountryCode().equals("")) {
						dbHelper.open();
						// parseInt requires a numeric code. The database is opened for each
						// contact and closed after a non-empty cursor has been read.
						Cursor c = dbHelper.queryNumberingPlan(Integer.parseInt(contact.getCountryCode()), contact.getPhoneNumber());
						if (c != null) {
							// An empty cursor adds the contact to neither list.
							if (c.getCount() > 0) {
								try {
									if (c.moveToFirst()) {
										do {
											// A null first column marks no match; otherwise
											// columns 4, 2 and 5 fill the SIM name, the country,
											// and both the state and the location.
											if (c.getString(0) == null) {
												// Numbers of 14 or more digits are kept out of both
												// lists; contains relies on ContactData equality to
												// avoid duplicates.
												if (!unmatchedContacts.contains(contact) && contact.getPhoneNumber().length() < 14) {
													unmatchedContacts.add(contact);
												}
											} else {
												contact.setSimName(c.getString(4));
												contact.setCountry(c.getString(2));
												contact.setState(c.getString(5));
												contact.setLocation(c.getString(5));

												if (!contacts.contains(contact) && contact.getPhoneNumber().length() < 14) {
													contacts.add(contact);
												}
											}
										} while (c.moveToNext());
									}
									c.close();
									dbHelper.close();
								} catch (Throwable e) {
									// Any error while reading still closes the cursor and the
									// database; the contact may then end up in neither list.
									c.close();
									dbHelper.close();
								}
							}
						} else {
							if (!unmatchedContacts.contains(contact) && contact.getPhoneNumber().length() < 14)
								unmatchedContacts.add(contact);
						}
					} else {
						if (!contacts.contains(contact) && contact.getPhoneNumber().length() < 14)
							contacts.add(contact);
					}
				}
			}

			// Saved as Gson JSON arrays of ContactData, so readers must deserialize them as that
			// type.
			PreferenceHelper.setLocation(getApplicationContext(), new Gson().toJson(contacts));
			PreferenceHelper.setTempLocation(getApplicationContext(), new Gson().toJson(unmatchedContacts));

			// The action comes from R.string.custom_broadcast; a receiver must register for that
			// action to learn that the sync finished.
			Intent contactSyncCompleted = new Intent(getResources().getString(R.string.custom_broadcast));
			sendBroadcast(contactSyncCompleted);
		}
		if (cursor != null)
			cursor.close();
		// Cleared whether or not any rows were found, so starters that check the flag can start
		// another run.
		syncInProgress = false;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Only a "contactId" extra of "100", sent while syncInProgress is true, triggers a sync;
		// MainActivity sets both before startService.
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				String action = intent.getStringExtra("contactId");
				if (action.equals("100") && syncInProgress) {
					syncContacts();
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null because the service is only started, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
