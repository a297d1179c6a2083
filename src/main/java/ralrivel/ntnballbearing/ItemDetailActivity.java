/*
 * Lists the bearings of one type, named by the "name" extra, and opens a detail screen for a
 * tapped row with that row's item id, picture name and detail table. The rows come from a database
 * query and are held both by the list adapter and by items, so a tapped position indexes the same
 * row in both. An options menu shows a picture chosen by the leading two digits of the "pic"
 * extra. Taps while offline show an error dialog and open nothing. A counter of opened rows
 * decides when a full-screen ad is shown before the detail screen starts.
 */
package ralrivel.ntnballbearing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.adapter.ColumnAdapter;
import com.galrovik.database.BearingDatabase;
import com.common.util.InternetErrorDialog;
import com.common.util.NetworkChecker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemDetailActivity extends AppCompatActivity implements AdapterView.OnItemClickListener 
{
	
	/**
	 * This is the same list handed to the adapter, so list positions map directly to rows; each
	 * row must hold "Item", "Picture" and "dTable" keys for openBearingDetail.
	 */
	private ArrayList<HashMap<String, String>> items;
	private ListView lvData;
	private static String bearingTable = "All_Bearing";
	/**
	 * Parsed in onCreate from the first two characters of the "pic" extra; it selects the image in
	 * showPictureDialog.
	 */
	private Integer pictureCode;
	private AdView adView;
	private InterstitialAd interstitial,interstitial2;
	private AdRequest interstitialRequest,interstitialRequest2;
	private LinearLayout adsLayout;
	private NetworkChecker iCheck;
	/**
	 * Number of detail screens opened so far; onItemClick reads it before openBearingDetail
	 * increments it.
	 */
	private int clickCount;
	/**
	 * Counts the opening first, then passes the row's dTable as "post", Item as "id" and Picture
	 * as "pic" to DetailActivity.
	 */
	private void openBearingDetail(int position) 
	{
		clickCount++;
		String id = items.get(position).get("Item").toString();
		String picName = items.get(position).get("Picture").toString();
		String detailTable = items.get(position).get("dTable").toString();
		Intent intent = new Intent(ItemDetailActivity.this,DetailActivity.class);
		intent.putExtra("post", detailTable);
		intent.putExtra("id", id);
		intent.putExtra("pic", picName);			
		startActivity(intent);
	}		
	private void showPictureDialog(int n) 
	{
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.activity_picture,(ViewGroup) findViewById(R.id.layout_root));
	
		ImageView myPic = (ImageView) layout.findViewById(R.id.mypic);

		// Codes 1 to 16 pick the matching drawable; any other code leaves the image view as the
		// layout defines it.
		switch(n)
		{
		case 1:myPic.setImageResource(R.drawable.pic01);break;
		case 2:myPic.setImageResource(R.drawable.pic02);break;
		case 3:myPic.setImageResource(R.drawable.pic03);break;
		case 4:myPic.setImageResource(R.drawable.pic04);break;
		case 5:myPic.setImageResource(R.drawable.pic05);break;
		case 6:myPic.setImageResource(R.drawable.pic06);break;
		case 7:myPic.setImageResource(R.drawable.pic07);break;
		case 8:myPic.setImageResource(R.drawable.pic08);break;
		case 9:myPic.setImageResource(R.drawable.pic09);break;
		case 10:myPic.setImageResource(R.drawable.pic10);break;
		case 11:myPic.setImageResource(R.drawable.pic11);break;
		case 12:myPic.setImageResource(R.drawable.pic12);break;
		case 13:myPic.setImageResource(R.drawable.pic13);break;
		case 14:myPic.setImageResource(R.drawable.pic14);break;
		case 15:myPic.setImageResource(R.drawable.pic15);break;
		case 16:myPic.setImageResource(R.drawable.pic16);break;		
		default :break;
		}

		b.setIcon(android.R.drawable.btn_star_big_on);
		b.setTitle("Bearing Picture");	
		b.setView(layout);    
		b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
		{              
			@Override
			public void onClick(DialogInterface dialog, int which)
			{                    
				// Do nothing and dispose the dialog  
				dialog.dismiss();                
			}
		});
		
		b.create();
		b.show();
	}
	
	/**
	 * Shows the first interstitial only if it has already loaded, otherwise the tap passes without
	 * an ad; closing it reloads both interstitials for later turns.
	 */
	private void interstitial()
	{
		if(interstitial.isLoaded())
		{
			interstitial.show();
		}
		interstitial.setAdListener(new AdListener() {
		 
		    @Override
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
		 
		    @Override
		    public void onAdClosed() 
		    {
		        super.onAdClosed();
		        loadInterstitial();
		    }
		});		
	}

	/**
	 * Requests both ads again, not just the one that closed, and only while connected.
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
	 * Reads iCheck, so onCreate must create it before calling this. Builds a banner that stays
	 * hidden until loaded, plus two interstitials; all three are requested together only if a
	 * network is connected at this moment.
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

		// The interstitial requests carry no emulator test marking, unlike the banner request.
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
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_bearing);
		clickCount = 0;
		iCheck = new NetworkChecker(this.getApplicationContext());
		adMob();
		Intent intent = getIntent();
		String btype = intent.getStringExtra("name");
		// The "pic" extra must be at least two characters long and start with digits; e.g. a value
		// starting "07" gives 7, which shows pic07.
		String btcode = intent.getStringExtra("pic").substring(0, 2);
		pictureCode = Integer.parseInt(btcode);
		
		BearingDatabase bearingDatabase = new BearingDatabase(this);
		// Rows of the requested type are taken from the fixed table name.
		ArrayList<HashMap<String, String>> data = bearingDatabase.findBearings(bearingTable,btype);
		ColumnAdapter bearingAdapter = new ColumnAdapter(ItemDetailActivity.this, data);
		items = data;
		lvData = (ListView) findViewById(R.id.listSTD);
		lvData.setAdapter(bearingAdapter);
		lvData.setOnItemClickListener(this);

		TextView tvBType = (TextView) findViewById(R.id.CallBearing);
		tvBType.setText(intent.getStringExtra("name"));
		// The type name is kept in a hidden text view, while the action bar shows it as the title.
		tvBType.setVisibility(View.GONE);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(btype);
		actionBar.setIcon(R.mipmap.ic_launcher);
		actionBar.setDisplayShowHomeEnabled(true);

	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.detail_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    switch (item.getItemId()) 
	    {
	    
	    case R.id.action_back:
	    	// Closes this screen only, as Back does on the other screens.
	    	finish();
	    	return true;
	    	
	    case R.id.action_pic:
	    	// Uses the code parsed in onCreate.
	    	showPictureDialog(pictureCode);
	    	return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public void onPause()
	{
		if (adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if (adView != null)
		{
			adView.resume();
		}
	}
	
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(iCheck.isConnected())
		{
			// Show an interstitial on every fourth opened item
			if(clickCount%4 == 0)
			{
				// Even positions use the first interstitial and odd positions the second; e.g. a
				// tap on position 3 at count 4 calls interstitial2.
				if(position%2 == 0)
				{
					interstitial();
				}
				else
				{
					interstitial2();
				}
			}
			// The detail screen starts right after the show request, whether or not an ad was
			// ready.
			openBearingDetail(position);
		}
		else
		{
			// An offline tap neither opens the detail screen nor advances the count.
			new InternetErrorDialog().show(getFragmentManager(), "Internet Error!");
		}
	}

}
