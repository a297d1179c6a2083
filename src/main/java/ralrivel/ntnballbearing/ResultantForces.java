/*
 * Shows a live calculator that combines two numeric inputs into their resultant, the square root
 * of the sum of their squares, and writes it to a third field. Each input's TextWatcher calls
 * calculateResultant after every edit, which reads both fields, parses them and formats the
 * result. onCreate also places a banner ad, and the pause, resume and destroy callbacks forward to
 * that banner.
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

public class ResultantForces extends AppCompatActivity {

    /**
     * inputKt and inputKs are the two operands. outputKr only receives results from
     * calculateResultant and has no watcher, so writing to it does not start another
     * recalculation.
     */
    EditText inputKt, inputKs, outputKr;
    private AdView adView;

    /**
     * Returns false when the system reports no active network, otherwise whether that network is
     * currently connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        } else return ni.isConnected();
    }

    /**
     * Recomputes the resultant from the two inputs after every edit. A blank or whitespace-only
     * field, or one holding only a point or minus sign, counts as 0.
     */
    public void calculateResultant() {
        String st = inputKt.getText().toString();
        String ss = inputKs.getText().toString();

        if (st.trim().matches("[-.]*"))
            st = "0";
        if (ss.trim().matches("[-.]*"))
            ss = "0";

        // Any other text goes straight to Double.parseDouble, because the regex guard above only
        // turns strings made of points and minus signs into "0".
        double t = Double.parseDouble(st.toString());
        double s = Double.parseDouble(ss.toString());

        double res = 0;
        // The resultant is computed only when both values are positive, and is 0 if either is zero
        // or negative. Example: 3 and 4 give sqrt(9 + 16) = 5, while 3 and 0 give 0.
        if (t > 0 && s > 0)
            res = Math.sqrt(t * t + s * s);

        // Groups thousands and keeps at most three decimals with no trailing zeros, so 1234.5
        // shows as "1,234.5" and 5.0 as "5".
        DecimalFormat df = new DecimalFormat("#,##0.###");

        outputKr.setText(df.format(res).toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radial_fragment);

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The ad container starts hidden and becomes visible only in the listener's onAdLoaded() callback.
        // When offline no load is requested, so it stays hidden.
        final LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        adsLayout.setVisibility(View.GONE);
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        if (isNetworkConnected()) adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        // All three fields must be assigned before the watchers below are attached, since
        // calculateResultant reads all of them. Until the first edit, outputKr keeps whatever text
        // the layout gives it.
        inputKt = (EditText) findViewById(R.id.in_kt);
        inputKs = (EditText) findViewById(R.id.in_ks);
        outputKr = (EditText) findViewById(R.id.out_kr);

        // Only afterTextChanged does work, so the result is recomputed once per edit in either
        // input, from the final text of both fields.
        inputKt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateResultant();
            }
        });

        inputKs.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateResultant();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.back_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down, and the null check skips this when
        // adView was never assigned.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_back:
                // The back item acts like the system back key, and any other item goes to the
                // superclass.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the superclass call, and in onResume it is resumed after
            // it.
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
