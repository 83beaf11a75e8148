/*
 * Home screen with two tiles. One launches SetWallpaperActivity; the other opens the settings
 * screen and then shows a preloaded interstitial if one is ready. onCreate loads that interstitial
 * and a native express ad in adView, and on a first run stores the screen size and a width-based
 * clock size in Prefs. Back opens a dialog with Yes, No and rate choices.
 */
package wp.clock7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements View.OnClickListener {

    InterstitialAd interstitialAd;

    RelativeLayout setWallpaperLayout, settingLayout;
    com.javapapers.android.ne.NativeAdHelper nativeAdHelper;
    Context context = this;
    Context appContext = this;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back by itself does not finish the activity; it
        // only shows this dialog.
        String message = getString(R.string.do_you_want_to_exit_);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(message);

        // Positive
        String yes = getString(R.string.yes);
        // setButton, setButton2 and setButton3 fill the positive, negative and neutral slots in
        // that order.
        dialog.setButton(yes, new ExitDialogListener(this, dialog));

        // Negative
        String no = getString(R.string.no);
        dialog.setButton2(no, new AlertDismissListener(this,
                dialog));

        // Neutral
        String rate = getString(R.string.rate_us);
        dialog.setButton3(rate, new RateAppListener(this));

        dialog.show();
    }

    public void onClick(View v) {

        int id = v.getId();
        // Ids other than the two tiles fall through with no action.
        switch (id) {
            case R.id.Set_Wallpaper:
                startActivity(new Intent(MainActivity.this, SetWallpaperActivity.class));
                break;
            case R.id.Setting:
                startActivity(new Intent(this, MyWallpaperSettings.class));
                // The interstitial is shown only when isLoaded() reports it ready; if ad setup threw
                // in onCreate, interstitialAd is still null here and none is shown.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.main);

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            // Set the adUnitId (defined in values/strings.xml)
            interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

            // Loading starts here so the ad may be ready by the time the settings tile is tapped;
            // isLoaded() in onClick covers the case where it is not.
            interstitialAd.loadAd(adRequest);

            // Set an AdListener
            interstitialAd.setAdListener(new MainAdListener(this));
        } catch (Exception e) {
        }

        nativeAdHelper = new com.javapapers.android.ne.NativeAdHelper(appContext);

        // show native ad
        try {
            // Errors from the helper are caught so a failed native ad does not stop the rest of
            // onCreate.
            nativeAdHelper.addNativeAd(
                    R.drawable.app_icon, R.string.app_name,
                    ClockApp.appName);
        } catch (Exception e) {
        }
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);

        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Measures the display only when getMainFlag reports 0; setMainFlag is called after all
        // three sizes are stored.
        if (Prefs.getMainFlag(context) == 0) {
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            Prefs.setWidth(context, width);
            Prefs.setHeight(context, height);
            // Uses the width just stored. Example: 1080 / 3.5 = 308.57, which the int cast
            // truncates to a clock size of 308.
            Prefs.setClockSize(context,
                    (int) (Prefs.getWidth(context) / 3.5));// set the clock size

            Prefs.setMainFlag(context);

        }
        setWallpaperLayout = (RelativeLayout) findViewById(R.id.Set_Wallpaper);
        settingLayout = (RelativeLayout) findViewById(R.id.Setting);
        // Both tiles share this activity's onClick, which dispatches on the view id.
        setWallpaperLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

    }

    protected void onRestart() {
        super.onRestart();
    }
}
