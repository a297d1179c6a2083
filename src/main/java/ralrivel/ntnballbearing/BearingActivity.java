/*
 * Lists the rows of a local SQLite bearing table that match a search described by the launching
 * Intent, and shows banner and interstitial ads around that list. onCreate reads the extras,
 * builds one SELECT whose WHERE clause depends on the search type (NUMBER, DIM, LOAD or SPEED) and
 * on whether a single bearing name is chosen, then passes it to queryBearings. queryBearings
 * returns one map per row, keyed by column name, and SearchAdapter renders those maps. A row click
 * goes through onItemClick, which may show an interstitial before openBearingDetail starts
 * DetailActivity. clickCount is shared by both click methods and survives recreation under the
 * saved-state key "number".
 */
package ralrivel.ntnballbearing;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovik.adapter.SearchAdapter;
import com.common.util.NetworkChecker;
import com.common.util.InternetErrorDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Activity registers itself as the ListView's click listener, so onItemClick receives every
 * row tap.
 */
@SuppressLint("InflateParams") public class BearingActivity extends AppCompatActivity implements AdapterView.OnItemClickListener 
{
   //sqLite object
   SQLiteDatabase database;
   //bearing database
   private static String databaseName = "ntn_bearing.db";
   //bearing table
   private static String tableName = "All_Bearing";
   //sets of query string
   String query, whereClause, dimWhereClause, odClause, thickClause;
   //hashmap for bearings
   ArrayList<HashMap<String, String>> bearings;

   //search type
   String searchType;

   //search bearing value
   private double primaryValue, secondaryValue, thickValue;
   //variable for ads
   private int clickCount;
   //view and layout for ads
   private AdView adView;
   /**
    * Starts hidden and is shown only when the banner reports a loaded ad.
    */
   private LinearLayout adsLayout;
   //ads requests and interstitials
   private AdRequest firstRequest, secondRequest;
   /**
    * Created in setupAds; the show and reload methods dereference them, so setupAds must run
    * before any row click.
    */
   private InterstitialAd interstitialFirst, interstitialSecond;	
   //connection object
   private NetworkChecker connectionChecker;
   //bearing adapter
   private SearchAdapter bearingAdapter;
   /**
    * Kept as a field because queryBearings writes the result count into its title.
    */
   private android.support.v7.app.ActionBar actionBar;
   
   //method to query bearings from database
   private ArrayList<HashMap<String, String>> queryBearings(String querySQL)
   {
	   //ArrayList and hashmap
	   ArrayList<HashMap<String, String>> bearingList = new ArrayList<HashMap<String, String>>();
	   
	   // On any exception a toast is shown and the rows collected so far are returned, which may
	   // be an empty list.
	   try
	   {
		   //open database
		   database = openOrCreateDatabase(databaseName, MODE_PRIVATE, null);
		   // Column indexes below follow the SELECT list built in onCreate, so reordering that
		   // list changes which value lands under each key.
		   Cursor cursor = database.rawQuery(querySQL, null);
		   //if record is available
		   if (cursor.moveToFirst())
		   {  
			   //access all record
			   do 
			   {
				   //create new object
				   HashMap<String, String> map = new HashMap<String, String>();
				   //get field
				   map.put("Item", cursor.getString(0));
				   // Every value is read as a string, so numeric columns such as OD or DynamicLoad
				   // reach the adapter as text.
				   map.put("Number", cursor.getString(1));
				   map.put("Name", cursor.getString(2));
				   map.put("Picture", cursor.getString(3));
				   map.put("ID", cursor.getString(4));
				   map.put("OD", cursor.getString(5));
				   map.put("Thick", cursor.getString(6));
				   map.put("DynamicLoad", cursor.getString(7));
				   map.put("StaticLoad", cursor.getString(8));
				   map.put("GreaseSpeed", cursor.getString(9));
				   map.put("OilSpeed", cursor.getString(10));
				   map.put("Mass", cursor.getString(11));
				   map.put("dTable", cursor.getString(12));
				   
				   //add to list
				   bearingList.add(map);	   
   			    //stop at last record	
			   }while (cursor.moveToNext());
			   // For example, 12 matching rows give the title "Found 12 Bearings".
			   actionBar.setTitle("Found " + bearingList.size() + " Bearings");

		   }
		   else 
		   {
			   // A single placeholder row stands in for an empty result so the list is never
			   // blank; its "Item" of "0" is what openBearingDetail checks.
			   HashMap<String, String> map = new HashMap<String, String>();
			   //get field
			   map.put("Item", "0");
			   map.put("Number", "N/A");
			   map.put("Name", "No bearings match your search");
			   map.put("Picture", "N/A");	   
			   map.put("dTable", "N/A");	   

			   //add to list
			   bearingList.add(map);	   
			   // Only five keys are set on the placeholder, so reading "ID", "OD" or the load and
			   // speed keys from it yields null.
			   actionBar.setTitle("Bearing Not Found!");
		   }
		   //close result and database
		   cursor.close();
		   // Closed on the success path; the rows already copied into maps stay usable afterwards.
		   database.close();
	   }
	   catch (Exception e) 
	   {
		   // The toast is posted with the application context, so it does not depend on this
		   // Activity's window.
		   Toast.makeText(getApplicationContext(), "Standard List Error!", Toast.LENGTH_SHORT).show();
	   }
	   // Returns the same list object that onCreate stores in bearings and hands to the adapter.
	   return bearingList;
   }
   
