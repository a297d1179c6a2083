/*
 * Tests the home screen: its drawer items (about, share, feedback and exit), the back and menu
 * keys that open and close the drawer, and the buttons that open other screens or the web page.
 * Each test starts the whole app through the splash screen and acts on the menu activity the
 * splash hands over to. Drawer items are fired through the navigation menu rather than by touch.
 * The shared name and version text is expected in the about box, the share chooser and the
 * feedback mail.
 */
package ralrivel.ntnballbearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.common.util.InternetErrorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String NAME_AND_VERSION = "Bearing Catalogue 1.0";

    private static void pick(MenuActivity menu, int item) {
        NavigationView nav = menu.findViewById(R.id.nav_view);
        // Fails unless the navigation menu reports the item as handled. Idling afterwards lets
        // posted work, such as the drawer closing, run.
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        AppDriver.idle();
    }

    private static DrawerLayout settle(MenuActivity menu) {
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // Advances the main looper clock by one second so the drawer's animation has time to run;
        // computeScroll then lets it finish moving before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        AppDriver.idle();
        return drawer;
    }

    private static void pressMenuKey(MenuActivity menu) {
        // onKeyDown must report the menu key as consumed, and the next test expects each press to
        // toggle the drawer.
        assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void aboutShowsNameVersionAndText() throws Exception {
        MenuActivity menu = AppDriver.startMenu();
        pick(menu, R.id.nav_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(NAME_AND_VERSION, ((TextView) about.findViewById(R.id.tv_app)).getText().toString());
        String text;
        try (InputStream in = menu.getAssets().open("about.txt")) {
            // Decodes the asset with the platform default charset, and the about box must show
            // exactly this text.
            text = new String(in.readAllBytes());
        }
        assertEquals(text, ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
    }

    @Test
    public void shareOffersTheStoreLink() throws InterruptedException {
        MenuActivity menu = AppDriver.startMenu();
        pick(menu, R.id.nav_share);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(NAME_AND_VERSION, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the shared text is checked: it must end with the query that names the
        // app's package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=ralrivel.ntnballbearing"));
    }

    @Test
    public void feedbackWritesAMailWithNameAndVersion() throws InterruptedException {
        MenuActivity menu = AppDriver.startMenu();
        pick(menu, R.id.nav_send);
        Intent mail = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(NAME_AND_VERSION, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void exitAsksAndOnlyYesCloses() throws InterruptedException {
        MenuActivity menu = AppDriver.startMenu();
        pick(menu, R.id.nav_exit);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to close application?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button comes first: it must close the dialog and leave the activity
        // running. A second pick then builds a new dialog whose Yes button finishes the activity.
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertFalse(ask.isShowing());
        assertFalse(menu.isFinishing());

        pick(menu, R.id.nav_exit);
        Button yes = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        AppDriver.idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backAndMenuKeyDriveTheDrawer() throws InterruptedException {
        MenuActivity menu = AppDriver.startMenu();
        pressMenuKey(menu);
        assertTrue(settle(menu).isDrawerOpen(GravityCompat.START));
        pressMenuKey(menu);
        assertFalse(settle(menu).isDrawerOpen(GravityCompat.START));

        pressMenuKey(menu);
        settle(menu);
        // With the drawer open, back only closes the drawer. The latest dialog is recorded so the
        // test can prove that the next back, with the drawer closed, shows a new exit dialog.
        menu.onBackPressed();
        assertFalse(settle(menu).isDrawerOpen(GravityCompat.START));
        Dialog before = ShadowDialog.getLatestDialog();

        menu.onBackPressed();
        AppDriver.idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != before && ask.isShowing());
        assertEquals("Do you want to close application?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pickingADrawerItemClosesTheDrawer() throws InterruptedException {
        MenuActivity menu = AppDriver.startMenu();
        pressMenuKey(menu);
        settle(menu);
        pick(menu, R.id.nav_send);
        // The drawer was opened and settled first, so a closed drawer here shows that picking an
        // item closes it.
        assertFalse(settle(menu).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void modelsButtonOpensTheWebPageOnlineAndTheErrorOffline() throws InterruptedException {
        MenuActivity menu = AppDriver.startMenu();
        // Online, the button starts a view intent for a web address. After goOffline, the same
        // click starts nothing and shows InternetErrorDialog, found by its tag.
        AppDriver.click(menu, "3D Models");
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http", page.getData().getScheme());

        AppDriver.goOffline();
        AppDriver.click(menu, "3D Models");
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        InternetErrorDialog error = (InternetErrorDialog) menu.getFragmentManager().findFragmentByTag("Internet Error!");
        assertTrue(error.getDialog().isShowing());
    }

    @Test
    public void buttonsOpenTheListTheCalculatorsAndTheSearch() throws InterruptedException {
        MenuActivity menu = AppDriver.startMenu();
        String[] buttons = {"Bearing List", "Load Calculator", "Find Bearing"};
        Class<?>[] screens = {BearingList.class, CalculationActivity.class, SearchActivity.class};
        for (int i = 0; i < 3; i++) {
            // All three buttons are clicked on one menu, and each next takes the intent its click
            // started.
            AppDriver.click(menu, buttons[i]);
            assertEquals(screens[i], AppDriver.next(menu).getClass());
        }
    }
}
