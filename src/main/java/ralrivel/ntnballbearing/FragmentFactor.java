/*
 * A calculator screen that multiplies two factors typed by the user into a third field on every
 * edit. Watchers on both inputs call computeK, which parses them, applies the positive-only rule
 * and writes the formatted product. A banner ad is loaded only when a network is connected, and it
 * follows the activity's pause, resume and destroy calls.
 */
package ralrivel.ntnballbearing;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class FragmentFactor extends AppCompatActivity {
	private AdView adView;
	
	/**
	 * Two input fields and one output field, bound in onCreate before the watchers that read them
	 * are attached.
	 */
	EditText inKc;
	EditText inFw;
	EditText outK;

	/**
	 * True only when an active network exists and is connected; no active network means no ad
	 * request.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		      = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Blank fields, and fields holding only a point or minus sign, count as 0, and K is 0 unless
	 * both inputs are above 0. E.g. Kc=1.2 and fw=1.5 gives 1.8, shown with up to three decimals
	 * and thousands grouping.
	 */
	public void computeK(){
		String mkC = inKc.getText().toString();
		String mFw = inFw.getText().toString();

		// After trimming, a string made only of '-' and '.' characters, including empty, becomes
		// "0". Other text goes to Double.parseDouble unchanged.
		mkC=(mkC.trim().matches("[-.]*"))? "0" : mkC;
		mFw=(mFw.trim().matches("[-.]*"))? "0" : mFw;

		double kC = Double.parseDouble(mkC.toString());
		double fw = Double.parseDouble(mFw.toString());
		
		double k=0.0;
		// A zero or negative value in either field gives 0, e.g. Kc=-2 with fw=3 shows 0 rather
		// than -6.
		if ( (kC>0.0) && (fw>0.0) ){
			k = kC * fw;
		}else{
			k=0.0;
		}
		
		// Uses the default locale's grouping and decimal symbols, e.g. 1500.25 shows as
		// "1,500.25".
		DecimalFormat df = new DecimalFormat("#,##0.###"); 
		outK.setText(df.format(k));
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold adsLayout, in_kc, in_fw and out_k, since each is cast and used
		// without a null check.
		setContentView(R.layout.factor_fragment);

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		final LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		adsLayout.setVisibility(View.GONE);       // hidden until an ad has loaded
		adsLayout.addView(adView);  
		
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
									
		// Offline, no request is made and the ad container stays hidden.
		if (isNetworkAvailable()) {
			adView.loadAd(adRequest);
		}
		
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adsLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int code) {
			}
		});

		// Bound before the watchers below, since computeK reads all three fields.
		inKc = (EditText)this.findViewById(R.id.in_kc);
		inFw = (EditText)this.findViewById(R.id.in_fw);
		outK = (EditText)this.findViewById(R.id.out_k);

		// Either input recomputes the product in full, so the output always reflects both current
		// fields.
		inKc.addTextChangedListener(new TextWatcher() {	
			public void afterTextChanged(Editable s) {
				computeK();
			}

			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
			}

		});

		inFw.addTextChangedListener(new TextWatcher() {	
			public void afterTextChanged(Editable s) {
				computeK();
			}

			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
			}

		});

	}
	
	@Override
		public boolean onCreateOptionsMenu (Menu menu) {
		    MenuInflater menuInflater = getMenuInflater();
		    menuInflater.inflate (R.menu.back_menu, menu);
		    return true;
		}
	
		//handle click on action item
		@Override
		public boolean onOptionsItemSelected (MenuItem item) {
		    // The back item closes the calculator; other items go to the default handling.
		    boolean returnVal = true;
		    switch (item.getItemId()) {
		        case R.id.action_back:
		            finish();
		            break;
		        default:
		            returnVal = super.onOptionsItemSelected (item);
		    }
		    return returnVal;
		}

	@Override
	public void onDestroy() {
	    // The banner is released before the activity is destroyed.
	    if (adView != null) {
		    adView.destroy();
		  }
	    super.onDestroy();
	}

	@Override
	public void onPause() {
	    // Ad activity is paused before the activity pauses.
	    if (adView != null) {
		    adView.pause();
		  }
	    super.onPause();
	}
	
	@Override
	public void onResume() {
	    // The banner resumes once the activity has resumed.
	    super.onResume();
	    if (adView != null) {
		    adView.resume();
		  }
	}
	
}
