/*
 * Shows a splash screen with a progress bar while a background task copies two bundled database
 * files from the app's assets into its databases directory. After both copies the task waits up to
 * splashDelay milliseconds, in 100 ms steps, while keepWaiting is true. It then opens MenuActivity
 * and finishes the splash, so back from the menu does not return to it.
 */
package ralrivel.ntnballbearing;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashScreen extends AppCompatActivity {
    /**
     * Each name is both the asset name and the file name under the databases directory.
     */
    private static String databaseName = "ntn_bearing.db", calculationDbName = "calculation.db";
    private ProgressBar progressBar = null;
    protected int splashDelay = 2000;
    /**
     * Checked before every step of the wait, and once it is false the loop stops at its next
     * check.
     */
    protected boolean keepWaiting = true;

    /**
     * Copies the named asset into the app's databases directory only when the file is missing. An
     * existing file is never overwritten. On an IOException the partial copy is deleted, so the
     * next start copies again, a toast is shown on the UI thread and startup continues.
     */
    private void copyDatabase(final String dbname) {
        // getDatabasePath gives the file's full path, and its parent directory may not exist on
        // first run, hence mkdirs below.
        String DB_PATH = getDatabasePath(dbname).getParent() + "/";
        String dbfull = DB_PATH + dbname;
        if (!new File(dbfull).exists()) {
            new File(DB_PATH).mkdirs();
            String outFileName = DB_PATH + dbname;
            // Try-with-resources closes both streams before the catch block runs, so the partial
            // file is closed when it is deleted.
            try (InputStream myInput = getAssets().open(dbname);
                 OutputStream myOutput = new FileOutputStream(outFileName)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0)
                    myOutput.write(buffer, 0, length);
            } catch (IOException e) {
                new File(outFileName).delete();
                // copyDatabase runs inside doInBackground, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Copy database " + dbname + " failed.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Both copies finish before the wait starts, so the splash lasts the copy time plus up
            // to splashDelay.
            copyDatabase(databaseName);
            copyDatabase(calculationDbName);

            int elapsedTime = 0;
            try {
                // Example: with keepWaiting true the loop sleeps 20 times for 100 ms and ends at
                // elapsedTime = 2000. An interrupt ends the wait early.
                while (keepWaiting && (elapsedTime < splashDelay)) {
                    Thread.sleep(100);
                    if (keepWaiting)
                        elapsedTime = elapsedTime + 100;
                }
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }

            return (null);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so onCreate must assign progressBar
            // before execute.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent intent = new Intent(SplashScreen.this, MenuActivity.class);
            startActivity(intent);
            SplashScreen.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        LoadDataTask task = new LoadDataTask();
        task.execute();
    }
}
