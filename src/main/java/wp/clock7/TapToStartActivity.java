/*
 * Launch screen that starts the ad fetches and waits for a tap on its start button. onCreate
 * stores the screen size, positions the button, registers a receiver for the "ACTION_CLOSE"
 * broadcast and marks the first launch in shared preferences. It then starts LoadAdTask and
 * ExitAdTask, which fill adList, exitAdList, success and adGrid on this object. The two update
 * methods post counters to the ad server with blocking HTTP calls and keep the reply in
 * countResponse.
 */
package wp.clock7;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class TapToStartActivity extends Activity {

    Animation clockAnimation;
    Button startButton;
    /**
     * Key in the package-named preferences file that records whether the app has been launched
     * before.
     */
    private static String installPrefKey = "install_pref";
    Context context;
    ArrayList adList = new ArrayList();
    ArrayList exitAdList = new ArrayList();
    /**
     * Written by both ad tasks from their background threads and read in their onPostExecute; 1
     * means the server reported success.
     */
    int success = 0;
    /**
     * Static, so it holds the latest raw ad reply across instances of this activity.
     */
    static String lastResponse = "";
    GridView adGrid;
    String countResponse = "";

    // Reports a click on an advertised app to the ad server
    void updateClickCount(String clickedPackageName) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(
                "http://ads.example/clockwallpaper/updatecount.php");

        try {
            List nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("frompackagename",
                    context.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename",
                    clickedPackageName));
            // adtype is always sent as the fixed value 1 for a click report.
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // execute blocks until the server answers, so this must run off the UI thread; a
            // network error leaves countResponse unchanged.
            countResponse = EntityUtils.toString(httpclient.execute(httppost).getEntity());
            Log.i("Response : ", countResponse + "");
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    // Reports a first install to the ad server
    void updateDownloadCount() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(
                "http://ads.example/clockwallpaper/updatedownloadcount.php");

        try {
            List nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("packagename",
                    context.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            countResponse = EntityUtils.toString(httpclient.execute(httppost).getEntity());
            Log.i("Response : ", countResponse + "");
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired for
     * this one receiver instance.
     */
    private CloseReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.taptostartactivity);
        context = this;

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        Prefs.setWidth(context, width);
        Prefs.setHeight(context, height);
        clockAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.clockwise);
        startButton = (Button) findViewById(R.id.btntaptostart);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) startButton
                .getLayoutParams();
        // Example: a 1920-pixel-tall display gives 1920 / 5.4 = 355.5, so the button gets a top
        // margin of 355 pixels.
        mlp.setMargins(0, (int) (Prefs.getHeight(context) / 5.4), 0, 0);
        startButton.setOnClickListener(new StartClickListener(this));

        // Receiver
        IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");
        closeReceiver = new CloseReceiver(this);
        registerReceiver(closeReceiver, intentFilter);

        // If It starts for first time

        // Restore preferences
        SharedPreferences settings = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        // Reads false on a fresh install, so the flag is written and the first-launch task runs;
        // later launches read true and skip both.
        boolean isLaunched = settings.getBoolean(installPrefKey, false);

        if (!isLaunched) {
            // First launch
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(installPrefKey, true);
            // commit writes synchronously, so the flag is stored before the tasks below start.
            editor.commit();
        }

        // Uses the value read before the commit, so the task still runs on the launch that set the
        // flag.
        if (!isLaunched)
            new NoArgTask(this, (byte) 0).execute();

        // Normal Ad
        new LoadAdTask(this).execute();
        // Exit Ad
        new ExitAdTask(this).execute();

        AppInitializer.initialize(context);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
    }

}
