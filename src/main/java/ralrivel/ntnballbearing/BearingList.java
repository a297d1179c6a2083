package ralrivel.ntnballbearing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.adapter.BearingAdapter;
import com.common.util.NetworkChecker;
import com.common.util.InternetErrorDialog;
import com.galrovik.database.BearingDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists every row of the All_Bearing table and opens ItemDetailActivity for the chosen row. Ad
 * handling follows the same counting as BearingActivity.
 */
@SuppressLint("InflateParams") public class BearingList extends AppCompatActivity implements AdapterView.OnItemClickListener 
{	
	//bearings data
	private ArrayList<HashMap<String, String>> bearings;
	//list view adapter
	private BearingAdapter bearingAdapter;
	//connection object
	private NetworkChecker connectionChecker;
	//view and layout for ads
	private AdView adView;
	private LinearLayout adsLayout;
	//ads requests and interstitials
	private AdRequest firstRequest, secondRequest;
	private InterstitialAd interstitialFirst, interstitialSecond;	
	//variable for ads
	private int clickCount;
	   
	private void openItemDetail(int position)
	   {
		   // Incremented before the row is read, so the next onItemClick test already counts this
		   // click.
		   clickCount++;
		   //get selected item number
		   String detailTable = bearings.get(position).get("dTable").toString();
		   // Each row from getBearingNames must hold dTable, Name and Picture, or toString()
		   // throws NullPointerException.
		   String bearingType = bearings.get(position).get("Name").toString();
		   String itemPic = bearings.get(position).get("Picture").toString();
		   //create intent
		   Intent intent = new Intent(this, ItemDetailActivity.class);
		   intent.putExtra("post", detailTable);
		   intent.putExtra("name", bearingType);
		   intent.putExtra("pic", itemPic);
		   startActivity(intent);
		   
	   }
	   //method to show first interstitial ad
	   private void showFirstAd()
	   {   
		   // After show(), a fresh listener is attached whose onAdClosed() callback requests both ads again.
		   if (interstitialFirst.isLoaded())
		   {
			   interstitialFirst.show();
		   }
		   //set listener
		   interstitialFirst.setAdListener(new AdListener()
		   {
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
		   if (interstitialSecond.isLoaded())
		   {
			   interstitialSecond.show();
		   }
		   //set listener
		   interstitialSecond.setAdListener(new AdListener()
		   {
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
		   if (connectionChecker.isConnected())
		   {
			   interstitialFirst.loadAd(firstRequest);
			   interstitialSecond.loadAd(secondRequest);
		   }
	   }
	 //method to setup ads
	   private void setupAds()
	   {
	  	   //create ad banner
	  	   adView = new AdView(this);
	  	   adView.setAdSize(AdSize.SMART_BANNER);
	  	   adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	  	 
	  	   //create layout for banner
	  	   adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
	  	   // Hidden until the listener's onAdLoaded() callback below makes it visible.
	  	   adsLayout.setVisibility(View.GONE);
	       //add view to layout
	  	   adsLayout.addView(adView);  
	      
	  	   //request banner
	  	   AdRequest adRequest = new AdRequest.Builder()
	       	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	       	.build();
	  	   
	  	   //create interstitial ad
	  	   secondRequest = new AdRequest.Builder().build();
	  	   interstitialSecond = new InterstitialAd(this);
	  	   interstitialSecond.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");	 
	       firstRequest = new AdRequest.Builder().build();
	       interstitialFirst = new InterstitialAd(this);
	       interstitialFirst.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");

	       // If offline at creation, nothing is requested here. Interstitials are requested later
	       // only through reloadAds.
	       if (connectionChecker.isConnected())
	  	   {
	       	//load banner
	       	adView.loadAd(adRequest);
	       	interstitialFirst.loadAd(firstRequest);
	       	interstitialSecond.loadAd(secondRequest);
	       }
	  	 
	  	 //set ad listener
	  	 adView.setAdListener(new AdListener()
	  	  {
	  		  @Override
	  		  public void onAdLoaded()
	  		  {
	  			  //show banner again
	  			  adsLayout.setVisibility(View.VISIBLE);
	  			  
	  		  }
	  		@Override
	  		public void onAdFailedToLoad(int error) 
	  		{
	  		}
	  	  });
	   }
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.bearing_list);

	     //check bundle is not null then restore data
	     if (savedInstanceState != null) 
	     {
	   	  // Key "number" matches onSaveInstanceState, so the counter survives recreation.
	   	  clickCount = savedInstanceState.getInt("number");    
	     }
	     else 
	     {
	   	  clickCount = 0;
	     }
	     //inialize
	     connectionChecker = new NetworkChecker(getApplicationContext());
	     TextView title = (TextView) findViewById(R.id.list_title);
	     title.setVisibility(View.GONE);

	     android.support.v7.app.ActionBar actionBar = getSupportActionBar();
	     actionBar.setTitle("BEARING LIST");
	     actionBar.setIcon(R.mipmap.ic_launcher);
	     actionBar.setDisplayShowHomeEnabled(true);
	     //setup ads
	     setupAds();


	     //read bearings
	     BearingDatabase myBearings = new BearingDatabase(this);
	     // Same table name that BearingActivity queries.
	     bearings = myBearings.getBearingNames("All_Bearing");
	     //create ListView
	     ListView bearingList = (ListView) findViewById(R.id.listBearing);
	     //create adapter
	     bearingAdapter = new BearingAdapter(this, bearings);
	     //show list
	     bearingList.setAdapter(bearingAdapter);  
	     bearingList.setOnItemClickListener(this);
	  }	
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
			if (adView != null)
			{
				adView.destroy();
			}
			super.onDestroy();
		}
		 
	 
	  @Override
	   public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	  {   
		   // Offline clicks open nothing and leave clickCount unchanged. Starting from 0, the ad
		   // test passes on the 1st, 5th, 9th and later clicks, and the list position's parity
		   // picks which ad.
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
			   openItemDetail(position);
		   }
		   else 
		   {
			   InternetErrorDialog myError = new InternetErrorDialog();
			   myError.show(getFragmentManager(), "Internet Error!");
		   }
		   
	  }
	  
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	       // Handle item selection
	       switch (item.getItemId()) {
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
		    savedInstanceState.putInt("number", clickCount);
		  }

}
