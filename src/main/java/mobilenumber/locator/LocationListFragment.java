/*
 * Shows contacts grouped by country and then by state, in a sectioned list topped by a native ad.
 * A LoadContactsTask parses the stored contact JSON off the main thread and groups it into
 * StateData and LocationData. Back on the main thread it fills a LocationAdapter, wrapped in a
 * SectionedListAdapter with one header per country. A load starts when the view is built, on
 * reloadContacts, on an OK result for request 33, and on each "UpdateBroadcast" received while
 * listening.
 */
package mobilenumber.locator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mobilenumber.locator.sectionedlistview.SectionedListAdapter;

public class LocationListFragment extends Fragment {
	
	 View rootView;
	 LocationAdapter adapter;
	 ListView listView;
	 ProgressBar progressBar;
	 TextView loadingText;
	
	  
	
	    ArrayList<Integer> positions;
	    
	ArrayList<String>stateNames;
	
	ArrayList<ContactData>contacts;
	
	 Gson gson=new Gson();
	

	
	private ArrayList<SectionedListAdapter.Section> sections;
	
	 Type listType;


	public LoadContactsTask loadTask;
	


      
	public LocationListFragment() {
		// Captures the generic type List<ContactData> so Gson builds typed elements when parsing
		// the stored JSON.
		listType = new TypeToken<List<ContactData>>() {}.getType();
	}
	
