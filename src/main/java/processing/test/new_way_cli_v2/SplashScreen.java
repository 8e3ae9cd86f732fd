/*
 * Shows a full-screen splash screen while a background task posts the installed version name and
 * package name to a version-control web service, then decides where to go. A timer thread starts
 * the task, waits up to two seconds, and then reads the shared volatile fields success and json
 * that the task writes. If the service answered with success 1, or no reply has arrived yet, the
 * splash closes and First starts. Otherwise a dialog asks the user to update and opens the store
 * listing.
 */
package processing.test.new_way_cli_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {

    /**
     * Set from the reply's success field by the background task and read by the timer thread;
     * stays 0 until a reply is parsed.
     */
    volatile int success;
    String packageName = "", version = "";

    public JSONArray products = null;
    /**
     * Stays null until the request returns, so the timer thread treats a reply that has not
     * arrived within two seconds as no update needed.
     */
    volatile JSONObject json;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.splash_screen);

        // Sent to the server together with the version name; the task may later overwrite both
        // fields from the reply.
        packageName = getApplicationContext().getPackageName();
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = pInfo.versionName;

        Thread timerThread = new Thread() {
            public void run() {
                try {
                    // wait needs the monitor of this thread object; nothing shown notifies it, so
                    // it returns after 2000 ms or on interrupt.
                    synchronized (this) {
                        new VersionControl().execute();

                        wait(2000);
                    }
                } catch (InterruptedException e) {
                } finally {
                    // Example: a reply with success 0 leaves json non-null and success 0, so the
                    // update dialog shows; a reply with success 1, or none within two seconds,
                    // goes straight to First.
                    if (success == 1 || json == null) {
                        finish();
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), First.class);
                        startActivity(intent);
                    } else {
                        // Type 2 makes the button open the store and close the splash instead of
                        // continuing.
                        alertDialog("A newer version is available! Please Update Game", "UPDATE", 2);
                    }
                }
            }
        };
        timerThread.start();
    }

    /**
     * Builds the dialog on the UI thread because callers such as the timer thread run elsewhere.
     * mesaj is the title and yapilacak the single button label. tur selects the button action: 1
     * finishes, 2 opens the store listing and finishes, and any other value only dismisses.
     */
    public void alertDialog(final String mesaj, final String yapilacak, final int tur) {
        runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(
                        SplashScreen.this);
                alert.setTitle(mesaj);

                alert.setNegativeButton(yapilacak, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (tur == 1) {
                            finish();
                        } else if (tur == 2) {
                            {
                                // The store URI uses the installed package name, not the
                                // packageName field that the task may have replaced.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });

                alert.show();
            }
        });
    }

    /**
     * Results go into the outer fields rather than the return value, which is always null.
     */
    class VersionControl extends
            AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            String url_version_control = "http://airhockey.example/airHockeyWebService/version_control.php";
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("version", version));
            params.add(new BasicNameValuePair("packageName", packageName));

            json = jsonParser.makeHttpRequest(url_version_control,
                    "POST", params);

            // check for success tag
            try {
                if (json != null) {
                    // getInt throws JSONException when the key is missing, leaving success at its
                    // previous value.
                    success = json.getInt("success");
                    if (success == 1) {
                        // Only the first product is read; its values replace packageName and
                        // version.
                        products = json.getJSONArray("products");
                        JSONObject c = products.getJSONObject(0);
                        // Storing each json item in variable
                        packageName = c.getString("packageName");
                        version = c.getString("version");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            if (json != null && success == 1) {

            }
        }
    }
}