   /**
    * Reads the row at position from bearings, so position must be a valid index into the list
    * given to the adapter.
    */
   private void openBearingDetail(int position)
   {
	   // Incremented on every call, including the placeholder row, so the ad cadence in
	   // onItemClick counts all taps made while online.
	   clickCount++;
	   //get selected item number
	   String id = bearings.get(position).get("Item").toString();
	   // Both "Picture" and "dTable" are set on real and placeholder rows, so these reads do not
	   // fail on the placeholder.
	   String picName = bearings.get(position).get("Picture").toString();
	   String detailTable = bearings.get(position).get("dTable").toString();

	   //display bearing
	   if (id.equals("0"))
	   {
		   //no bearing match query
		   AlertDialog.Builder message = new AlertDialog.Builder(this);
		   // Shown instead of opening the detail screen when the tapped row is the placeholder.
		   message.setTitle("Alert!");
		   message.setIcon(android.R.drawable.btn_star_big_on);
		   message.setMessage("No bearing detail!");
		   message.setPositiveButton("Close", null);
		   // The dialog only offers a Close button with no listener, so closing it does nothing
		   // further.
		   message.show();
		
	   }
	   else 
	   {
		 //create intent
			Intent detailIntent = new Intent(this, DetailActivity.class);
			// "post" carries the row's dTable value and "id" carries its Item value.
			detailIntent.putExtra("post", detailTable);
			detailIntent.putExtra("id", id);
			detailIntent.putExtra("pic", picName);
			// Starts immediately, regardless of whether an interstitial was just shown.
			startActivity(detailIntent);
	   }
   }
   
