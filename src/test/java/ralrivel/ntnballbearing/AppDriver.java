/*
 * Test helpers that drive the app through its real screens under Robolectric, so tests can chain
 * taps from the home screen downwards. startApp runs the splash until it starts the next screen,
 * and next turns whatever an activity last started into a built, resumed activity. Clicks and row
 * taps go through findByText and the list adapter. Each one ends by idling the main looper, so
 * posted work has run before a test reads the screen. goOffline clears the shadow connectivity
 * manager's active network, which makes NetworkChecker.isConnected return false.
 */
package ralrivel.ntnballbearing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: from the launcher, through taps, to the screen opened next. */
class AppDriver {
    /** Starts the launcher activity as the launcher does and runs it until it hands over. */
    static Intent startApp() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        Intent next = null;
        // Polls up to 200 times with 50 ms of real sleep each, about ten seconds in all. It idles
        // the main looper between checks so the splash's posted work can start the next screen.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash screen handed over to no screen", next);
        assertTrue(splash.isFinishing());
        return next;
    }

    static MenuActivity startMenu() throws InterruptedException {
        return Robolectric.buildActivity(MenuActivity.class, startApp()).setup().get();
    }

    /** Starts the app and taps the home screen's button that says the given text. */
    static <T extends Activity> T openFromMenu(String button) throws InterruptedException {
        MenuActivity menu = startMenu();
        click(menu, button);
        return next(menu);
    }

    /** Builds the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            // The intent must name its target class explicitly; an implicit intent has no
            // component, and this line then throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View findByText(View view, String text) {
        // Searches depth-first in child order and returns the first view whose text equals the
        // given string exactly; buttons match because they are text views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, String text) {
        View view = findByText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view says " + text, view);
        // performClick returns true only when a click listener ran, so a button with no listener
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Inflates a fresh row from the adapter with no recycled view, so it is not the row on
        // screen and each call builds a new one.
        return list.getAdapter().getView(position, null, list);
    }

    static void tap(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Passes the position as the item id too, so a listener that reads the id sees the
        // position.
        list.performItemClick(row(activity, listId, position), position, position);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
