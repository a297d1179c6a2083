package ralrivel.ntnballbearing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.adapter.CalculationAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Menu of load calculators. Each list position opens its calculator, and some clicks show an
 * interstitial before the calculator opens.
 */
public class CalculationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{
	private LinearLayout adsLayout;
	private String[] menuTitles, menuDescriptions;
	//view of ads
	private AdView adView;
	//interstitial ads
	private InterstitialAd interstitialFirst, interstitialSecond;	
	//variable for ads
	private int clickCount;
	
	//method to open calculator activity from listview
	private void openCalculator(int position)
	{
		// Counted only when a calculator opens. When an ad is shown first, this runs from the ad's
		// onAdClosed() callback rather than from the click.
		clickCount++;
		Intent calculation;
		// Positions 0 to 4 must follow the order of R.array.menu_list as listed by the adapter.
		switch (position)
		{
			case 0:
			{
				//factor
				calculation = new Intent(this, FragmentFactor.class);
				break;
			}
			case 1:
			{
				//spur gear
				calculation = new Intent(this, SpurGearLoad.class);
				break;
			}
			case 2:
			{
				//helical gear
				calculation = new Intent(this, HelicalGearLoad.class);
				break;
			}
			case 3:
			{
				//resultant forces
				calculation = new Intent(this, ResultantForces.class);
				break;
			}
			case 4:
			{
				//chain
				calculation = new Intent(this, FragmentChain.class);
				break;
			}
			default:
			{
				calculation = null;
				break;
			}
		}
		startActivity(calculation);
	}
	//method to check internet connection before open activity
	private boolean isNetworkConnected()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNet = cm.getActiveNetworkInfo();
		// With no active network this returns false instead of dereferencing null.
		if (activeNet != null)
		{
			return activeNet.isConnected();
		}
		return false;
	}
	//method show dialog if there is no internet connection
	private void showInternetError()
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage("This app can't be displayed.\n\nMake sure you're connected to internet and then open app again.");
		dialogBuilder.setTitle("Internet Error!");
		dialogBuilder.setIcon(android.R.drawable.btn_star_big_on);
		// Not cancelable, so the dialog closes only through its two buttons.
		dialogBuilder.setCancelable(false);

		dialogBuilder.setPositiveButton("Setting", new DialogInterface.OnClickListener() 
		{	           
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				//open internet settings
				Intent internetSetting = new Intent(Settings.ACTION_SETTINGS);
				startActivityForResult(internetSetting, 0);
			}
		});
		dialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() 
		{	           
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				//just close dialog
				dialog.cancel();
			}
		});

		//create and display dialog
		AlertDialog myDialog = dialogBuilder.create();	          	   
		myDialog.show();
	}
	//set up first interstitial ad
	private void setupFirstAd()
	{
		//inialize ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		// Each call builds a new object, replacing the previous one along with any listener
		// attached to it.
		interstitialFirst = new InterstitialAd(this);
		interstitialFirst.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
		
		if (isNetworkConnected())
		{
			interstitialFirst.loadAd(adRequest);
		}	
	}
	//set up second interstitial ad
	private void setupSecondAd()
	{
		//inialize ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialSecond = new InterstitialAd(this);
		interstitialSecond.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
		
		if (isNetworkConnected())
		{
			interstitialSecond.loadAd(adRequest);
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculation);
	    //check bundle is not null then restore data
	    if (savedInstanceState != null) 
	    {
	  	  clickCount = savedInstanceState.getInt("number");    
	    }
	    else 
	    {
	  	  // Starts at 1, not 0, so the very first click already meets the clickCount == 1 ad test.
	  	  clickCount = 1;
	    }
		TextView title = (TextView) findViewById(R.id.calculate_title);
		title.setVisibility(View.GONE);
		//create action bar
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		//set title
		actionBar.setTitle("LOAD CALCULATOR");
		//set logo on actionbar
		actionBar.setIcon(R.mipmap.ic_launcher);
		actionBar.setDisplayShowHomeEnabled(true);
				
    	//create ListView
	    ListView calculateList = (ListView) findViewById(R.id.listCalculation);
	    //read item text from resources
	    menuTitles = getResources().getStringArray(R.array.menu_list);
	    menuDescriptions = getResources().getStringArray(R.array.desc_list);
	    //create adapter
	    CalculationAdapter menuAdapter = new CalculationAdapter(this, menuTitles, menuDescriptions); 
	    //show list
	    calculateList.setAdapter(menuAdapter);
	    calculateList.setOnItemClickListener(this);	
			
		//create ad banner
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		//hide adview layout
		adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		adsLayout.setVisibility(View.GONE);
    	//add ad view to layout
    	adsLayout.addView(adView);
		//request banner
		AdRequest adRequest = new AdRequest.Builder()
	    	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    	.build();
	    
	    // If offline at creation, both interstitial fields stay null until a reload in
	    // onItemClick. That is why the click handler checks for null before using them.
	    if (isNetworkConnected())
		{
	    	//load banner
	    	adView.loadAd(adRequest);
	    	//load interstitials
	    	setupSecondAd();
	    	setupFirstAd();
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
			public void onAdFailedToLoad(int errorCode) 
			{
			}
		});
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
	   public boolean onCreateOptionsMenu(Menu menu) {
	      // Inflate the menu; this adds items to the action bar if it is present.
	      getMenuInflater().inflate(R.menu.back_menu, menu);
	      return true;
	   }

	   @Override
	   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	   {
	   	if (isNetworkConnected())
	   	{
	   	   //reload interstitials before the next ad click
	  	   if (clickCount % 5 == 4)
	  	   {
	  		   setupSecondAd();
	  		   setupFirstAd();
	  	   }
	   		//show an ad on the first click and every fifth click
	   		if (clickCount == 1 || clickCount % 5 == 0)
	   		{
	   			if (clickCount % 2 == 0)
	   			{
	   				//open first ad if it availabe
			         if (interstitialFirst != null && interstitialFirst.isLoaded())
			         {
			        	 //show ads
			        	 interstitialFirst.show();
			        	 // The calculator opens only from this onAdClosed() callback. position is read from
			        	 // the enclosing method, so it must stay effectively final.
			        	 interstitialFirst.setAdListener(new AdListener()
					  	  {
					  		@Override
					  		public void onAdClosed() 
					  		{	
					  			//open calculator after ad is closed
					  			openCalculator(position);
					  		}
					  	  });
			         }
			         else 
			         {
			        	//if ads is not ready just ignore...
			     	    //open calculator
				    	openCalculator(position);
					 }
	   			}
	   			else 
	   			{
	   				//open second ad if availabe
			         if (interstitialSecond != null && interstitialSecond.isLoaded())
			         {
			        	 //show ads
			        	 interstitialSecond.show();
			        	 interstitialSecond.setAdListener(new AdListener()
					  	  {
					  		@Override
					  		public void onAdClosed() 
					  		{	
					  			//open calculator after ad is closed
					  			openCalculator(position);
					  		}
					  	  });
			         }
			         else 
			         {
			        	//if ads is not ready just ignore...
			     	    //open calculator
				    	openCalculator(position);
					 }
	   			}	   	
		    }
	   		else 
		   //open calculator directly without ads
		   {
			   openCalculator(position);	
		   }
	   	}
	   		//if haven't internet then show error dialog
		    else 
		    {
		   	 // Offline clicks open no calculator and leave clickCount unchanged.
		   	 showInternetError();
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
