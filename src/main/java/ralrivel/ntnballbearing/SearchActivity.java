/*
 * Collects search criteria for bearings and starts BearingActivity with them. A type spinner picks
 * one of four modes, Number, Dimension, Work Load or Work Speed, setting the matching flag,
 * relabelling the fields and showing one to three input rows, while a second spinner picks the
 * bearing family. mySearch normalizes the inputs, shows an alert when nothing usable was entered,
 * and otherwise passes the family name, a mode code and three values as extras. The activity also
 * hosts a banner and two interstitials, and searchCount, kept across recreation through the saved
 * state, decides when an interstitial is shown.
 */
package ralrivel.ntnballbearing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SearchActivity extends AppCompatActivity {

    /**
     * Set together by the type spinner's listener so that exactly one is true after a selection.
     * mySearch reads them to decide which fields to read and which mode code to send.
     */
    private boolean numberMode, dimensionMode, loadMode, speedMode;

    private LinearLayout line2Layout, line3Layout;
    private LinearLayout adsLayout;
    private EditText firstInput, secondInput, thirdInput;
    private TextView titleText, firstLabel, secondLabel, thirdLabel;
    /**
     * Taken from the bearing spinner's current item, or "All Bearing Type" when nothing is
     * selected, and sent as the "name" extra.
     */
    String selectedBearingName;

    /**
     * Counts started searches, and mySearch shows an interstitial when it is a multiple of 3.
     */
    private int searchCount;
    private com.common.util.NetworkChecker networkChecker;
    private AdView adView;
    private InterstitialAd interstitial, secondInterstitial;
    /**
     * Kept in fields so loadInterstitialIfConnected can reuse the requests built in setupAds,
     * which must therefore run first.
     */
    private AdRequest interstitialRequest, secondInterstitialRequest;

    private void startBearingActivity(String bearingName, String mode, String p1, String p2, String p3) {
        // The count rises after mySearch has tested it, so successive searches see 0, 1, 2, 3, and
        // so on, and the interstitial is tried on the first, fourth, seventh search and so on.
        searchCount++;

        Intent intent = new Intent(this, BearingActivity.class);
        // BearingActivity receives "name", "type" and "post1" to "post3", and mySearch passes its
        // three normalized values in order as post1 to post3.
        intent.putExtra("name", bearingName);
        intent.putExtra("type", mode);
        intent.putExtra("post1", p1);
        intent.putExtra("post2", p2);
        intent.putExtra("post3", p3);
        startActivity(intent);
    }

    private void clearInputs() {
        // Empties all three fields, including ones in hidden rows, so a value typed in one mode
        // does not carry into another.
        firstInput.setText("");
        secondInput.setText("");
        thirdInput.setText("");
    }

    /**
     * Shows the interstitial only when interstitial.isLoaded() returns true. The listener set afterwards
     * reloads both interstitials through loadInterstitialIfConnected when onAdClosed() fires.
     */
    private void showInterstitialAd() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // The listener is attached on every call, replacing the previous one, whether or not the
        // ad was shown.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitialIfConnected();
            }
        });
    }

    private void loadInterstitialIfConnected() {
        if (networkChecker.isConnected()){
            secondInterstitial.loadAd(secondInterstitialRequest);
            interstitial.loadAd(interstitialRequest);
        }
    }

    /**
     * The banner container stays GONE until the listener's onAdLoaded() callback makes it visible. All
     * three ad loads are requested only when networkChecker reports a connection, so
     * networkChecker must exist before this runs.
     */
    private void setupAds(){
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        adsLayout.setVisibility(View.GONE);
        adsLayout.addView(adView);
        // Only the banner request registers the emulator as a test device, while the interstitial
        // requests are plain.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        secondInterstitialRequest = new AdRequest.Builder().build();
        secondInterstitial = new InterstitialAd(this);
        secondInterstitial.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

        if (networkChecker.isConnected()){
            adView.loadAd(adRequest);
            secondInterstitial.loadAd(secondInterstitialRequest);
            interstitial.loadAd(interstitialRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
    }

    /**
     * Inflates a fresh item_spinner row on each call without reusing convertView and puts
     * bearingNames[position] into its bearing_name text view.
     */
    public View getBearingView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = getLayoutInflater();
        View row = inflater.inflate(R.layout.item_spinner, parent, false);
        TextView label = (TextView) row.findViewById(R.id.bearing_name);
        label.setText(bearingNames[position]);
        return row;
    }

    /**
     * Works like getBearingView but labels the row from searchTypes.
     */
    public View getTypeView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = getLayoutInflater();
        View row = inflater.inflate(R.layout.item_spinner, parent, false);
        TextView label = (TextView) row.findViewById(R.id.bearing_name);
        label.setText(searchTypes[position]);
        return row;
    }

    /**
     * Routes both the closed spinner view and the drop-down rows through getBearingView, so both
     * show the same custom row.
     */
    public class BearingListAdapter extends ArrayAdapter<String> {

        public BearingListAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getBearingView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getBearingView(position, convertView, parent);
        }

    }

    /**
     * Uses the same routing as BearingListAdapter, through getTypeView.
     */
    public class SearchTypeAdapter extends ArrayAdapter<String> {

        public SearchTypeAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getTypeView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getTypeView(position, convertView, parent);
        }

    }

    /**
     * Position 0 is the catch-all entry, and its text matches the fallback for
     * selectedBearingName.
     */
    String[] bearingNames = {"All Bearing Type", "Deep Groove Ball Bearing", "Angular Contact Bearing",
            "Double Row Angular Bearing", "Self Aligning Bearing", "Self Aligning Taper Bearing",
            "Cylindrical Roller Bearing", "Double Row Cylindrical Roller", "Double Row Cylindrical Roller Taper Bore",
            "Four Row Cylindrical Roller", "Tapered Roller Bearing", "Back-To-Back Double Row Tapered Roller",
            "Face-To-Face Double Row Tapered Roller", "Four Row Tapered Roller", "Spherical Roller",
            "Thrust Ball Bearing", "Spherical Roller Thrust"};

    Integer[] bearingIcons = {R.drawable.pic00s,
            R.drawable.pic01s,
            R.drawable.pic02s,
            R.drawable.pic03s,
            R.drawable.pic04s,
            R.drawable.pic05s,
            R.drawable.pic06s,
            R.drawable.pic07s,
            R.drawable.pic08s,
            R.drawable.pic09s,
            R.drawable.pic10s,
            R.drawable.pic11s,
            R.drawable.pic12s,
            R.drawable.pic13s,
            R.drawable.pic14s,
            R.drawable.pic15s,
            R.drawable.pic16s};

    /**
     * Positions 0 to 3 match cases 0 to 3 in the type spinner's switch.
     */
    String[] searchTypes = {"Number", "Dimension", "Work Load", "Work Speed"};

    /**
     * Number mode reads only the first field, Dimension reads all three, and Load and Speed read
     * the first two. Fields that are not read stay "", and blank values become "0", as do numbers
     * that are only a point or minus sign.
     */
    public void mySearch(View view) {
        String a1, a2, a3;
        a1 = firstInput.getText().toString();
        a2 = "";
        a3 = "";

        if (numberMode) {
            // Number mode reads only the first field, so a2 and a3 keep their "" start values
            // here.
            line2Layout.setVisibility(View.GONE);
        } else if (dimensionMode) {
            a2 = secondInput.getText().toString();
            a3 = thirdInput.getText().toString();
        } else {
            a2 = secondInput.getText().toString();
        }

        // && binds tighter than ||, so a blank a1 becomes "0" in every mode, but a bare "-" or "."
        // becomes "0" only outside Number mode. Example: "." is sent as "." in Number mode and as
        // "0" in Dimension mode.
        if (a1.trim().equals("") || !numberMode && a1.trim().matches("[-.]*"))
            a1 = "0";
        // The unread fields start as "", so they also match here and are sent as "0". In Number
        // mode, for example, post2 and post3 are both "0".
        if (a2.trim().matches("[-.]*"))
            a2 = "0";
        if (a3.trim().matches("[-.]*"))
            a3 = "0";

        // This test uses the raw text, not the trimmed values, so a field holding only spaces
        // passes it and is caught by the next branch instead.
        if (firstInput.getText().toString().equals("") && secondInput.getText().toString().equals("") && thirdInput.getText().toString().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert!");
            builder.setIcon(android.R.drawable.btn_star_big_on);
            builder.setMessage("You must be input at least one value.");
            builder.setPositiveButton("Close", null);
            builder.show();
        } else if (a1.equals("0") && a2.equals("0") && a3.equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert!");
            builder.setIcon(android.R.drawable.btn_star_big_on);
            builder.setMessage("You must be input at least one value.");
            builder.setPositiveButton("Close", null);
            builder.show();
        } else {
            //"NUMBER", "DIM", "LOAD", "SPEED"
            String mode = "";
            // With separate ifs the last true flag would win, but the spinner sets exactly one, so
            // the code matches the current mode.
            if (numberMode) mode = "NUMBER";
            if (dimensionMode) mode = "DIM";
            if (loadMode) mode = "LOAD";
            if (speedMode) mode = "SPEED";
            // On these searches the interstitial is shown if one is loaded, and the result
            // activity is started right after in both branches.
            if (searchCount % 3 == 0) {
                showInterstitialAd();
                startBearingActivity(selectedBearingName, mode, a1, a2, a3);
            } else {
                startBearingActivity(selectedBearingName, mode, a1, a2, a3);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        TextView headingTitle = (TextView) findViewById(R.id.search_title);
        // The layout's own heading is hidden, and the action bar carries the title instead.
        headingTitle.setVisibility(View.GONE);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("FIND BEARING");
        actionBar.setIcon(R.mipmap.ic_launcher);
        actionBar.setDisplayShowHomeEnabled(true);
        // On a fresh start the count is 0, so the first search tries an interstitial.
        searchCount = savedInstanceState != null ? savedInstanceState.getInt("number") : 0;
        networkChecker = new com.common.util.NetworkChecker(getApplicationContext());
        setupAds();

        line2Layout = (LinearLayout) findViewById(R.id.line_2);
        line3Layout = (LinearLayout) findViewById(R.id.line_3);

        firstInput = (EditText) findViewById(R.id.input_1);
        secondInput = (EditText) findViewById(R.id.input_2);
        thirdInput = (EditText) findViewById(R.id.input_3);

        titleText = (TextView) findViewById(R.id.txt_title);
        firstLabel = (TextView) findViewById(R.id.txt_1);
        secondLabel = (TextView) findViewById(R.id.txt_2);
        thirdLabel = (TextView) findViewById(R.id.txt_3);

        final Spinner bearingSpinner = (Spinner) findViewById(R.id.spinner_bearing);
        BearingListAdapter bearingAdapter = new BearingListAdapter(this, R.layout.item_spinner, bearingNames);
        bearingSpinner.setAdapter(bearingAdapter);
        // A selection only stores the chosen name, and mode and inputs stay as they are.
        bearingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBearingName = bearingSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedBearingName = "All Bearing Type";
            }
        });

        final Spinner typeSpinner = (Spinner) findViewById(R.id.spinner_type);
        SearchTypeAdapter typeAdapter = new SearchTypeAdapter(this, R.layout.item_spinner, searchTypes);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Clearing first keeps values from the previous mode, including those in rows
                // about to be hidden, out of the next search and out of the empty-field check in
                // mySearch.
                clearInputs();

                // Each case makes only its own flag true, then sets the title, the labels in use
                // and the visible rows. Number shows one row, Dimension three, and Load and Speed
                // two.
                switch (position) {
                    case 0:
                        numberMode = true;
                        dimensionMode = false;
                        loadMode = false;
                        speedMode = false;

                        titleText.setText("Bearing Number");
                        firstLabel.setText("Number :");
                        line2Layout.setVisibility(View.GONE);
                        line3Layout.setVisibility(View.GONE);
                        break;

                    case 1:
                        numberMode = false;
                        dimensionMode = true;
                        loadMode = false;
                        speedMode = false;

                        titleText.setText("Dimension (mm.)");
                        firstLabel.setText("ID :");
                        secondLabel.setText("OD :");
                        thirdLabel.setText("THK :");
                        line2Layout.setVisibility(View.VISIBLE);
                        line3Layout.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        numberMode = false;
                        dimensionMode = false;
                        loadMode = true;
                        speedMode = false;

                        titleText.setText("Work Load (kN.)");
                        firstLabel.setText("Dynamic :");
                        secondLabel.setText("Static :");
                        line2Layout.setVisibility(View.VISIBLE);
                        line3Layout.setVisibility(View.GONE);
                        break;

                    case 3:
                        numberMode = false;
                        dimensionMode = false;
                        loadMode = false;
                        speedMode = true;

                        titleText.setText("Work Speed (r/min.)");
                        firstLabel.setText("Grease :");
                        secondLabel.setText("Oil :");
                        line2Layout.setVisibility(View.VISIBLE);
                        line3Layout.setVisibility(View.GONE);
                        break;
                }

                // Number mode takes free text in the first field, and the other modes switch it to
                // decimal number input.
                if (numberMode) {
                    firstInput.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    firstInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to Number mode without clearing the inputs.
                numberMode = true;
                dimensionMode = false;
                loadMode = false;
                speedMode = false;

                titleText.setText("Bearing Number");
                firstLabel.setText("Number :");
                line2Layout.setVisibility(View.GONE);
                line3Layout.setVisibility(View.GONE);

                if (numberMode) {
                    firstInput.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    firstInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }
        });

        Button clearButton = (Button) findViewById(R.id.btn_clear);
        Button closeButton = (Button) findViewById(R.id.btn_close);

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clear only empties the fields, and mode and spinner selections stay.
                clearInputs();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.back_menu, menu);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "number" key that onCreate reads back.
        outState.putInt("number", searchCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_back:
                // The back item finishes the activity directly.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
