/*
 * Shows the full specification of one bearing, chosen by the "post", "id" and "pic" extras of the
 * starting intent. onCreate takes the first two characters of "pic" as a type number. That number
 * picks one of four layouts, one fetch method of BearingSpecDatabase, and which label and value
 * rows get filled. The fetched row is kept in details so a later tap on the picture can open
 * showDimensionDialog with the same drawable. A smart-banner ad is loaded only when a network is
 * connected, and it follows the activity's pause, resume and destroy calls.
 */
package ralrivel.ntnballbearing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrovik.database.BearingSpecDatabase;
import com.common.util.NetworkChecker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DetailActivity extends AppCompatActivity {
	/**
	 * Looks up a drawable by its resource name in this app's package, e.g. "abc" resolves as
	 * "drawable/abc"; Android's getIdentifier returns 0 when no resource of that name exists.
	 */
	public static int getDrawableId(Context context, String name) {
	    return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
	}
	/**
	 * Type number taken from the first two characters of the "pic" extra; it picks both the layout
	 * and the switch case in onCreate.
	 */
	private Integer picType;
	/**
	 * Row fetched in onCreate and read again by showDimensionDialog, so the dialog depends on
	 * onCreate having filled it first.
	 */
	private String[] details=null;
	private NetworkChecker networkHelper;
	
	private AdView adView;
	
	/**
	 * Opens a dialog that shows the drawable named by details[3] at dialog size, without the
	 * "_land" suffix used for the inline image; it is reached only through the image's click
	 * listener, after details is set.
	 */
	private void showDimensionDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		View layout = inflater.inflate(R.layout.activity_picture, (ViewGroup) findViewById(R.id.layout_root));
		ImageView image  = (ImageView) layout.findViewById(R.id.mypic);
		image.setImageResource(DetailActivity.getDrawableId(this, details[3]));
		
		builder.setIcon(android.R.drawable.btn_star_big_on);
		builder.setTitle("Bearing Dimension");
		builder.setView(layout);//this is set the view from XML inside AlertDialog
		
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				 dialog.dismiss();  
			}
		});
		builder.create();
		// show() builds the dialog from the builder and displays it; OK only dismisses it.
		builder.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// All three extras are read without defaults, and "pic" must be non-null with at least two
		// leading characters for the parse below.
		String post = intent.getStringExtra("post");
		String id = intent.getStringExtra("id");
		String pic = intent.getStringExtra("pic");

		// E.g. "07..." gives 7, which selects activity_detail6. Types 13, 16 and any other value
		// not in the three lists below fall through to activity_detail.
		picType = Integer.parseInt (pic.substring(0, 2));
		
		// pick the layout by bearing type
		if (picType==1 || picType==4 || picType==5 || picType==14)
			setContentView(R.layout.activity_detail4);
		else if (picType==3 || picType==7 || picType==8 || picType==2)
			setContentView(R.layout.activity_detail6);
		else if (picType==9 || picType==11 || picType==6 || picType==12 || picType==15 || picType==10)
			setContentView(R.layout.activity_detail8);
		else 
			setContentView(R.layout.activity_detail);

		// Built on the application context so the checker does not hold on to this activity.
		networkHelper = new NetworkChecker(getApplicationContext());
		//set Ads unit
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// The banner is added to the container before loading, so onAdLoaded only needs to make
		// the container visible.
		final LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		adsLayout.setVisibility(View.GONE);       // hidden until an ad has loaded
		adsLayout.addView(adView);  
		   
		// Marks the emulator as a test device, so ad requests from an emulator are served as test
		// ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
									
		// With no connection no request is made, so the container stays GONE for the life of the
		// activity.
		if (networkHelper.isConnected()) {
			adView.loadAd(adRequest);
		}
		
		// A failed load leaves the container hidden, because onAdFailedToLoad does nothing.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adsLayout.setVisibility(View.VISIBLE);
			}
	
			@Override
			public void onAdFailedToLoad(int code) {
			}
		});
		
		
		// All views are looked up after setContentView, so each id resolves inside whichever of
		// the four layouts was chosen above.
		TextView ntn_name = (TextView)this.findViewById(R.id.ntn_name);
		
		ImageView ntn_image = (ImageView)this.findViewById(R.id.ntn_image);
		
		TextView in_number = (TextView)this.findViewById(R.id.in_number);
		
		TextView in_id = (TextView)this.findViewById(R.id.in_id);
		
		TextView in_od = (TextView)this.findViewById(R.id.in_od);
		
		// Label rows lb_03 to lb_09 keep their layout text unless a case below renames them. Value
		// rows in_05 to in_09 are filled per case from details[8] onward.
		TextView lb_03 = (TextView)this.findViewById(R.id.lb_03);
		TextView lb_04 = (TextView)this.findViewById(R.id.lb_04);
		TextView in_03 = (TextView)this.findViewById(R.id.in_03);
		TextView in_04 = (TextView)this.findViewById(R.id.in_04);
		
		TextView lb_05 = (TextView)this.findViewById(R.id.lb_05);
		TextView lb_06 = (TextView)this.findViewById(R.id.lb_06);
		TextView lb_07 = (TextView)this.findViewById(R.id.lb_07);
		TextView lb_08 = (TextView)this.findViewById(R.id.lb_08);
		TextView lb_09 = (TextView)this.findViewById(R.id.lb_09);
		TextView in_05 = (TextView)this.findViewById(R.id.in_05);
		TextView in_06 = (TextView)this.findViewById(R.id.in_06);
		TextView in_07 = (TextView)this.findViewById(R.id.in_07);
		TextView in_08 = (TextView)this.findViewById(R.id.in_08);
		TextView in_09 = (TextView)this.findViewById(R.id.in_09);
		
		TextView in_dynamic = (TextView)this.findViewById(R.id.in_dynamic);
		TextView in_static = (TextView)this.findViewById(R.id.in_static);
		TextView in_grease = (TextView)this.findViewById(R.id.in_grease);
		TextView in_oil = (TextView)this.findViewById(R.id.in_oil);
		TextView in_mass = (TextView)this.findViewById(R.id.in_mass);

		// Each fetch takes the same post and id and returns one row as a String array. The method
		// is picked by the column count the type needs.
		BearingSpecDatabase mDb = new BearingSpecDatabase(this);		
		// A case reads as many extra values from index 8 as its type has: 2 for types 2, 7 and 8,
		// 3 for types 6, 11, 12 and 15, 4 for types 9 and 10, 5 for types 13 and 16. Types 1, 4, 5
		// and 14 read none, and a blank label/value pair hides a row the layout has but the type
		// does not use.
		switch (picType) {
			case 1:
				details = mDb.fetchRowWith13Columns(post, id);
				break;
			case 2:
				details = mDb.fetchRowWith15Columns(post, id);
				// E.g. type 2 shows details[8] as r1 and details[9] as a; with a 15-entry row,
				// indices 10 to 14 then remain for the five rating fields read at the end.
				lb_05.setText("r1: ");
				lb_06.setText("a: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				break;
			case 3:
				details = mDb.fetchRowWith14Columns(post, id);
				lb_05.setText("a: ");
				in_05.setText(details[8]);
				// Type 3 has one extra value, so row 06 of the six-row layout is emptied.
				lb_06.setText("");
				in_06.setText("");
				break;
			case 4:
				details = mDb.fetchRowWith13Columns(post, id);
				break;
			case 5:
				details = mDb.fetchRowWith13Columns(post, id);
				break;
			case 6:
				details = mDb.fetchRowWith16Columns(post, id);
				lb_05.setText("r1: ");
				lb_06.setText("Fw: ");
				lb_07.setText("Ew: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				in_07.setText(details[10]);
				lb_08.setText("");
				in_08.setText("");
				break;
			case 7:
				details = mDb.fetchRowWith15Columns(post, id);
				lb_05.setText("Fw: ");
				lb_06.setText("Ew: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				break;
			case 8:
				details = mDb.fetchRowWith15Columns(post, id);
				lb_05.setText("Fw: ");
				lb_06.setText("Ew: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				break;
			case 9:
				details = mDb.fetchRowWith17Columns(post, id);
				// Type 9 also renames row 04, whose value is still details[7] from the shared fill
				// below.
				lb_04.setText("C1: ");
				lb_05.setText("r: ");
				lb_06.setText("r1: ");
				lb_07.setText("Fw: ");
				lb_08.setText("Type: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				in_07.setText(details[10]);
				in_08.setText(details[11]);

				break;
			case 10:
				details = mDb.fetchRowWith17Columns(post, id);
				lb_03.setText("Thick (T): ");
				lb_04.setText("B: ");
				lb_05.setText("C: ");
				lb_06.setText("r: ");
				lb_07.setText("r1: ");
				lb_08.setText("a: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				in_07.setText(details[10]);
				in_08.setText(details[11]);
				
				break;
			case 11:
				details = mDb.fetchRowWith16Columns(post, id);
				lb_03.setText("Thick (B1): ");
				lb_04.setText("C: ");
				lb_05.setText("r: ");
				lb_06.setText("r1: ");
				lb_07.setText("a: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				in_07.setText(details[10]);
				lb_08.setText("");
				in_08.setText("");
				
				break;
			case 12:
				details = mDb.fetchRowWith16Columns(post, id);
				lb_04.setText("C: ");
				lb_05.setText("r: ");
				lb_06.setText("r1: ");
				lb_07.setText("a: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				in_07.setText(details[10]);
				lb_08.setText("");
				in_08.setText("");
				
				break;
			case 13:
				details = mDb.fetchRowWith18Columns(post, id);
				lb_03.setText("Thick (B2): ");
				lb_04.setText("C2: ");
				lb_05.setText("r: ");
				lb_06.setText("r1: ");
				lb_07.setText("da: ");
				lb_08.setText("Da: ");
				lb_09.setText("Sa: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				in_07.setText(details[10]);
				in_08.setText(details[11]);
				in_09.setText(details[12]);
				
				break;
			case 14:
				details = mDb.fetchRowWith13Columns(post, id);
				break;
			case 15:
				details = mDb.fetchRowWith16Columns(post, id);
				lb_03.setText("Thick (T): ");
				lb_05.setText("d1: ");
				lb_06.setText("D1: ");
				lb_07.setText("t: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				in_07.setText(details[10]);
				lb_08.setText("");
				in_08.setText("");
				
				break;
			case 16:
				details = mDb.fetchRowWith18Columns(post, id);
				lb_03.setText("Thick (T): ");
				lb_05.setText("D1: ");
				lb_06.setText("d1: ");
				lb_07.setText("B1: ");
				lb_08.setText("C: ");
				lb_09.setText("A: ");
				in_05.setText(details[8]);
				in_06.setText(details[9]);
				in_07.setText(details[10]);
				in_08.setText(details[11]);
				in_09.setText(details[12]);
				
				break;
			default:
				break;
		}

		// The name is stored but the view is hidden; it appears only as the action bar title.
		ntn_name.setText(details[2]);
		ntn_name.setVisibility(View.GONE);
		
		android.support.v7.app.ActionBar actionbar = getSupportActionBar();
		actionbar.setTitle(details[2]);
		actionbar.setIcon(R.mipmap.ic_launcher);
		actionbar.setDisplayShowHomeEnabled(true);

		// A layout that contains a view with id leftLayout gets the drawable named details[3] plus
		// "_land"; any other layout gets details[3] itself.
		if (findViewById(R.id.leftLayout) != null)
			ntn_image.setImageResource(DetailActivity.getDrawableId(this, details[3]+"_land"));
		else
			ntn_image.setImageResource(DetailActivity.getDrawableId(this, details[3]));
		
		ntn_image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDimensionDialog();
			}
		});
		
		// Indices 1 to 7 sit at the same positions for every type: number, name, drawable name,
		// then four dimensions shown as id, od, 03 and 04.
		in_number.setText(details[1]);
		in_id.setText(details[4]);
		in_od.setText(details[5]);
		in_03.setText(details[6]);
		in_04.setText(details[7]);
		
		// The last five entries are always the ratings and mass, counted from the end so their
		// position follows the row length. E.g. a 13-entry row puts dynamic at 8 and mass at 12,
		// and a 17-entry row puts them at 12 and 16.
		int numOfFields = details.length;
		in_dynamic.setText(details[numOfFields-5]);
		in_static.setText(details[numOfFields-4]);
		in_grease.setText(details[numOfFields-3]);
		in_oil.setText(details[numOfFields-2]);
		in_mass.setText(details[numOfFields-1]);		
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
	    // The back item closes this activity and reports the event handled; any other item goes to
	    // the default handling and returns its result.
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

	/**
	 * The banner is destroyed before the activity itself so the ad stops holding resources.
	 */
	public void onDestroy() {
	    if (adView != null) {
		    adView.destroy();
		  }
	    super.onDestroy();
	}
	
	/**
	 * Ad refreshing is paused before the activity pauses.
	 */
	public void onPause() {
	    if (adView != null) {
		    adView.pause();
		  }
	    super.onPause();
	}
	
	/**
	 * The banner resumes only after the activity has resumed. The null check guards a callback
	 * that comes before onCreate has created it.
	 */
	public void onResume() {
	    super.onResume();
	    if (adView != null) {
		    adView.resume();
		  }
	}
	
}
