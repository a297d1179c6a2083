/*
 * A calculator screen that derives two chain or belt values from text fields as the user types.
 * computeKt reads H, Dp and n and writes kt into an output field. computeKr multiplies the same
 * quotient by fb and writes kr. Because a watcher on the kt output also calls computeKr, any edit
 * to H, Dp or n updates kt first and then kr. A factor table dialog and a banner ad, loaded only
 * when a network is connected, complete the screen.
 */
package ralrivel.ntnballbearing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class FragmentChain extends AppCompatActivity {
	private AdView adView;
	
	/**
	 * Input and output fields, bound in onCreate before any watcher can fire; outKt and outKr are
	 * written by the compute methods.
	 */
	EditText inH;
	EditText inDp;
	EditText inN;
	EditText inFb;
	EditText outKt;
	EditText outKr;

	/**
	 * Shows the fb_table layout as a read-only dialog with a single OK button that dismisses it.
	 */
	private void showFbTable() {
		AlertDialog.Builder builder = new AlertDialog.Builder(FragmentChain.this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		View layout = inflater.inflate(R.layout.fb_table, (ViewGroup) findViewById(R.id.layout_dialog));
		
		builder.setIcon(android.R.drawable.btn_star_big_on);
		builder.setTitle("Chain or Belt Factor Table");
		builder.setView(layout);//this is set the view from XML inside AlertDialog
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				 dialog.dismiss();  
			}
		});
		builder.create();
		builder.show();		
	}

	/**
	 * True only when an active network exists and reports itself connected; a missing active
	 * network counts as offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		      = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Takes a View so it matches the click-handler signature; the view itself is not used.
	 */
	public void goFbTable(View view) {
		showFbTable();
	}

	/**
	 * kt = 19100 * H / (Dp * n), e.g. H=10, Dp=100, n=1000 gives 1.91. Blank fields, and fields
	 * holding only a point or minus sign, count as 0, and a Dp or n of 0 or less gives 0 instead
	 * of dividing.
	 */
	public void computeKt(){
		String mH = inH.getText().toString();
		String mDp = inDp.getText().toString();
		String mN = inN.getText().toString();

		// After trimming, any string made only of '-' and '.' characters, including empty, "-." or
		// "--", becomes "0". Any other text goes to Double.parseDouble unchanged and must parse as
		// a number.
		mH=(mH.trim().matches("[-.]*"))? "0" : mH;
		mDp=(mDp.trim().matches("[-.]*"))? "0" : mDp;
		mN=(mN.trim().matches("[-.]*"))? "0" : mN;
		
		double h = Double.parseDouble(mH.toString());
		double dp = Double.parseDouble(mDp.toString());
		double n = Double.parseDouble(mN.toString());
		
		double kt=0.0;
		// A negative H is not guarded, so it yields a negative kt; only Dp and n must be above 0.
		if ( (dp>0.0) && (n>0.0) ){
			kt = 19100.0 * h / (dp * n );
		}else{
			kt=0.0;
		}
		
		// Shows up to three decimals with thousands grouping in the default locale's symbols, e.g.
		// 1234.5678 becomes "1,234.568".
		DecimalFormat df = new DecimalFormat("#,##0.###"); 
		outKt.setText(df.format(kt));
	}
	/**
	 * Computes kr = fb * 19100 * H / (Dp * n), which is fb times the kt quotient, using the same
	 * blank handling and the same guard on Dp and n; the result is formatted like kt.
	 */
	public void computeKr(){
		String mH = inH.getText().toString();
		String mDp = inDp.getText().toString();
		String mN = inN.getText().toString();
		String mFb = inFb.getText().toString();
		
		mH=(mH.trim().matches("[-.]*"))? "0" : mH;
		mDp=(mDp.trim().matches("[-.]*"))? "0" : mDp;
		mN=(mN.trim().matches("[-.]*"))? "0" : mN;
		mFb=(mFb.trim().matches("[-.]*"))? "0" : mFb;
		
		double h = Double.parseDouble(mH.toString());
		double dp = Double.parseDouble(mDp.toString());
		double n = Double.parseDouble(mN.toString());
		double fb = Double.parseDouble(mFb.toString());
		
		double kr=0.0;
		if ( (dp>0.0) && (n>0.0) ){
			// E.g. fb=1.5, H=10, Dp=100, n=1000 gives 1.5 * 1.91 = 2.865.
			kr=fb*(19100.0 * h) / (dp * n );
		}else{
			kr=0.0;
		}
		
		DecimalFormat df = new DecimalFormat("#,##0.###"); 
		outKr.setText(df.format(kr));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chain_fragment);	

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		final LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		adsLayout.setVisibility(View.GONE);       // hidden until an ad has loaded
		adsLayout.addView(adView);  
		
		// The emulator is registered as a test device, so emulator runs receive test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
									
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

		// These must be bound before the watchers below are attached, since the compute methods
		// read and write them.
		inH = (EditText)this.findViewById(R.id.in_H);
		inDp = (EditText)this.findViewById(R.id.in_Dp);
		inN = (EditText)this.findViewById(R.id.in_n);
		inFb = (EditText)this.findViewById(R.id.in_fb);
		outKt = (EditText)this.findViewById(R.id.out_kt);
		outKr = (EditText)this.findViewById(R.id.out_kr);

		// The watchers on H, Dp and n call only computeKt; kr follows through the watcher on
		// outKt.
		inH.addTextChangedListener(new TextWatcher() {	
			public void afterTextChanged(Editable s) {
				computeKt();
			}

			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
			}

		});

		inDp.addTextChangedListener(new TextWatcher() {	
			public void afterTextChanged(Editable s) {
				computeKt();
			}

			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
			}

		});

		inN.addTextChangedListener(new TextWatcher() {	
			public void afterTextChanged(Editable s) {
				computeKt();
			}

			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
			}

		});

		// fb affects only kr, so its watcher skips computeKt.
		inFb.addTextChangedListener(new TextWatcher() {	
			public void afterTextChanged(Editable s) {
				computeKr();
			}

			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
			}

		});

		// Writing kt here fires computeKr, so each change to H, Dp or n refreshes both outputs in
		// order: kt first, then kr.
		outKt.addTextChangedListener(new TextWatcher() {	
			public void afterTextChanged(Editable s) {
				computeKr();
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
		    // Adds the back item from back_menu to the action bar.
		    MenuInflater menuInflater = getMenuInflater();
		    menuInflater.inflate (R.menu.back_menu, menu);
		    return true;
		}
	
		//handle click on action item
		@Override
		public boolean onOptionsItemSelected (MenuItem item) {
		    // The back item closes the calculator; other items fall through to the default
		    // handling.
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
	    // The banner is destroyed before the activity is torn down.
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
	    // The banner resumes after the activity has resumed.
	    super.onResume();
	    if (adView != null) {
		    adView.resume();
		  }
	}
	
}
