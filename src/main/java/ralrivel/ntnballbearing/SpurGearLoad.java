/*
 * Computes two spur gear loads as the user types, and shows a banner ad. onCreate binds the input
 * and output fields and attaches text watchers. Edits to the power, pitch diameter or speed fields
 * rerun calculateKt, and its write into the tangential-load field in turn runs calculateKs; edits
 * to the angle field run calculateKs directly. Both calculations read the raw field text, turn
 * blank input into zero and format with up to three decimals. The ad view is created in onCreate
 * and then paused, resumed and destroyed with the activity, and its container appears only once an
 * ad loads.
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

public class SpurGearLoad extends AppCompatActivity {

    private AdView adView;
    /**
     * These fields are assigned in onCreate from the gear_fragment layout, and calculateKt and
     * calculateKs read them, so neither calculation may run before onCreate has bound them.
     */
    EditText inputN;
    EditText inputH;
    EditText inputDp;
    /**
     * The outputs are EditTexts, and the watcher on outputKt makes every new Kt value also
     * recompute Ks.
     */
    EditText outputKt;
    EditText inputAngle;
    EditText outputKs;

    /**
     * Returns false when no network is active, otherwise the active network's connected state;
     * onCreate uses it to skip the ad request.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

    // Tangential gear load from power, pitch diameter and speed.
    public void calculateKt() {
        String strH = inputH.getText().toString();
        String strDp = inputDp.getText().toString();
        String strN = inputN.getText().toString();

        // Blank or whitespace-only text, or only a point or minus sign, becomes "0", so an empty or
        // just-begun field parses and yields a load of 0.
        if (strH.trim().matches("[-.]*")) { strH = "0"; }
        if (strDp.trim().matches("[-.]*")) { strDp = "0"; }
        if (strN.trim().matches("[-.]*")) { strN = "0"; }

        Double H = Double.parseDouble(strH.toString());
        Double Dp = Double.parseDouble(strDp.toString());
        Double N = Double.parseDouble(strN.toString());

        double Kt;
        // The guard leaves Kt at 0 unless both divisor terms are positive, so a zero or negative
        // diameter or speed never divides. Example: H=10, Dp=100, N=1000 gives 19100*10/(100*1000)
        // = 1.91.
        Kt = (Dp>0 && N>0) ? 19100*H /(Dp*N) : 0;

        // The pattern keeps at least one integer digit, groups thousands and keeps at most three
        // decimals, using the default locale's symbols: 1.91 shows as "1.91" and 12345.6789 as
        // "12,345.679".
        DecimalFormat df = new DecimalFormat("#,##0.###");
        String output = df.format(Kt).toString();

        // Writing the result fires the outputKt watcher, which runs calculateKs, so the separating
        // load is refreshed after every change that reaches this method.
        outputKt.setText(output);
    }

    // Separating gear load: the tangential load times the tangent of the pressure angle.
    public void calculateKs() {
        String strH = inputH.getText().toString();
        String strDp = inputDp.getText().toString();
        String strN = inputN.getText().toString();
        String strAngle = inputAngle.getText().toString();

        // The inputs are parsed again here rather than read back from outputKt, so Ks depends on
        // the four inputs and not on the rounded Kt text.
        if (strH.trim().matches("[-.]*")) { strH = "0"; }
        if (strDp.trim().matches("[-.]*")) { strDp = "0"; }
        if (strN.trim().matches("[-.]*")) { strN = "0"; }
        if (strAngle.trim().matches("[-.]*")) { strAngle = "0"; }

        Double H = Double.parseDouble(strH.toString());
        Double Dp = Double.parseDouble(strDp.toString());
        Double N = Double.parseDouble(strN.toString());
        Double angle_deg = Double.parseDouble(strAngle.toString());
        // The angle is entered in degrees, but Math.tan takes radians.
        Double angle_rad = Math.toRadians(angle_deg);

        double Ks;
        // Uses the same positivity guard as Kt. Example: H=10, Dp=100, N=1000 and 20 degrees gives
        // tan(20°)≈0.364 times 1.91, about 0.695.
        Ks = (Dp>0 && N>0) ? Math.tan(angle_rad)*(19100*H)/(Dp*N) : 0;

        DecimalFormat df = new DecimalFormat("#,##0.###");
        String output = df.format(Ks).toString();

        outputKs.setText(output);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.gear_fragment);

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        final LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        // The layout stays hidden until the listener's onAdLoaded() callback runs and shows it.
        adsLayout.setVisibility(View.GONE);
        adsLayout.addView(adView);
        // Requests made from the emulator are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        // When offline no ad is requested, so onAdLoaded never fires and the ad area stays hidden.
        if (isNetworkConnected())
            adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        inputH = (EditText) findViewById(R.id.in_H);
        inputDp = (EditText) findViewById(R.id.in_Dp);
        inputN = (EditText) findViewById(R.id.in_n);
        inputAngle = (EditText) findViewById(R.id.in_ang);
        outputKt = (EditText) findViewById(R.id.out_kt);
        outputKs = (EditText) findViewById(R.id.out_ks);

        // In each watcher only afterTextChanged does work; the other two callbacks are required by
        // the TextWatcher interface.
        inputH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SpurGearLoad.this.calculateKt();
            }
        });

        inputDp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SpurGearLoad.this.calculateKt();
            }
        });

        inputN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SpurGearLoad.this.calculateKt();
            }
        });

        // The angle does not affect Kt, so only Ks is recomputed.
        inputAngle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SpurGearLoad.this.calculateKs();
            }
        });

        // Chains Ks to Kt: any edit of the Kt field, by code or by the user, recomputes Ks from
        // the inputs.
        outputKt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SpurGearLoad.this.calculateKs();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.back_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;
        int id = item.getItemId();
        switch (id)  {
            // The back menu item acts like the system back key and reports the event as handled.
            case R.id.action_back:
                this.onBackPressed();
                returnVal = true;
                break;
            default:
                returnVal =  super.onOptionsItemSelected(item);

        }
        return returnVal;
    }

    @Override
    public void onPause() {
        // The ad view pauses before the activity does and, in onResume, resumes after it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