    @Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_contactwise, container,
				false);
		setupViews();
		return rootView;
	}

	public void setupViews() {
		setHasOptionsMenu(true);
		listView = (ListView) rootView.findViewById(R.id.locationList);
		progressBar=(ProgressBar)rootView.findViewById(R.id.pb_loading);
			adapter = new LocationAdapter(getActivity());
			loadingText=(TextView)rootView.findViewById(R.id.loadingTextview);


		// The ad is inflated without a parent and added as a non-selectable list header; it is
		// shown when an ad loads and hidden if loading fails.
		View adLayout = getActivity().getLayoutInflater().inflate(R.layout.nativeadmob, null);
		NativeExpressAdView adView = (NativeExpressAdView) adLayout.findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		adView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				adView.setVisibility(View.GONE);
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();

			}
		});

		listView.addHeaderView(adLayout, null, false);

		// Sections start empty; each load's showResults fills them afresh.
		sections = new ArrayList<>();
		loadTask = new LoadContactsTask();    
		loadTask.execute();
	}



	/**
	 * buildList runs on a background thread and showResults on the main thread after it returns;
	 * they share the task's fields. Each run's results replace whatever the adapter showed before.
	 */
	public class LoadContactsTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Rows in display order, country after country, so they line up with the offsets computed
		 * in showResults.
		 */
		ArrayList<LocationData> flatItems=new ArrayList<>();
		// Each task groups into its own states, which a later reload cannot replace under it.
		ArrayList<StateData> states;
		ArrayList<LocationData> locations;
		ArrayList<ContactData> contactList;
		
		
		

		
		protected Void doInBackground(Void... params) {
			return buildList(params);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				progressBar.setVisibility(View.VISIBLE);
				loadingText.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				
			}
			
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			updateProgress(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			showResults(result);
		}
		
		protected void updateProgress(Void... values) {
			super.onProgressUpdate(values);
		}
		
		protected Void buildList(Void... params) {


			states=new ArrayList<>();
			stateNames=new ArrayList<>();
			positions=new ArrayList<>();
			ArrayList<ContactData>socialNetworkContacts=new ArrayList<>();
			
			// A stored "1.0" means no contacts; anything else is parsed as a JSON list of
			// ContactData. A null parse ends the work early, and showResults still runs, with no
			// rows.
			if (PreferenceHelper.getLocation(getActivity()).equals("1.0"))
        	{
				contacts=new ArrayList<>();
        	}else{
        		contacts=gson.fromJson(PreferenceHelper.getLocation(getActivity()),listType);
        	}
			
        	  
        	if (contacts==null||contacts.size()<0) {
				return null;
			}
			
			// Sorting by country, ignoring case, keeps each country's contacts together and orders
			// the real country sections; a contact with a null country would throw here.
			Collections.sort(contacts, new Comparator<ContactData>() {

				public int compareContacts(ContactData o1, ContactData o2){
					String s1=o1.getCountry();
	                 String s2=o2.getCountry();
					return s1.compareToIgnoreCase(s2);
				}


				@Override
				public int compare(ContactData lhs, ContactData rhs) {
					return compareContacts(lhs,rhs);
				}
			});
			
			// Each contact joins its country's group or, with a short number,
			// socialNetworkContacts. State names are trimmed, so names differing only by
			// surrounding spaces share one LocationData.
			for(int i=0;i<contacts.size();i++){
				// numbers of six digits or fewer are grouped under "Social Network"
				if (contacts.get(i).getPhoneNumber().length()>6) {
					
					StateData sData=new StateData();
					sData.setCountry(contacts.get(i).getCountry());

					// StateData equality is by country, so this asks whether the country already
					// has a group; a new group starts with one LocationData holding this contact.
					if (!states.contains(sData)) {
						
						locations=new ArrayList<>();
						contactList=new ArrayList<>();
						contactList.add(contacts.get(i));
						LocationData lData=new LocationData();
						lData.setState(contacts.get(i).getState().trim());
						lData.setContacts(contactList);
						locations.add(lData);
						
						sData.setLocations(locations);
						states.add(sData);
						
						
						
					}else{
						
						if (states.indexOf(sData)!=-1) {
							
							int pos=states.indexOf(sData);
							
							LocationData lData=new LocationData();
							lData.setState(contacts.get(i).getState().trim());
							// LocationData equality is by state name: an unseen state gets a new
							// entry, and a known one gets the contact added to its list.
							if (!states.get(pos).getLocations().contains(lData)) {
							
								contactList=new ArrayList<>();
								contactList.add(contacts.get(i));
								lData.setContacts(contactList);
								// Appends to the field locations, the list most recently created
								// in this loop, then stores that list at pos.
								locations.add(lData);
								
								states.get(pos).setLocations(locations);
							
								}else{
									
									if(states.get(pos).getLocations().indexOf(lData)!=-1){
										
										// Finds the matching entry again by state name and adds
										// the contact. Example: two India contacts both in Goa
										// give one Goa entry with two contacts.
										states.get(pos).getLocations().get(states.get(pos).getLocations().indexOf(lData)).getContacts().add(contacts.get(i));
									}
								
								}
							
						}
					}
				}else{
					socialNetworkContacts.add(contacts.get(i));
				}
				
			}
			
			// Short-number contacts share one group and one state entry, both named Social
			// Network, added after the real countries. The first contact creates them, and each
			// later one takes the else branch and joins that entry.
			for(int i=0;i<socialNetworkContacts.size();i++){
				
				
				StateData sData=new StateData();
				sData.setCountry("Social Network");

				if (!states.contains(sData)) {
					
					locations=new ArrayList<>();
					contactList=new ArrayList<>();
					contactList.add(socialNetworkContacts.get(i));
					LocationData lData=new LocationData();
					lData.setState("Social Network");
					lData.setContacts(contactList);
					locations.add(lData);
					
					sData.setLocations(locations);
					states.add(sData);
					
					
					
				}else{
					
					if (states.indexOf(sData)!=-1) {
						
						int pos=states.indexOf(sData);
						
						LocationData lData=new LocationData();
						lData.setState("Social Network");
						if (!states.get(pos).getLocations().contains(lData)) {
						
							contactList=new ArrayList<>();
							contactList.add(socialNetworkContacts.get(i));
							lData.setContacts(contactList);
							locations.add(lData);
							
							states.get(pos).setLocations(locations);
						
							}else{
								
								if(states.get(pos).getLocations().indexOf(lData)!=-1){
									
									states.get(pos).getLocations().get(states.get(pos).getLocations().indexOf(lData)).getContacts().add(socialNetworkContacts.get(i));
								}
							
							}
						
					}
				}
				
			}
			
			
			for (int i = 0; i < states.size(); i++) {
				for (int j = 0; j < states.get(i).getLocations().size(); j++) {
					
					LocationData lData =states.get(i).getLocations().get(j);
					flatItems.add(lData);
				}
			
			}
			return null;
			
		}

		protected void showResults(Void result) {
			super.onPostExecute(result);

			// Rows and sections from this run replace those of any earlier load.
			adapter.setLocations(flatItems);
			sections = new ArrayList<>();


			// Each header sits at the row where its country's states begin and shows the country
			// in upper case with its total contacts. Example: India with Delhi (3) and Goa (2),
			// then Social Network (4), gives INDIA (5) at offset 0 and SOCIAL NETWORK (4) at
			// offset 2.
			for (int i = 0 ,offset = 0; i < states.size(); i++) {
				int count=0;
				for(int j=0;j<states.get(i).getLocations().size();j++){

					count=count+ states.get(i).getLocations().get(j).getContacts().size();

					for(int k=0;k<states.get(i).getLocations().get(j).getContacts().size();k++){

						if (states.get(i).getLocations().get(j).getContacts().get(k).getState().equalsIgnoreCase("Not Determine")&&states.get(i).getLocations().get(j).getContacts().size()>50) {

						}

					}


				}

			sections.add(new SectionedListAdapter.Section(offset, states.get(i).getCountry().toUpperCase()+" ("+count+")"));
			offset += states.get(i).getLocations().size();
			}
		
			SectionedListAdapter mAdapter;
			mAdapter = new SectionedListAdapter(getActivity(),adapter, R.layout.item_title, R.id.header);
			mAdapter.setSections(sections.toArray(new SectionedListAdapter.Section[0]));
			listView.setAdapter(mAdapter);
			// The count includes the ad header, so the loading views are hidden only when the list
			// holds more than that header.
			if(listView.getCount()>1){
				progressBar.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
			}
		
		}
	}
	

	/**
	 * Reloads only when locally_contact is not "1.0", the opposite of the condition onResume uses
	 * to register the broadcast receiver.
	 */
	public void reloadContacts(){
		sections = new ArrayList<>();
		if(!PreferenceHelper.getLocallyContact(getActivity()).equals("1.0")){
			loadTask = new LoadContactsTask();
			loadTask.execute();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
								 Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reloads only for request 33 with RESULT_OK and non-null data; the inner switch repeats
		// the outer check.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 33:
						if (data != null) {
							switch (requestCode) {
								case 33:
										sections = new ArrayList<>();
										loadTask = new LoadContactsTask();
										loadTask.execute();
										break;
							}
						}
						break;
			}
		}

	}


    /**
     * Each broadcast starts a new, separate LoadContactsTask.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, Intent intent) {

		sections = new ArrayList<>();
		loadTask = new LoadContactsTask();
		loadTask.execute();
	}
    };

	@Override
	public void onResume() {
		super.onResume();

		// Listens for "UpdateBroadcast" only while resumed, and only when locally_contact is
		// "1.0".
		if(PreferenceHelper.getLocallyContact(getActivity()).equals("1.0")){
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("UpdateBroadcast"));

		}

	}

	@Override
	public void onPause() {
		if (updateReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (updateReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
		}

		super.onDestroy();
	}

}
