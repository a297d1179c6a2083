/*
 * Computes the tangential, radial and axial loads of a helical gear from power, pitch diameter,
 * speed, pressure angle and helix angle entered in a form, and recalculates as fields change. Each
 * calculate method reads its inputs fresh, treats blank input as zero, evaluates one formula and
 * writes a formatted result into an output field. Power, pitch diameter and speed refresh only the
 * tangential result. Writing that result fires a watcher on the tangential field, which refreshes
 * radial and axial, so edits to any of those three inputs reach all outputs. A banner ad is
 * requested at start only when a network is connected, and it is shown once it loads.
 */
package ralrivel.ntnballbearing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class HelicalGearLoad extends AppCompatActivity 
{
	/**
	 * Banner created in onCreate; the lifecycle methods forward pause, resume and destroy to it
	 * when it is set.
	 */
	private AdView adView;
	EditText power;
	EditText pitchDiameter;
	EditText rpm ;
	EditText helixAngle;
	EditText pressureAngle;
	/**
	 * The outputs are EditTexts too; tangentialForce carries a watcher, so every value written
	 * into it triggers the radial and axial recalculation.
	 */
	EditText tangentialForce;
	EditText axialForce;
	EditText radialForce;
	
	/**
	 * Returns true only when an active network exists and reports itself connected; with no active
	 * network it returns false, and onCreate then skips the ad request.
	 */
	private boolean isOnline()
	{
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) 
        {
            return true;
        } 
        else 
        {
            return false;
        }
    }
	/*
	 * Tangential Force ( Kt ) = 19100 H / ( Dp * n )
	 */
	public void calculateTangentialForce()
	{
		String a = power.getText().toString();
		String b = pitchDiameter.getText().toString();
		String c = rpm.getText().toString();

		// A blank or all-space field, or one holding only a point or minus sign, counts as zero,
		// so an emptied or just-begun field gives a zero result rather than a failed parse.
		a = a.trim().matches("[-.]*") ? "0" : a;
		b = b.trim().matches("[-.]*") ? "0" : b;
		c = c.trim().matches("[-.]*") ? "0" : c;

		// Parsing runs after the blank check, so an emptied power field reaches here as "0" and H
		// is 0.0.
		double H = Double.parseDouble(a.toString());
		double Dp = Double.parseDouble(b.toString());
		double n = Double.parseDouble(c.toString());

		double Kt = 0;

		// A zero or negative diameter or speed leaves Kt at 0 instead of dividing; e.g. H=10,
		// Dp=50, n=1000 gives 191000 / 50000 = 3.82.
		if ((Dp > 0) && (n > 0)) 
		{
			Kt = (19100 * H) / (Dp * n);
		}

		// Group separators with up to three decimals and trailing zeros dropped: 3.82 shows as
		// "3.82", 1234.56789 as "1,234.568", and 0 as "0".
		DecimalFormat df = new DecimalFormat("#,##0.###");
		// Writing here fires the tangentialForce watcher, which recalculates radial and axial from
		// the current inputs.
		tangentialForce.setText(df.format(Kt).toString());
	}
	/*
	 * Radial Force ( Ks ) = 19100 H tan( ang ) / ( Dp * n * cos( bang ) )
	 */
	public void calculateRadialForce()
	{
		String a = power.getText().toString();
		String b = pitchDiameter.getText().toString();
		String c = rpm.getText().toString();
		String d = pressureAngle.getText().toString();
		String e = helixAngle.getText().toString();
		
		a = a.trim().matches("[-.]*") ? "0" : a;
		b = b.trim().matches("[-.]*") ? "0" : b;
		c = c.trim().matches("[-.]*") ? "0" : c;
		d = d.trim().matches("[-.]*") ? "0" : d;
		e = e.trim().matches("[-.]*") ? "0" : e;
		
		double H = Double.parseDouble(a.toString());
		double Dp = Double.parseDouble(b.toString());
		double n = Double.parseDouble(c.toString());
		double ang = Double.parseDouble(d.toString());
		double bang = Double.parseDouble(e.toString());
		
		// Angles are entered in degrees and converted because Math.tan and Math.cos take radians.
		ang = java.lang.Math.toRadians(ang);
		bang = java.lang.Math.toRadians(bang);
		double Ks = 0;
		if((Dp > 0)&&(n > 0))
		{
			// With the tangential example of 3.82, a 20° pressure angle and a 0° helix angle give
			// about 3.82 × 0.364 / 1 ≈ 1.39; a larger helix angle lowers the cosine and raises the
			// result.
			Ks = ( 19100 * H * java.lang.Math.tan(ang) ) / ( Dp * n * java.lang.Math.cos(bang));
		}
		
		DecimalFormat df = new DecimalFormat("#,##0.###");  
		radialForce.setText(df.format(Ks).toString());	
	}
	/*
	 * Axial Force ( Ka ) = 19100 H tan( bang ) / ( Dp * n )
	 */
	public void calculateAxialForce()
	{
		String a = power.getText().toString();
		String b = pitchDiameter.getText().toString();
		String c = rpm.getText().toString();
		String d = helixAngle.getText().toString();
		
		a = a.trim().matches("[-.]*") ? "0" : a;
		b = b.trim().matches("[-.]*") ? "0" : b;
		c = c.trim().matches("[-.]*") ? "0" : c;
		d = d.trim().matches("[-.]*") ? "0" : d;
		
		double H = Double.parseDouble(a.toString());
		double Dp = Double.parseDouble(b.toString());
		double n = Double.parseDouble(c.toString());
		double bang = Double.parseDouble(d.toString());
		
		bang = java.lang.Math.toRadians(bang);
		double Ka = 0;
		// Same guard as the tangential case; with a 0° helix angle the tangent is 0, so Ka stays 0
		// even for valid inputs.
		if((Dp > 0)&&(n > 0))
		{
			// This is the tangential force times the tangent of the helix angle; e.g. 3.82 × tan
			// 15° ≈ 3.82 × 0.268 ≈ 1.02.
			Ka = ( 19100 * H * java.lang.Math.tan(bang) ) / ( Dp * n );
		}
		
		DecimalFormat df = new DecimalFormat("#,##0.###");  
		axialForce.setText(df.format(Ka).toString());	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helix_fragment);
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		final LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		// The banner area starts hidden and only onAdLoaded makes it visible, so a skipped or
		// failed load leaves no empty space.
		adsLayout.setVisibility(View.GONE);
		adsLayout.addView(adView);

		// Requests coming from an emulator are marked as test requests.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		if (isOnline()) 
		{
			adView.loadAd(adRequest);
		}

		adView.setAdListener(new AdListener() 
		{

			@Override
			public void onAdLoaded() 
			{
				adsLayout.setVisibility(View.VISIBLE);
			}

			// A failed load is ignored, which leaves the banner area hidden.
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
			}
		});
		
		// The fields must be bound before the watchers below are attached, since every watcher
		// reads and writes them.
		power = (EditText) findViewById(R.id.in_H);
		pitchDiameter = (EditText) findViewById(R.id.in_Dp);
		rpm = (EditText) findViewById(R.id.in_n);
		pressureAngle = (EditText) findViewById(R.id.in_ang);
		helixAngle = (EditText) findViewById(R.id.in_bang);
		tangentialForce = (EditText) findViewById(R.id.out_kt);
		radialForce = (EditText) findViewById(R.id.out_ks);
		axialForce = (EditText) findViewById(R.id.out_ka);
		
		power.addTextChangedListener(new TextWatcher() 
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
	
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
	
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				// Only the tangential result is computed here; radial and axial follow through the
				// tangentialForce watcher.
				calculateTangentialForce();
			}
		});
		pitchDiameter.addTextChangedListener(new TextWatcher() 
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				calculateTangentialForce();		
			}
		});
		rpm.addTextChangedListener(new TextWatcher() 
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				calculateTangentialForce();	
			}
		});
		pressureAngle.addTextChangedListener(new TextWatcher() 
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				// Pressure angle appears only in the radial formula, so the axial result is left
				// as it is.
				calculateRadialForce();
			}
		});
		// Helix angle feeds both the radial and the axial formula, so both are refreshed.
		helixAngle.addTextChangedListener(new TextWatcher() 
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				calculateRadialForce();
				calculateAxialForce();
			}
		});
		tangentialForce.addTextChangedListener(new TextWatcher() 
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				// Every tangential update ends here, which is how edits to power, pitch diameter
				// and speed reach the radial and axial results.
				calculateRadialForce();
				calculateAxialForce();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.back_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		case R.id.action_back:
			// The back menu item behaves like the system Back key.
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public void onPause() 
	{
		// The banner is paused before the activity pauses and resumed after it resumes, matching
		// the lifecycle order.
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
			// Releases the banner before the activity itself is destroyed.
			adView.destroy();
		}
		super.onDestroy();
	}

}
