/*
 * Checks app start under Robolectric: the start leads to the menu, and the ntn_bearing.db asset is
 * copied into the databases folder while an existing calculation.db is kept. It also checks that a
 * failed copy shows a toast and the start still goes on. Each test calls AppDriver.startApp and
 * then inspects the returned intent, the database files or the latest toast.
 */
package ralrivel.ntnballbearing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheMenu() throws InterruptedException {
        Intent next = AppDriver.startApp();
        // The returned intent must name MenuActivity as its target.
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the menu must build from that intent without
        // throwing.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        System.out.println("Reached: " + menu.getClass().getSimpleName());
    }

    @Test
    public void startCopiesTheDatabasesAndLeavesAnExistingCopy() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File calculation = app.getDatabasePath("calculation.db");
        calculation.getParentFile().mkdirs();
        // A single byte 42 can't match the asset, so the check below proves the start did not
        // overwrite this file.
        Files.write(calculation.toPath(), new byte[] {42});

        AppDriver.startApp();

        byte[] asset;
        try (InputStream in = app.getAssets().open("ntn_bearing.db")) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(app.getDatabasePath("ntn_bearing.db").toPath()));
        assertArrayEquals(new byte[] {42}, Files.readAllBytes(calculation.toPath()));
    }

    @Test
    public void aFailedCopyIsToldAndTheStartGoesOn() throws Exception {
        File databases = RuntimeEnvironment.getApplication().getDatabasePath("ntn_bearing.db").getParentFile();
        // deleteIfExists throws if the folder holds files, so this expects it to be empty or
        // absent.
        Files.deleteIfExists(databases.toPath());
        // An empty regular file now sits where the databases folder should be, so creating any
        // database file there fails.
        Files.write(databases.toPath(), new byte[0]);

        AppDriver.startApp();

        // The latest toast must name calculation.db.
        assertEquals("Copy database calculation.db failed.", ShadowToast.getTextOfLatestToast());
    }
}