   //method to show first interstitial ad
   private void showFirstAd()
   {   
	   // After show(), a fresh listener is attached whose onAdClosed() callback requests both ads again
	   // through reloadAds.
	   if (interstitialFirst.isLoaded())
	   {
		   // If the ad is not loaded nothing is shown, but the listener below is still attached.
		   interstitialFirst.show();
	   }
	   //set listener
	   interstitialFirst.setAdListener(new AdListener()
	   {
		 // A new listener replaces the previous one on each call.
		 @Override
		public void onAdClosed() 
		{	
			 super.onAdClosed();
			 reloadAds();
		} 
		   
	   });
   }
   //method to show second interstitial ad
   private void showSecondAd()
   {   
	   // Same flow as showFirstAd, applied to the second interstitial.
	   if (interstitialSecond.isLoaded())
	   {
		   interstitialSecond.show();
	   }
	   //set listener
	   interstitialSecond.setAdListener(new AdListener()
	   {
		 // Closing either interstitial reloads both.
		 @Override
		public void onAdClosed() 
		{	
			 super.onAdClosed();
			 reloadAds();
		} 
		   
	   });
   }
   //method to load content to ad
   private void reloadAds()
   {
	   // Nothing is requested while offline. After onCreate, the onAdClosed() listeners are the only
	   // callers, so a skipped reload waits for the next such callback.
	   if (connectionChecker.isConnected())
	   {
		   // Reuses the request objects built in setupAds.
		   interstitialFirst.loadAd(firstRequest);
		   interstitialSecond.loadAd(secondRequest);
	   }
   }
   //method to setup ads
   private void setupAds()
   {
  	   //create ad banner
  	   adView = new AdView(this);
  	   // Size and unit id are set before the view is added to the layout or loaded.
  	   adView.setAdSize(AdSize.SMART_BANNER);
  	   adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
  	 
  	   //create layout for banner
  	   adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
  	   // The banner layout starts hidden and becomes visible only in the listener's onAdLoaded() callback
  	   // below.
  	   adsLayout.setVisibility(View.GONE);
       //add view to layout
  	   adsLayout.addView(adView);  
      
  	   //request banner
  	   AdRequest adRequest = new AdRequest.Builder()
       	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
       	.build();
  	   
  	   //create interstitial ad
  	   secondRequest = new AdRequest.Builder().build();
  	   // The second interstitial uses the unit id ending in _1 and the first uses the one ending
  	   // in _2.
  	   interstitialSecond = new InterstitialAd(this);
  	   interstitialSecond.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");	 
       firstRequest = new AdRequest.Builder().build();
       interstitialFirst = new InterstitialAd(this);
       interstitialFirst.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");

  	   // Checked once; if offline here, neither the banner nor either interstitial is requested.
  	   if (connectionChecker.isConnected())
  	   {
       	//load banner
       	adView.loadAd(adRequest);
       	// Interstitials are loaded here so that the first eligible click can find one ready.
       	interstitialFirst.loadAd(firstRequest);
       	interstitialSecond.loadAd(secondRequest);

       }

  	 
  	 //set ad listener
  	 adView.setAdListener(new AdListener()
  	  {
  		  // The listener is attached after loadAd, inside the same call on the main thread.
  		  @Override
  		  public void onAdLoaded()
  		  {
  			  //show banner again
  			  adsLayout.setVisibility(View.VISIBLE);
  			  
  		  }
  		// A failed banner load leaves the layout hidden.
  		@Override
  		public void onAdFailedToLoad(int error) 
  		{
  		}
  	  });
   }
   /**
    * Order matters here: the action bar and ads are set up before the query, because queryBearings
    * sets the title and clicks rely on the interstitials.
    */
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_bearing);
      //check bundle is not null then restore data
      if (savedInstanceState != null) 
      {
    	  // Restores the count so the every-fourth-click cadence continues across recreation.
    	  clickCount = savedInstanceState.getInt("number");    
      }
      else 
      {
    	  // Starting at 0 makes the first online click eligible for an ad.
    	  clickCount = 0;
      }
      //inialize
      connectionChecker = new NetworkChecker(getApplicationContext());
      
	  // Must be assigned before queryBearings runs, since that method sets the title through it.
	  actionBar = getSupportActionBar();
      actionBar.setIcon(R.mipmap.ic_launcher);
      actionBar.setDisplayShowHomeEnabled(true);
      TextView title = (TextView) findViewById(R.id.bearing_title);
      title.setVisibility(View.GONE);

      //setup ads
      setupAds();
  	   
      //get selected type of bearing and search type
      Intent intent = getIntent();
      // "name" must be present, because it is dereferenced later when quotes are escaped.
      String bearingType = intent.getStringExtra("name");
      // Compared with equals below, so "type" must be present.
      searchType = intent.getStringExtra("type");
      //and search number/dimension/load/speed value
      String bearingNumber = "";
      // post1 holds the number text for NUMBER searches and the first numeric value otherwise.
      String primary = intent.getStringExtra("post1");
      String secondary = intent.getStringExtra("post2");
      // post2 and post3 are parsed as doubles for every search type, so they must hold numeric
      // text even for NUMBER searches.
      String thick = intent.getStringExtra("post3");
      
      // For NUMBER searches primaryValue is not set here and keeps its previous value, zero on a
      // new instance.
      if (searchType.equals("NUMBER"))
      {
    	  // With post1 "6205" this becomes "6205%", and the WHERE clause later wraps it as
    	  // '%6205%%', which matches any Number containing 6205.
    	  bearingNumber = intent.getStringExtra("post1") + "%";

      }
      else 
      {
    	  // Double.parseDouble throws NumberFormatException for non-numeric text and
    	  // NullPointerException for a missing extra.
    	  primaryValue = Double.parseDouble(primary);
      }
      secondaryValue = Double.parseDouble(secondary);
      thickValue = Double.parseDouble(thick);

      //escape quotes of text values used in the query
      bearingNumber = bearingNumber.replace("'", "''");
      // Doubling single quotes keeps the name usable inside the quoted SQL literals built below.
      bearingType = bearingType.replace("'", "''");

      //default query string
      String selectQuery = "SELECT Item, Number, Name, Picture, ID, OD, Thick, DynamicLoad, StaticLoad, GreaseSpeed, OilSpeed, Mass,dTable FROM " + tableName;
      //show all bearing
      if (bearingType.equals("All Bearing Type"))
      {
    	  // The all-types branch filters on the search columns only, with no Name condition.
    	  if (searchType.equals("NUMBER"))
          {
    		  // The pattern is inserted into the SQL text as a quoted literal rather than passed
    		  // as a query argument.
    		  whereClause = " WHERE Number LIKE '" + "%" + bearingNumber + "%" + "'";
    		  query = selectQuery + whereClause + " ORDER BY Item";
         }
         else if (searchType.equals("DIM"))
         {
        	 // A zero or negative value means the field was left out of the search.
        	 if (secondaryValue > 0)
        	 {
        		 odClause = " AND OD = " + secondaryValue;       		 
        	 }
        	 else 
        	 {
        		 odClause = "";
			}
        	 if (thickValue > 0)
        	 {
        		 thickClause = " AND Thick = " + thickValue;       		 
        	 }
        	 else 
        	 {
        		 thickClause = "";
			}

        	 // ID is the leading filter when given, and OD and Thick narrow it; for example 25, 52
        	 // and 0 give " WHERE ID = 25.0 AND OD = 52.0", since Java prints doubles with a
        	 // decimal part.
        	 if (primaryValue > 0)
        	 {
        		 whereClause = " WHERE ID = " + primaryValue + odClause + thickClause;
        	 }
        	 else if (primaryValue == 0 && secondaryValue > 0)
        	 {
        		 whereClause = " WHERE OD = " +  secondaryValue + odClause + thickClause;
        	 }
        	 else if (primaryValue == 0 && secondaryValue == 0 && thickValue > 0)
        	 {
        		 whereClause = " WHERE Thick = " +  thickValue;
        	 }

        	 // Dimension results are ordered by ID, while the other searches here order by Item or
        	 // by the compared columns.
        	 query = selectQuery + whereClause + " ORDER BY ID";
         }
         else if (searchType.equals("LOAD"))
         {
        	 // Both minimums must be met, and rows whose load column is an empty string are left
        	 // out.
        	 if (primaryValue > 0 && secondaryValue > 0)
        	 {
        		 whereClause = " WHERE DynamicLoad >= " + primaryValue + " AND StaticLoad >= " + secondaryValue + " AND DynamicLoad <> '' AND StaticLoad <> ''";
        		 query = selectQuery + whereClause + " ORDER BY Item";
        	 }
        	 else if (primaryValue > 0 && secondaryValue == 0)
        	 {
        		 whereClause = " WHERE DynamicLoad >= " + primaryValue + " AND DynamicLoad <> ''";
        		 // Ordering by the compared column first lists the smallest qualifying dynamic
        		 // load first.
        		 query = selectQuery + whereClause + " ORDER BY DynamicLoad, StaticLoad";
        	 }
        	 else if (primaryValue == 0 && secondaryValue > 0)
        	 {
        		 whereClause = " WHERE StaticLoad >= " + secondaryValue + " AND StaticLoad <> ''";
        		 query = selectQuery + whereClause + " ORDER BY StaticLoad, DynamicLoad";
        	 }
         }
         else if (searchType.equals("SPEED"))
         {
        	 // Same structure as LOAD, using GreaseSpeed and OilSpeed as the two minimums.
        	 if (primaryValue > 0 && secondaryValue > 0)
        	 {
        		 whereClause = " WHERE GreaseSpeed >= " + primaryValue + " AND OilSpeed >= " + secondaryValue + " AND GreaseSpeed <> '' AND OilSpeed <> ''";
        		 query = selectQuery + whereClause + " ORDER BY Item";
        	 }
        	 else if (primaryValue > 0 && secondaryValue == 0)
        	 {
        		 whereClause = " WHERE GreaseSpeed >= " + primaryValue + " AND GreaseSpeed <> ''";
        		 // Sorted by grease speed first, then oil speed.
        		 query = selectQuery + whereClause + " ORDER BY GreaseSpeed, OilSpeed";
        	 }
        	 else if (primaryValue == 0 && secondaryValue > 0)
        	 {
        		 whereClause = " WHERE OilSpeed >= " + secondaryValue + " AND OilSpeed <> ''";
        		 query = selectQuery + whereClause + " ORDER BY OilSpeed, GreaseSpeed";
        	 }
         }
      }
      //show other specific bearings
      else
      {
    		  // Each clause in this branch adds a Name LIKE test on the chosen type, with no
    		  // wildcards, so it compares the whole name; SQLite's LIKE ignores ASCII case.
    		  if (searchType.equals("NUMBER"))
              {
        		  // The number pattern and the type filter must both match.
        		  whereClause = " WHERE Number LIKE '" + "%" + bearingNumber + "%" + "' AND Name LIKE '" + bearingType + "'";
        		  query = selectQuery + whereClause + " ORDER BY Item";
             }
             else if (searchType.equals("DIM"))
             {
            	 if (secondaryValue > 0)
            	 {
            		 odClause = " AND OD = " + secondaryValue;       		 
            	 }
            	 else 
            	 {
            		 odClause = "";
				}
            	 if (thickValue > 0)
            	 {
            		 thickClause = " AND Thick = " + thickValue;       		 
            	 }
            	 else 
            	 {
            		 thickClause = "";
				}

            	 if (primaryValue > 0)
            	 {
            		 dimWhereClause = " WHERE ID = " + primaryValue  + odClause + thickClause;
            	 }
            	 else if (primaryValue == 0 && secondaryValue > 0)
            	 {
            		 dimWhereClause = " WHERE OD = " +  secondaryValue + odClause + thickClause;
            	 }
            	 else if (primaryValue == 0 && secondaryValue == 0 && thickValue > 0)
            	 {
            		 dimWhereClause = " WHERE Thick = " +  thickValue;
            	 }

            	 // The type filter is appended with AND to whichever dimension clause was chosen
            	 // above.
            	 whereClause = dimWhereClause + " AND Name LIKE '" + bearingType + "'";
            	 query = selectQuery + whereClause + " ORDER BY Item";

             }
             else if (searchType.equals("LOAD"))
             {
            	 if (primaryValue > 0 && secondaryValue > 0)
            	 {
            		 // Same minimum and empty-string tests as the all-types branch, plus the name
            		 // filter.
            		 whereClause = " WHERE DynamicLoad >= " + primaryValue + " AND StaticLoad >= " + secondaryValue + " AND Name LIKE '" + bearingType + "' AND DynamicLoad <> '' AND StaticLoad <> ''";
            	 }
            	 else if (primaryValue > 0 && secondaryValue == 0)
            	 {
            		 whereClause = " WHERE DynamicLoad >= " + primaryValue + " AND Name LIKE '" + bearingType + "' AND DynamicLoad <> ''";
            	 }
            	 else if (primaryValue == 0 && secondaryValue > 0)
            	 {
            		 whereClause = " WHERE StaticLoad >= " + secondaryValue + " AND Name LIKE '" + bearingType + "' AND StaticLoad <> ''";
            	 }
            	 // In this branch every LOAD case is ordered by Item.
            	 query = selectQuery + whereClause + " ORDER BY Item";
             }
             else if (searchType.equals("SPEED"))
             {
            	 if (primaryValue > 0 && secondaryValue > 0)
            	 {
            		 whereClause = " WHERE GreaseSpeed >= " + primaryValue + " AND OilSpeed >= " + secondaryValue + " AND Name LIKE '" + bearingType + "' AND GreaseSpeed <> '' AND OilSpeed <> ''";
            	 }
            	 else if (primaryValue > 0 && secondaryValue == 0)
            	 {
            		 whereClause = " WHERE GreaseSpeed >= " + primaryValue + " AND Name LIKE '" + bearingType + "' AND GreaseSpeed <> ''";
            	 }
            	 else if (primaryValue == 0 && secondaryValue > 0)
            	 {
            		 whereClause = " WHERE OilSpeed >= " + secondaryValue + " AND Name LIKE '" + bearingType + "' AND OilSpeed <> ''";
            	 }
            	 // Speed results here are also ordered by Item for every case.
            	 query = selectQuery + whereClause + " ORDER BY Item";
             }
      }
      
      //display bearing name
      bearings = queryBearings(query);
      //create ListView
      ListView bearingList = (ListView) findViewById(R.id.listBearing);
      //create adapter
      bearingAdapter = new SearchAdapter(this, bearings, searchType);
      //show list
      bearingList.setAdapter(bearingAdapter);  
      // Set after the adapter so taps are handled only once the list has data.
      bearingList.setOnItemClickListener(this);
   }
   
   /**
    * Inflates the menu whose back item is handled in onOptionsItemSelected.
    */
   @Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.back_menu, menu);
		return true;
	}
	//method to destroy ad before destroy activity
	@Override
	public void onDestroy()
	{
		// adView is null only if onCreate did not reach setupAds.
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}
	
   
   /**
    * The count is tested before openBearingDetail increments it; from a fresh start, taps one,
    * five and nine show an ad, because clickCount is 0, 4 and 8 at those moments.
    */
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
	   // Offline taps neither show an ad nor open the detail screen, and they do not change
	   // clickCount.
	   if (connectionChecker.isConnected())
	   {
		   //display interstitial ad every fourth click
		   if (clickCount %4 == 0)
		   {
			   //two interstitials
			   if (position % 2 == 0)
			   {
				   showFirstAd();
			   }
			   else 
			   {
				   showSecondAd();
			   }
		   }
		   //show bearing detail
		   openBearingDetail(position);
	   }
	   else 
	   {
		   // The dialog is shown through the framework fragment manager.
		   InternetErrorDialog myError = new InternetErrorDialog();
		   myError.show(getFragmentManager(), "Internet Error!");
	   }
	   
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
       // Handle item selection
       switch (item.getItemId()) {
           // The back menu item simply closes this screen.
           case R.id.action_back:
        	   finish();
               return true;
           default:
               return super.onOptionsItemSelected(item);
       }
   }
   
   //method to stop ad before pause app
   @Override
   public void onPause()
   {
   	// Pauses the banner before the Activity pauses.
   	if (adView != null)
   	{
   		adView.pause();
   	}
   	super.onPause();
   }
  //method to resume ad when app resumes
   @Override
   public void onResume()
   {
   	// The superclass resumes first, then the banner.
   	super.onResume();
   	if (adView != null)
   	{
   		adView.resume();
   	}
   }
   //method to save data 
   @Override
	  public void onSaveInstanceState(Bundle savedInstanceState) {
	    // Always call the superclass so it can save the view hierarchy state
	    super.onSaveInstanceState(savedInstanceState);
	    // Saved under the same key onCreate reads when restoring.
	    savedInstanceState.putInt("number", clickCount);
	  }

}
