/*
 * Tests the bearing catalogue path: the home screen's Bearing List button, the list of sixteen
 * bearing types, the table of sizes for a type, and the spec sheet for one size. Rows are built
 * from each list's adapter, and their texts and images are compared with fixed catalogue values.
 * Images are checked by the drawable resource they were created from. The final test shows that
 * without a network, a tap on a type starts nothing and shows InternetErrorDialog instead.
 */
package ralrivel.ntnballbearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.common.util.InternetErrorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private static BearingList openBearingList() throws InterruptedException {
        return AppDriver.openFromMenu("Bearing List");
    }

    private static int drawableOf(View row, int id) {
        // Robolectric's drawable shadow records the resource id a drawable was loaded from, so an
        // image can be matched to an R.drawable id. The view must be an ImageView that holds a
        // drawable.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bearingListShowsTheSixteenTypes() throws InterruptedException {
        BearingList list = openBearingList();
        assertEquals(16, ((ListView) list.findViewById(R.id.listBearing)).getAdapter().getCount());
        View first = AppDriver.row(list, R.id.listBearing, 0);
        assertEquals("Deep Groove Ball Bearing", AppDriver.text(first, R.id.bearingName));
        // The first and last types show pic01 and pic16, so the pictures follow list position.
        assertEquals(R.drawable.pic01, drawableOf(first, R.id.imageBearing));
        View last = AppDriver.row(list, R.id.listBearing, 15);
        assertEquals("Spherical Roller Thrust", AppDriver.text(last, R.id.bearingName));
        assertEquals(R.drawable.pic16, drawableOf(last, R.id.imageBearing));
    }

    @Test
    public void tappingATypeShowsItsTableAndPicture() throws InterruptedException {
        BearingList list = openBearingList();
        AppDriver.tap(list, R.id.listBearing, 0);
        ItemDetailActivity table = AppDriver.next(list);

        // The size table's title is the tapped type's name, and the first type has two sizes.
        assertEquals("Deep Groove Ball Bearing", table.getSupportActionBar().getTitle());
        assertEquals(2, ((ListView) table.findViewById(R.id.listSTD)).getAdapter().getCount());
        View row = AppDriver.row(table, R.id.listSTD, 0);
        assertEquals("6205", AppDriver.text(row, R.id.ColNum));
        assertEquals("25", AppDriver.text(row, R.id.ColID));
        assertEquals("52", AppDriver.text(row, R.id.ColOD));
        assertEquals("15", AppDriver.text(row, R.id.ColThk));
        assertEquals("14", AppDriver.text(row, R.id.ColDynamic));
        assertEquals("7.85", AppDriver.text(row, R.id.ColStatic));
        assertEquals("13000", AppDriver.text(row, R.id.ColGreaseSpeed));
        assertEquals("15000", AppDriver.text(row, R.id.ColOilSpeed));
        assertEquals("0.128", AppDriver.text(row, R.id.ColWeight));
        // The first row has a plain white background and the second a different colour, so shading
        // differs between the first two rows.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row.findViewById(R.id.linearLayout2).getBackground()).getColor());
        View second = AppDriver.row(table, R.id.listSTD, 1);
        assertEquals(0xFFB0E0E6, ((ColorDrawable) second.findViewById(R.id.linearLayout2).getBackground()).getColor());

        // Calls the menu handler directly with a fake item, so no options menu has to be inflated
        // or opened.
        table.onOptionsItemSelected(new RoboMenuItem(R.id.action_pic));
        AlertDialog picture = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bearing Picture", shadowOf(picture).getTitle());
        // The picture alert holds a custom view whose image is the same pic01 the list shows for
        // this type.
        assertEquals(R.drawable.pic01, drawableOf(shadowOf(picture).getView(), R.id.mypic));
    }

    @Test
    public void tappingARowOpensItsSpecSheet() throws InterruptedException {
        BearingList list = openBearingList();
        // Position 5 is the sixth type, the cylindrical roller bearing, and row 1 of its table is
        // NU206.
        AppDriver.tap(list, R.id.listBearing, 5);
        ItemDetailActivity table = AppDriver.next(list);
        AppDriver.tap(table, R.id.listSTD, 1);
        DetailActivity sheet = AppDriver.next(table);

        assertEquals("Cylindrical Roller Bearing", sheet.getSupportActionBar().getTitle());
        assertEquals("NU206", AppDriver.text(sheet, R.id.in_number));
        assertEquals("30", AppDriver.text(sheet, R.id.in_id));
        assertEquals("62", AppDriver.text(sheet, R.id.in_od));
        assertEquals("16", AppDriver.text(sheet, R.id.in_03));
        // The sheet relabels fields 5 to 7 for this type and leaves the eighth label empty, so the
        // labels depend on the bearing type.
        assertEquals("r1: ", AppDriver.text(sheet, R.id.lb_05));
        assertEquals("Fw: ", AppDriver.text(sheet, R.id.lb_06));
        assertEquals("Ew: ", AppDriver.text(sheet, R.id.lb_07));
        assertEquals("0.6", AppDriver.text(sheet, R.id.in_05));
        assertEquals("37.5", AppDriver.text(sheet, R.id.in_06));
        assertEquals("53.5", AppDriver.text(sheet, R.id.in_07));
        assertEquals("", AppDriver.text(sheet, R.id.lb_08));
        assertEquals("39.5", AppDriver.text(sheet, R.id.in_dynamic));
        assertEquals("37.5", AppDriver.text(sheet, R.id.in_static));
        assertEquals("11000", AppDriver.text(sheet, R.id.in_grease));
        assertEquals("13000", AppDriver.text(sheet, R.id.in_oil));
        assertEquals("0.21", AppDriver.text(sheet, R.id.in_mass));

        // The drawing behind this image is pic06, matching the sixth type, and it opens in an
        // alert titled Bearing Dimension.
        sheet.findViewById(R.id.ntn_image).performClick();
        AlertDialog drawing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bearing Dimension", shadowOf(drawing).getTitle());
        assertEquals(R.drawable.pic06, drawableOf(shadowOf(drawing).getView(), R.id.mypic));
    }

    /** Every type opens its sheet in its own row shape, with the last five values from the row's end. */
    @Test
    public void everyTypeOpensItsSpecSheet() throws InterruptedException {
        BearingList list = openBearingList();
        for (int type = 0; type < 16; type++) {
            // Taps every type from one list. Each tap is taken by next before the following one,
            // so each table matches its type.
            AppDriver.tap(list, R.id.listBearing, type);
            ItemDetailActivity table = AppDriver.next(list);
            // Builds the first row of each table and compares its columns with the sheet opened
            // from that row.
            View row = AppDriver.row(table, R.id.listSTD, 0);
            AppDriver.tap(table, R.id.listSTD, 0);
            DetailActivity sheet = AppDriver.next(table);
            // The failure message counts types from 1.
            String at = "type " + (type + 1);
            assertEquals(at, AppDriver.text(row, R.id.ColNum), AppDriver.text(sheet, R.id.in_number));
            assertEquals(at, AppDriver.text(row, R.id.ColThk), AppDriver.text(sheet, R.id.in_03));
            assertEquals(at, AppDriver.text(row, R.id.ColDynamic), AppDriver.text(sheet, R.id.in_dynamic));
            assertEquals(at, AppDriver.text(row, R.id.ColStatic), AppDriver.text(sheet, R.id.in_static));
            assertEquals(at, AppDriver.text(row, R.id.ColGreaseSpeed), AppDriver.text(sheet, R.id.in_grease));
            assertEquals(at, AppDriver.text(row, R.id.ColOilSpeed), AppDriver.text(sheet, R.id.in_oil));
            assertEquals(at, AppDriver.text(row, R.id.ColWeight), AppDriver.text(sheet, R.id.in_mass));
        }
    }

    @Test
    public void offlineTapShowsTheInternetErrorAndOpensNothing() throws InterruptedException {
        BearingList list = openBearingList();
        AppDriver.goOffline();
        AppDriver.tap(list, R.id.listBearing, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        // InternetErrorDialog is a framework DialogFragment, so it is found through the framework
        // fragment manager, under a tag that equals its title.
        InternetErrorDialog error = (InternetErrorDialog) list.getFragmentManager().findFragmentByTag("Internet Error!");
        assertTrue(error.getDialog().isShowing());
        assertEquals("Internet Error!", shadowOf((AlertDialog) error.getDialog()).getTitle());
    }
}
