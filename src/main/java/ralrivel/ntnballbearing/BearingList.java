package ralrivel.ntnballbearing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.g;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.adapter.BearingAdapter;
import com.app.connection.ConnectionChecker;
import com.app.connection.InternetErrorDialog;
import com.galrovik.database.BearingDatabase;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists every row of the All_Bearing table and opens ItemDetailActivity for the chosen row. Ad
 * handling follows the same counting as BearingActivity.
 */
@SuppressLint("InflateParams") public class BearingList extends g implements AdapterView.OnItemClickListener 
{	
	//bearings data
	private ArrayList<HashMap<String, String>> bearings;
	//list view adapter
	private BearingAdapter bearingAdapter;
	//connection object
	private ConnectionChecker connectionChecker;
	//view and layout for ads
	private e_2 adView;
	private LinearLayout adsLayout;
	//ads requests and interstitials
	private c_2 firstRequest, secondRequest;
	private h interstitialFirst, interstitialSecond;	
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
		   // After b(), a fresh listener is attached whose c() callback requests both ads again.
		   if (interstitialFirst.a())
		   {
			   interstitialFirst.b();
		   }
		   //set listener
		   interstitialFirst.a(new a_2()
		   {
			 @Override
			public void c() 
			{	
				 super.c();
				 reloadAds();
			} 
			   
		   });
	   }
	   //method to show second interstitial ad
	   private void showSecondAd()
	   {   
		   if (interstitialSecond.a())
		   {
			   interstitialSecond.b();
		   }
		   //set listener
		   interstitialSecond.a(new a_2()
		   {
			 @Override
			public void c() 
			{	
				 super.c();
				 reloadAds();
			} 
			   
		   });
	   }
	   //method to load content to ad
	   private void reloadAds()
	   {
		   if (connectionChecker.isConnected())
		   {
			   interstitialFirst.a(firstRequest);
			   interstitialSecond.a(secondRequest);
		   }
	   }
	 //method to setup ads
	   private void setupAds()
	   {
	  	   //create ad banner
	  	   adView = new e_2(this);
	  	   adView.setAdSize(d_2.g);
	  	   adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	  	 
	  	   //create layout for banner
	  	   adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
	  	   // Hidden until the listener's a() callback below makes it visible.
	  	   adsLayout.setVisibility(View.GONE);
	       //add view to layout
	  	   adsLayout.addView(adView);  
	      
	  	   //request banner
	  	   c_2 adRequest = new c_2.a()
	       	.b(c_2.a_4)
	       	.a();
	  	   
	  	   //create interstitial ad
	  	   secondRequest = new c_2.a().a();
	  	   interstitialSecond = new h(this);
	  	   interstitialSecond.a("YOUR_INTERSTITIAL_AD_UNIT_ID_1");	 
	       firstRequest = new c_2.a().a();
	       interstitialFirst = new h(this);
	       interstitialFirst.a("YOUR_INTERSTITIAL_AD_UNIT_ID_2");

	       // If offline at creation, nothing is requested here. Interstitials are requested later
	       // only through reloadAds.
	       if (connectionChecker.isConnected())
	  	   {
	       	//load banner
	       	adView.a(adRequest);
	       	interstitialFirst.a(firstRequest);
	       	interstitialSecond.a(secondRequest);
	       }
	  	 
	  	 //set ad listener
	  	 adView.setAdListener(new a_2()
	  	  {
	  		  @Override
	  		  public void a()
	  		  {
	  			  //show banner again
	  			  adsLayout.setVisibility(View.VISIBLE);
	  			  
	  		  }
	  		@Override
	  		public void a(int error) 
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
	     connectionChecker = new ConnectionChecker(getApplicationContext());
	     TextView title = (TextView) findViewById(R.id.list_title);
	     title.setVisibility(View.GONE);

	     android.support.v7.a.a actionBar = h();
	     actionBar.a("BEARING LIST");
	     actionBar.a(R.mipmap.ic_launcher);
	     actionBar.a(true);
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
				adView.c();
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
	 		adView.b();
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
	   		adView.a();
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
