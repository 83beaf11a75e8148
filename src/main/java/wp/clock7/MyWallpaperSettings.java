/*
 * Settings screen for the wallpaper. Each row shows its current stored preference and gets its own
 * click listener, which receives this activity and reaches the row images and context through its
 * fields. onCreate loads an interstitial and, when mobile or Wi-Fi is connected or connecting,
 * reveals the native express ad and requests it. onResume re-reads the color so the preview
 * matches Prefs each time the screen comes back to the front.
 */
package wp.clock7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyWallpaperSettings extends Activity {

    RelativeLayout clockSizeLayout, backgroundLayout;
    LinearLayout colorPicker;
    ImageView hourImage, batteryImage, wifiImage, carrierImage, weekImage;
    /**
     * Set to this activity in the constructor; listeners pass it to Prefs through
     * settings.context.
     */
    Context context;
    ImageView colorPreview;
    InterstitialAd interstitialAd;


    public MyWallpaperSettings() {
        context = this;
    }

    /**
     * Any exception during ad setup is caught, which leaves interstitialAd null if the constructor
     * itself failed.
     */
    final void loadInterstitial() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            // Set the adUnitId (defined in values/strings.xml)
            interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

            interstitialAd.loadAd(adRequest);

            // Set an AdListener
            interstitialAd.setAdListener(new SettingsAdListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. SetWallpaperActivity is then started with
        // CLEAR_TOP, which removes activities above an existing instance of it in the task.
        super.onBackPressed();
        Intent intent = new Intent(MyWallpaperSettings.this,
                SetWallpaperActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);
        loadInterstitial();

        // Show the native ad only when a network is connected or connecting
        {
            this.getBaseContext();
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // getNetworkInfo can return null for a network type the device lacks, so each state
            // falls back to null, which matches none of the tests below.
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
            NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
            // Example: Wi-Fi CONNECTED with no mobile radio gives mobileState null and wifiState
            // CONNECTED, so the ad is shown. With both disconnected, the view's visibility is
            // unchanged and no ad request is made.
            if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING
                    || wifiState == NetworkInfo.State.CONNECTING || wifiState == NetworkInfo.State.CONNECTED) {
                NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) findViewById(R.id.adView);
                nativeExpressAdView.setVisibility(View.VISIBLE);

                AdRequest adRequest =
                        new AdRequest.Builder().build();
                nativeExpressAdView.loadAd(adRequest);
            }
        }

        clockSizeLayout = (RelativeLayout) findViewById(R.id.Clock_Size);
        backgroundLayout = (RelativeLayout) findViewById(R.id.Background_selection);
        colorPicker = (LinearLayout) findViewById(R.id.Color_Piker);
        colorPreview = (ImageView) findViewById(R.id.VVV);
        // Painted here and again in onResume, so the swatch is correct on the first draw and after
        // returning from another screen.
        colorPreview.setBackgroundColor(Prefs.getColor(context));
        hourImage = (ImageView) findViewById(R.id.TT_Hour);

        // Time type 1 selects the 24-hour image; any other value shows the 12-hour image.
        if (Prefs.getTimeType(context) == 1) {
            hourImage.setImageResource(R.drawable.twentyforu);
        } else {
            hourImage.setImageResource(R.drawable.twelw);
        }
        batteryImage = (ImageView) findViewById(R.id.Battery_Status);
        // A stored 1 pairs with the "no" image and 0 with "yes". The carrier and week listeners
        // keep this same pairing when they toggle.
        if (Prefs.getBatteryVisible(context) == 1) {
            batteryImage.setImageResource(R.drawable.no);
        } else
            batteryImage.setImageResource(R.drawable.yes);
        wifiImage = (ImageView) findViewById(R.id.Wifi_Status);
        if (Prefs.getWifiVisible(context) == 1) {
            wifiImage.setImageResource(R.drawable.no);
        } else {
            wifiImage.setImageResource(R.drawable.yes);
        }
        carrierImage = (ImageView) findViewById(R.id.Carrier_Status);
        if (Prefs.getCarrierVisible(context) == 1) {
            carrierImage.setImageResource(R.drawable.no);
        } else {
            carrierImage.setImageResource(R.drawable.yes);
        }
        weekImage = (ImageView) findViewById(R.id.Weekofyear_Status);
        if (Prefs.getWeekOfYear(context) == 1) {
            weekImage.setImageResource(R.drawable.no);
        } else {
            weekImage.setImageResource(R.drawable.yes);
        }
        clockSizeLayout.setOnClickListener(new ClockSizeClickListener(this));
        backgroundLayout.setOnClickListener(new BackgroundSelectionListener(this));
        colorPicker.setOnClickListener(new ColorPickerClickListener(this));
        hourImage.setOnClickListener(new HourFormatClickListener(this));
        batteryImage.setOnClickListener(new BatteryStatusListener(this));
        wifiImage.setOnClickListener(new WifiStatusListener(this));
        carrierImage.setOnClickListener(new CarrierStatusListener(this));
        weekImage.setOnClickListener(new WeekStatusListener(this));

    }

    @Override
    protected void onResume() {
        // Read before super.onResume on every return to the front, including right after onCreate.
        colorPreview.setBackgroundColor(Prefs.getColor(context));
        super.onResume();
    }
}
