/*
 * Tests the bearing search screen. The spinners pick a bearing type and a search mode, up to three
 * inputs take the values, and Search opens a results screen that lists matching bearing numbers.
 * Each fill starts a fresh copy of the app from the splash screen, so one test may run several
 * independent searches. Results are read from the list's adapter rows, and their order is asserted
 * except where a test sorts them first. Empty input, no matches and the Clear and Close buttons
 * are covered at the end.
 */
package ralrivel.ntnballbearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static SearchActivity openSearch() throws InterruptedException {
        return AppDriver.openFromMenu("Find Bearing");
    }

    /** Picks the bearing type and the search type in the spinners, types the values and searches. */
    private static SearchActivity fill(int bearingType, int searchType, String... values) throws InterruptedException {
        SearchActivity search = openSearch();
        ((Spinner) search.findViewById(R.id.spinner_bearing)).setSelection(bearingType);
        ((Spinner) search.findViewById(R.id.spinner_type)).setSelection(searchType);
        // Idles after changing the spinners so their selection listeners run before typing, since
        // the mode decides which inputs are shown.
        AppDriver.idle();
        int[] inputs = {R.id.input_1, R.id.input_2, R.id.input_3};
        // Values fill input_1 to input_3 in order; more than three would overrun the array, and an
        // empty string leaves a field blank.
        for (int i = 0; i < values.length; i++) {
            ((EditText) search.findViewById(inputs[i])).setText(values[i]);
        }
        AppDriver.click(search, "Search");
        return search;
    }

    private static BearingActivity search(int bearingType, int searchType, String... values) throws InterruptedException {
        return AppDriver.next(fill(bearingType, searchType, values));
    }

    private static List<String> numbers(BearingActivity found) {
        List<String> numbers = new ArrayList<>();
        int count = ((ListView) found.findViewById(R.id.listBearing)).getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Reads rows in adapter order, so callers compare the order that is shown.
            numbers.add(AppDriver.text(AppDriver.row(found, R.id.listBearing, i), R.id.bearingNumber));
        }
        return numbers;
    }

    @Test
    public void byNumberListsEveryTypesMatches() throws InterruptedException {
        BearingActivity found = search(0, 0, "05");
        // Number search matches 05 anywhere in the number, across all types, and the title counts
        // the ten matches.
        assertEquals(Arrays.asList("6205", "7205B", "5205", "1205", "2205", "1205K", "NU205", "30205", "22205", "51205"),
                numbers(found));
        assertEquals("Found 10 Bearings", found.getSupportActionBar().getTitle());
    }

    @Test
    public void byDimensionMatchesBoreAndOutsideDiameter() throws InterruptedException {
        BearingActivity found = search(0, 1, "25", "52");
        List<String> numbers = numbers(found);
        // The numbers are sorted as strings, so 30205 comes before 5205; the order shown is not
        // part of this check.
        numbers.sort(null);
        assertEquals(Arrays.asList("1205", "1205K", "2205", "22205", "30205", "5205", "6205", "7205B", "NU205"), numbers);
        assertTrue(AppDriver.text(AppDriver.row(found, R.id.listBearing, 0), R.id.bearingDetail)
                .startsWith("ID: 25 [mm],  OD: 52 [mm],  THK: "));
    }

    @Test
    public void byLoadOrdersByTheSearchedLoad() throws InterruptedException {
        BearingActivity found = search(0, 2, "1000");
        // The list is compared in order, so the results are expected sorted by load, and the
        // detail gives the dynamic load before the static one.
        assertEquals(Arrays.asList("CRO-3402", "CRO-3601", "4R3632", "4R3034"), numbers(found));
        assertTrue(AppDriver.text(AppDriver.row(found, R.id.listBearing, 0), R.id.bearingDetail)
                .startsWith("Dynamic: 1230 [kN]\nStatic: 2710 [kN]"));
    }

    @Test
    public void bySpeedTakesGreaseAndOil() throws InterruptedException {
        BearingActivity found = search(0, 3, "14000", "17000");
        // A grease speed of 14000 and an oil speed of 17000 leave only 1205 and 1205K.
        assertEquals(Arrays.asList("1205", "1205K"), numbers(found));
        assertTrue(AppDriver.text(AppDriver.row(found, R.id.listBearing, 0), R.id.bearingDetail)
                .startsWith("Grease: 14000 [r/min]\nOil: 17000 [r/min]"));
    }

    /** Bearings with no grease speed (text '') must not pass a minimum grease speed. */
    @Test
    public void greaseSpeedSkipsBearingsWithoutOne() throws InterruptedException {
        List<String> numbers = numbers(search(0, 3, "3000"));
        // More than 20 matches shows that the filter lets bearings through, while the two without
        // a grease speed stay out.
        assertTrue(numbers.size() > 20);
        assertTrue(!numbers.contains("29412") && !numbers.contains("29413"));
    }

    @Test
    public void tappingAMatchOpensItsSpecSheet() throws InterruptedException {
        BearingActivity found = search(0, 0, "30206");
        AppDriver.tap(found, R.id.listBearing, 0);
        DetailActivity sheet = AppDriver.next(found);
        assertEquals("30206", AppDriver.text(sheet, R.id.in_number));
        // The sheet relabels the thickness field for this bearing's type.
        assertEquals("Thick (T): ", AppDriver.text(sheet, R.id.lb_03));
        assertEquals("17.25", AppDriver.text(sheet, R.id.in_03));
    }

    @Test
    public void noMatchShowsThePlaceholderThatOpensNothing() throws InterruptedException {
        BearingActivity found = search(0, 0, "XYZ");
        assertEquals(Arrays.asList("N/A"), numbers(found));
        assertEquals("No bearings match your search",
                AppDriver.text(AppDriver.row(found, R.id.listBearing, 0), R.id.bearingName));
        assertEquals("Bearing Not Found!", found.getSupportActionBar().getTitle());
        AppDriver.tap(found, R.id.listBearing, 0);
        // The placeholder row starts nothing and instead shows an alert saying there is no detail.
        assertNull(shadowOf(found).getNextStartedActivity());
        assertEquals("No bearing detail!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void namedTypeFiltersTheMatches() throws InterruptedException {
        // Bearing type 1 with only a bore of 25 narrows the matches to 6205.
        assertEquals(Arrays.asList("6205"), numbers(search(1, 1, "25")));
    }

    @Test
    public void dimensionWithOnlyThicknessMatchesTheThickness() throws InterruptedException {
        // Empty strings leave the bore and outside diameter blank, so only the thickness of 16.25
        // filters.
        assertEquals(Arrays.asList("30205"), numbers(search(0, 1, "", "", "16.25")));
    }

    @Test
    public void emptyInputAlertsAndOpensNothing() throws InterruptedException {
        SearchActivity search = fill(0, 1);
        assertNull(shadowOf(search).getNextStartedActivity());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You must be input at least one value.", shadowOf(alert).getMessage());
        // Lone points count as empty: no screen starts, and a new alert replaces the first one.
        search = fill(0, 1, ".", ".");
        assertNull(shadowOf(search).getNextStartedActivity());
        assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNumberSearchLeavesTheSecondFieldToTheOtherModes() throws InterruptedException {
        SearchActivity search = fill(0, 0, "6205");
        ((Spinner) search.findViewById(R.id.spinner_type)).setSelection(1);
        AppDriver.idle();
        assertTrue(search.findViewById(R.id.input_2).isShown());
    }

    @Test
    public void clearEmptiesTheInputsAndCloseLeaves() throws InterruptedException {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.input_1)).setText("6205");
        // Clear must empty a typed input in place, and Close must finish the screen.
        AppDriver.click(search, "Clear");
        assertEquals("", AppDriver.text(search, R.id.input_1));
        AppDriver.click(search, "Close");
        assertTrue(search.isFinishing());
    }
}
