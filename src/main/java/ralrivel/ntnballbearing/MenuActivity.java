/*
 * Main screen with a navigation drawer and buttons that start the bearing list, calculation and
 * search screens. The drawer offers an about dialog, app sharing, a feedback email and an exit
 * prompt. Back and the Menu key act on the drawer before doing anything else. All three buttons
 * share one press counter, saved across recreation, that decides when a full-screen ad is shown
 * before the next screen starts. Ads are set up once in onCreate, after the ads library is
 * initialized and the network checker exists, and are requested only while a network is connected.
 */
package ralrivel.ntnballbearing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.InternetErrorDialog;
import com.common.util.NetworkChecker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

public class MenuActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener 
{
	private AdView adView;
	private InterstitialAd interstitial,interstitial2;
	private AdRequest interstitialRequest,interstitialRequest2;
	private LinearLayout adsLayout;
	private NetworkChecker iCheck;
	/**
	 * Counts presses of the three screen buttons; restored from the "number" key so that
	 * recreation, such as rotation, keeps the ad schedule where it was.
	 */
	private int clickCount;
	/**
	 * Built once in onCreate and reused on every press.
	 */
	private Intent bearingIntent,calculationIntent,searchIntent;
	
	/**
	 * Shows the app name and version line; the about text below it is hidden when readAboutText
	 * returns its "Null" marker, meaning the asset is missing, unreadable or empty.
	 */
	private void showAbout() 
	{
		   AlertDialog.Builder b = new AlertDialog.Builder(this);
		   LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   
		   View layout = inflater.inflate(R.layout.activity_about,	(ViewGroup) findViewById(R.id.layout_dialog));
		   TextView version = (TextView) layout.findViewById(R.id.tv_app);
		   TextView about = (TextView) layout.findViewById(R.id.tvAbout);

		   version.setText(getAppNameAndVersion());		   
		   // Compared against the marker string; when it differs, the asset is read again below
		   // for display.
		   if((readAboutText().equals("Null")))
		   {
			   about.setVisibility(View.GONE);
		   }
		   else
		   {
			   about.setText(readAboutText());
		   }
		   b.setIcon(android.R.drawable.btn_star_big_on);
		   b.setTitle("About");	
		   b.setView(layout);    
		   b.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() 
		   {              
			   @Override
			   public void onClick(DialogInterface dialog, int which) 
			   {                    
				   dialog.dismiss();                
			   }
		   });
		   b.create();
		   b.show();
	}
	
	/**
	 * Offers a fixed plain-text store address through a chooser titled with the app name and
	 * version.
	 */
	private void shareApp()
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=ralrivel.ntnballbearing");
		startActivity(Intent.createChooser(sendIntent, getAppNameAndVersion()));
	}
		
	/**
	 * Opens a mail app through a mailto URI, with the app name and version as the subject.
	 */
	private void sendFeedback()
	{
		String message = getAppNameAndVersion();
		Intent feedbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@developer.example"));
		feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, message);
		startActivity(feedbackIntent);
	}
	
	/**
	 * Yes finishes this activity; No passes a null listener, which just dismisses the dialog.
	 */
	private void confirmExit()
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(this);
	    b.setIcon(android.R.drawable.btn_star_big_on);
	    b.setTitle("Exit!");
	    b.setMessage("Do you want to close application?");
	    b.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
	    {
	            public void onClick(DialogInterface dialog,int which) 
	            {
	            	finish();
	            } 
	    });
	    b.setNegativeButton("No", null);     
	    b.show();
	}
	
	/**
	 * Shows the first interstitial only when it has loaded; its close listener requests both
	 * interstitials again.
	 */
	private void interstitial()
	{
		if(interstitial.isLoaded())
		{
			interstitial.show();
		}
		interstitial.setAdListener(new AdListener() {
		 
		    public void onAdClosed() 
		    {
		        super.onAdClosed();
		        loadInterstitial();
		    }
		});		
	}
	private void interstitial2()
	{
		if(interstitial2.isLoaded())
		{
			interstitial2.show();
		}
		interstitial2.setAdListener(new AdListener() {
		 
		    public void onAdClosed() 
		    {
		        super.onAdClosed();
		        loadInterstitial();
		    }
		});		
	}

	/**
	 * Requests both ads while connected; when offline nothing is requested until the next close.
	 */
	private void loadInterstitial()
	{
		if(iCheck.isConnected())
		{
			interstitial.loadAd(interstitialRequest);
			interstitial2.loadAd(interstitialRequest2);
		}
	}
	
	/**
	 * Reads iCheck, so it must run after onCreate creates it; the banner stays hidden until it
	 * loads.
	 */
	private void adMob()
	{
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	
		adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		adsLayout.setVisibility(View.GONE);
		adsLayout.addView(adView);
	
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		interstitialRequest2 = new AdRequest.Builder().build();
		interstitial2 = new InterstitialAd(this);
		interstitial2.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
			
		interstitialRequest = new AdRequest.Builder().build();
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
		
		if(iCheck.isConnected())
		{
			adView.loadAd(adRequest);
			interstitial.loadAd(interstitialRequest);
			interstitial2.loadAd(interstitialRequest2);
		}
	
		adView.setAdListener(new AdListener() 
		{		
			@Override
			public void onAdLoaded() 
			{
				adsLayout.setVisibility(View.VISIBLE);
			}
		
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				
			}
		});
	}
		
    @Override
    public boolean onNavigationItemSelected(MenuItem item) 
    {
        int id = item.getItemId();

        if (id == R.id.nav_about) 
        {
        	showAbout();
        } 
        else if (id == R.id.nav_share) 
        {
        	shareApp();
        }
        else if (id == R.id.nav_send) 
        {
        	sendFeedback();
        }
        else if (id == R.id.nav_exit) 
        {        	
        	confirmExit();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes after every item, including exit, whose dialog stays open; returning
        // true marks the item as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

 /**
  * Opens a fixed web page through ACTION_VIEW when connected, otherwise shows the internet error
  * dialog.
  */
 public void go3D(View v)
 {
	 if(iCheck.isConnected())
	 {
		 Intent ml = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ntn.partcommunity.com/NTN-corporation-Ball-and-roller-bearing/?prjpathinfo=ntn/ball_roller_bearings#!prjpathinfo=ntn/ball_roller_bearings"));
		 startActivity(ml);
	 }
	 else
	 {
		 new InternetErrorDialog().show(getFragmentManager(),"Internet Error!");
	 }
 }
 /**
  * This rule is shared with the other two buttons: an ad on press 2 and on every fifth press, so
  * presses 1 to 10 show ads on 2, 5 and 10.
  */
 public void goBearing(View v)
 {
 	 clickCount++;
 	 if(clickCount == 2||clickCount%5 == 0)
 	 {
 		interstitial2();
 	 }	 
 	 // The next screen starts whether or not an ad was ready.
 	 startActivity(bearingIntent);
 }
 
 public void goCalculation(View v)
 {
 	 clickCount++;
 	 if(clickCount == 2||clickCount%5 == 0)
 	 {
 		interstitial2();
 	 }	 
 	 startActivity(calculationIntent);	 
 }
 
 /**
  * Same schedule as the other buttons, but search uses the first interstitial while the other two
  * use the second.
  */
 public void goSearch(View v)
 {
 	 clickCount++;
 	 if(clickCount == 2||clickCount%5 == 0)
 	 {
 		 interstitial();
 	 }	 
 	 startActivity(searchIntent);
 }
 
    /**
     * If the package lookup fails, the version stays empty and the result is the name followed by
     * a single space.
     */
    public String getAppNameAndVersion()
    {
        String version = "";
        String appName = "";
        try 
        {
            appName = getResources().getString(R.string.app_name);
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } 
        catch (PackageManager.NameNotFoundException e) 
        {
            Log.v("version", e.getMessage());
        }
        return appName+" "+version;
    }
    
    /**
     * Reads the whole about asset at once, with the buffer sized by available() and decoded with
     * the platform default charset. Returns the marker "Null" when the file cannot be opened or
     * read.
     */
    public String readAboutText()
    {
		String s = "Null";
		  try 
		  {
		      InputStream i = getAssets().open("about.txt");
		      int size = i.available();		      
		      byte[] buffer = new byte[size];
		      i.read(buffer);
		      i.close();		      
		      s = new String(buffer);	      
		  } 
		  catch (IOException e) 
		  {		      
		  }
		  
		  // An empty file is reported the same way as a missing one.
		  if(s.isEmpty())
		  {
			  s = "Null";
		  }
		  
		  return s;
	}
    /**
     * Back closes an open drawer first; only when the drawer is shut does it ask whether to exit.
     */
    @Override
    public void onBackPressed() 
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) 
        {
        	drawer.closeDrawer(GravityCompat.START);
        }
        else 
        {
        	confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.activity_menu);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The ads library is initialized before adMob builds and loads any ad.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
	 
	  // Restores the press counter after recreation; a fresh launch starts at 0.
	  if (savedInstanceState != null) 
	  {
		  clickCount = savedInstanceState.getInt("number");
	  } 
	  else 
	  {
		  clickCount = 0;
	 }
	  
	  iCheck = new NetworkChecker(this.getApplicationContext()); 
	  // Must follow the iCheck assignment, since adMob uses it.
	  adMob();
	  
	  //go between activity.
	  bearingIntent = new Intent(this,BearingList.class);
	  calculationIntent = new Intent(this,CalculationActivity.class);
	  searchIntent = new Intent(this,SearchActivity.class);
    }
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) 
    {
        // The hardware Menu key toggles the drawer and is consumed; other keys get the default
        // handling.
        if (keycode == KeyEvent.KEYCODE_MENU) 
        {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (!drawer.isDrawerOpen(GravityCompat.START)) 
            {
            	drawer.openDrawer(GravityCompat.START);
            }
            else 
            {
            	drawer.closeDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onKeyDown(keycode, event);
    }
    
    @Override 
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
          super.onSaveInstanceState(savedInstanceState);
          // Saved under the key that onCreate reads back.
          savedInstanceState.putInt("number", clickCount);   
    }
}
