/*
 * Tests the load calculator list and its five screens, starting from the home screen, tapping a
 * row and typing into the screen it opens. Outputs are read straight after setText with no looper
 * idle, so each screen is expected to recompute its results as its inputs change. The helpers
 * reuse one list activity for several taps. Each tap is followed by next, which takes the intent
 * that tap started, so every screen built matches the row just tapped. The last test turns the
 * network off after the list is open and checks that a tap then starts nothing.
 */
package ralrivel.ntnballbearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private static CalculationActivity openList() throws InterruptedException {
        return AppDriver.openFromMenu("Load Calculator");
    }

    /**
     * Taps a row and builds the screen it started. The caller's declared type picks the activity
     * class, so a wrong type fails with a cast error at the call.
     */
    private static <T extends Activity> T open(CalculationActivity list, int position) {
        AppDriver.tap(list, R.id.listCalculation, position);
        return AppDriver.next(list);
    }

    private static <T extends Activity> T open(int position) throws InterruptedException {
        return open(openList(), position);
    }

    private static void type(Activity calculator, int id, String value) {
        ((EditText) calculator.findViewById(id)).setText(value);
    }

    @Test
    public void listShowsTheFiveCalculatorsInOrder() throws InterruptedException {
        CalculationActivity list = openList();
        // The count is checked first, so the loop below cannot read past the five titles,
        // descriptions and screens.
        assertEquals(5, ((ListView) list.findViewById(R.id.listCalculation)).getAdapter().getCount());
        String[] titles = list.getResources().getStringArray(R.array.menu_list);
        String[] descriptions = list.getResources().getStringArray(R.array.desc_list);
        Class<?>[] screens = {FragmentFactor.class, SpurGearLoad.class, HelicalGearLoad.class,
                ResultantForces.class, FragmentChain.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], AppDriver.text(AppDriver.row(list, R.id.listCalculation, i), R.id.functions));
            assertEquals(descriptions[i], AppDriver.text(AppDriver.row(list, R.id.listCalculation, i), R.id.description));
            // Opens each screen from the same list, so every row tap must start its own screen.
            assertEquals(screens[i], open(list, i).getClass());
        }
    }

    @Test
    public void loadFactorMultipliesKcByFw() throws InterruptedException {
        FragmentFactor factor = open(0);
        type(factor, R.id.in_kc, "1.2");
        type(factor, R.id.in_fw, "1.5");
        // 1.2 times 1.5 is 1.8, and it is shown without trailing zeros.
        assertEquals("1.8", AppDriver.text(factor, R.id.out_k));
    }

    @Test
    public void spurGearGivesKtAndKs() throws InterruptedException {
        SpurGearLoad gear = open(1);
        type(gear, R.id.in_H, "10");
        type(gear, R.id.in_Dp, "100");
        type(gear, R.id.in_n, "1000");
        // With H 10, Dp 100 and n 1000 the expected kt is 1.91; ks stays unchecked until the angle
        // is typed.
        assertEquals("1.91", AppDriver.text(gear, R.id.out_kt));
        type(gear, R.id.in_ang, "20");
        assertEquals("0.695", AppDriver.text(gear, R.id.out_ks));
    }

    @Test
    public void helicalGearGivesKtAxialAndRadialLoads() throws InterruptedException {
        HelicalGearLoad gear = open(2);
        type(gear, R.id.in_H, "10");
        type(gear, R.id.in_Dp, "100");
        type(gear, R.id.in_n, "1000");
        type(gear, R.id.in_ang, "45");
        assertEquals("1.91", AppDriver.text(gear, R.id.out_kt));
        // Before the second angle is typed, ks is expected to equal kt. Typing 20 then changes it
        // to 2.033 and gives ka 0.695.
        assertEquals("1.91", AppDriver.text(gear, R.id.out_ks));
        type(gear, R.id.in_bang, "20");
        assertEquals("2.033", AppDriver.text(gear, R.id.out_ks));
        assertEquals("0.695", AppDriver.text(gear, R.id.out_ka));
    }

    @Test
    public void resultantIsTheHypotenuse() throws InterruptedException {
        ResultantForces resultant = open(3);
        type(resultant, R.id.in_kt, "3000");
        type(resultant, R.id.in_ks, "4000");
        // 3000 and 4000 give the square root of 25,000,000, which is 5000, and the result is
        // expected with a thousands separator.
        assertEquals("5,000", AppDriver.text(resultant, R.id.out_kr));
    }

    @Test
    public void chainGivesKtAndKrAndShowsTheFbTable() throws InterruptedException {
        FragmentChain chain = open(4);
        type(chain, R.id.in_H, "10");
        type(chain, R.id.in_Dp, "100");
        type(chain, R.id.in_fb, "1.5");
        type(chain, R.id.in_n, "1000");
        assertEquals("1.91", AppDriver.text(chain, R.id.out_kt));
        // The expected kr of 2.865 equals fb 1.5 times the expected kt of 1.91.
        assertEquals("2.865", AppDriver.text(chain, R.id.out_kr));
        AppDriver.click(chain, "fb Table");
        // The fb Table button opens an alert, and only its title is checked.
        assertEquals("Chain or Belt Factor Table", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * A zero, blank or lone decimal point input gives 0 in every calculator, never a division by
     * zero or a crash.
     */
    @Test
    public void zeroBlankOrLonePointInputGivesZero() throws InterruptedException {
        // Each block leaves one input blank and expects a result of 0. It then types a lone point
        // into that input and expects 0 again, so a point alone must count as no value.
        CalculationActivity list = openList();
        FragmentFactor factor = open(list, 0);
        type(factor, R.id.in_kc, "1.2");
        assertEquals("0", AppDriver.text(factor, R.id.out_k));
        type(factor, R.id.in_fw, ".");
        assertEquals("0", AppDriver.text(factor, R.id.out_k));
        SpurGearLoad spur = open(list, 1);
        type(spur, R.id.in_H, "10");
        type(spur, R.id.in_Dp, "100");
        type(spur, R.id.in_ang, "20");
        assertEquals("0", AppDriver.text(spur, R.id.out_kt));
        assertEquals("0", AppDriver.text(spur, R.id.out_ks));
        type(spur, R.id.in_n, ".");
        assertEquals("0", AppDriver.text(spur, R.id.out_ks));
        HelicalGearLoad helix = open(list, 2);
        type(helix, R.id.in_H, "10");
        type(helix, R.id.in_n, "1000");
        type(helix, R.id.in_ang, "45");
        type(helix, R.id.in_bang, "20");
        assertEquals("0", AppDriver.text(helix, R.id.out_kt));
        assertEquals("0", AppDriver.text(helix, R.id.out_ks));
        assertEquals("0", AppDriver.text(helix, R.id.out_ka));
        type(helix, R.id.in_Dp, ".");
        assertEquals("0", AppDriver.text(helix, R.id.out_ka));
        ResultantForces resultant = open(list, 3);
        type(resultant, R.id.in_kt, "3");
        assertEquals("0", AppDriver.text(resultant, R.id.out_kr));
        type(resultant, R.id.in_ks, ".");
        assertEquals("0", AppDriver.text(resultant, R.id.out_kr));
        FragmentChain chain = open(list, 4);
        type(chain, R.id.in_H, "10");
        type(chain, R.id.in_n, "1000");
        type(chain, R.id.in_fb, "1.5");
        assertEquals("0", AppDriver.text(chain, R.id.out_kt));
        assertEquals("0", AppDriver.text(chain, R.id.out_kr));
        type(chain, R.id.in_Dp, ".");
        assertEquals("0", AppDriver.text(chain, R.id.out_kr));
    }

    @Test
    public void offlineTapShowsTheInternetErrorThatCloses() throws InterruptedException {
        CalculationActivity list = openList();
        // The test goes offline only after the list has opened, so the list itself is built while
        // connected.
        AppDriver.goOffline();
        AppDriver.tap(list, R.id.listCalculation, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Error!", shadowOf(error).getTitle());
        // This alert has a Setting positive button, so it is not InternetErrorDialog, whose only
        // button is OK.
        assertEquals("Setting", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button must close the alert and still start nothing.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertFalse(error.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
