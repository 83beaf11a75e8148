/*
 * Runs TapToStartActivity against a local AdServer holding two apps, or against raw HTTP replies
 * from serve, with AsyncTasks run on the calling thread. It covers the first-launch report, the
 * grid of advertised apps, the confirm dialog before the store opens, the stored exit-ad count,
 * the close broadcast, and replies that bring no ads.
 */
package wp.clock7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.ads.AdServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {

	/**
	 * A new one is made before each test and stopped after it; reports holds one line per request
	 * received, such as the install report checked below.
	 */
	private AdServer server;

	@Before
	public void serveAds() throws Exception {
		// The tasks run where they are started, so each reply has arrived once the screen is up
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each entry is a name, a package and an icon URL; the two appear in the grid in this
		// order.
		server = new AdServer(Arrays.asList(
				new String[] { "Star Notes", "com.example.starnotes", "http://ads.example/1.png" },
				new String[] { "Tide Timer", "com.example.tidetimer", "http://ads.example/2.png" }));
	}

	@After
	public void stopAds() {
		server.stop();
		// replies is set only by tests that call serve, so it may be null here.
		if (replies != null) {
			replies.stop(0);
		}
	}

	private HttpServer replies;

	/** Answers getad.php and getadexit.php with the given replies in the stand-in's place. */
	private void serve(String ads, String exitAds) throws Exception {
		server.stop();
		replies = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		replies.createContext("/", exchange -> {
			// A path ending in exit.php, such as /getadexit.php, gets exitAds; any other path,
			// such as /getad.php, gets ads.
			byte[] body = (exchange.getRequestURI().getPath().endsWith("exit.php") ? exitAds
					: ads).getBytes();
			// The body's length is known, so it is sent as a fixed Content-Length before the body.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		replies.start();
	}

	private static TapToStartActivity launch() {
		return Robolectric.setupActivity(TapToStartActivity.class);
	}

	private static List<String> gridNames(TapToStartActivity activity) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < activity.adGrid.getChildCount(); i++) {
			View item = activity.adGrid.getChildAt(i);
			// Every grid item must carry an animation on its icon; the names are collected in grid
			// order.
			assertNotNull(item.findViewById(R.id.appicon).getAnimation());
			names.add(((TextView) item.findViewById(R.id.appname)).getText().toString());
		}
		return names;
	}

	@Test
	public void launchIsFullScreenReportsInstallAndShowsAdGrid() {
		TapToStartActivity activity = launch();

		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Launch stores the display's height and width in Prefs and places the start button at
		// height / 5.4, cut to an int; an 800-high display gives a top margin of 148.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		assertEquals(height, Prefs.getHeight(activity));
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(),
				Prefs.getWidth(activity));
		assertEquals((int) (height / 5.4), ((ViewGroup.MarginLayoutParams) activity.startButton
				.getLayoutParams()).topMargin);
		// On first launch the only request reported is the install count for this package.
		assertEquals(Arrays.asList("updatedownloadcount.php packagename=wp.clock7"), server.reports);
		assertEquals(Arrays.asList("Star Notes", "Tide Timer"), gridNames(activity));
		// The same two apps also fill exitAdList.
		assertEquals(2, activity.exitAdList.size());
	}

	@Test
	public void adClickAsksThenReportsAndOpensStore() {
		TapToStartActivity activity = launch();
		// Clears the install report so only the click's report is compared.
		server.reports.clear();

		activity.adGrid.performItemClick(activity.adGrid.getChildAt(1), 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to open Tide Timer in Play Store?",
				shadowOf(dialog).getMessage().toString());
		// Cancel closes the dialog and starts nothing; the single report checked later shows that
		// it sent nothing either.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.adGrid.performItemClick(activity.adGrid.getChildAt(1), 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The report names this app's package as the source and the tapped app's package as the
		// target.
		assertEquals(Arrays.asList("updatecount.php frompackagename=wp.clock7"
				+ "&clickedpackagename=com.example.tidetimer&adtype=1"), server.reports);
		assertEquals(Uri.parse("market://details?id=com.example.tidetimer"),
				shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void adClickWithoutStoreShowsToast() {
		TapToStartActivity activity = launch();
		// With unresolvable intents now throwing, the store link fails after the confirm and the
		// no-store toast appears instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		activity.adGrid.performItemClick(activity.adGrid.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(activity.getString(R.string.you_don_t_have_google_play_installed),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapToStartStoresExitAdCountAndOpensMenu() {
		TapToStartActivity activity = launch();

		activity.startButton.performClick();

		// Tapping start stores the count of exit ads, 2 here, under "total" in the wp.clock7
		// preferences; the default of -1 would show it was never written.
		assertEquals(2, activity.getSharedPreferences("wp.clock7", 0).getInt("total", -1));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeBroadcastClosesStartScreen() {
		TapToStartActivity activity = launch();

		// This sends the ACTION_CLOSE broadcast; the start screen finishes once the looper
		// delivers it.
		DialogActions.onConfirm(activity);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
	}

	@Test
	public void installIsReportedOnFirstLaunchOnly() {
		launch();
		// The second launch sees the state stored by the first, so it sends no further install
		// report.
		launch();

		assertEquals(Arrays.asList("updatedownloadcount.php packagename=wp.clock7"), server.reports);
	}

	@Test
	public void replyWithSuccessZeroOrNotJsonLeavesNoGrid() throws Exception {
		server.stop();
		server = new AdServer(new ArrayList<String[]>());
		// With no apps to serve, the activity builds no grid at all: adGrid stays null and adView
		// stays empty.
		TapToStartActivity activity = launch();
		assertNull(activity.adGrid);
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());

		// A body that is not JSON for both requests must leave the screen in the same state rather
		// than fail.
		serve("not json", "not json");
		activity = launch();
		assertNull(activity.adGrid);
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
	}

	@Test
	public void exitAdsShowInTheirGridAndOpenTheirApp() throws Exception {
		// The main reply reports success 0 while the exit reply holds one app, so the only grid
		// shown is built from the exit ads.
		serve("{\"success\":0}", "{\"success\":1,\"data\":[{\"app_name\":\"Moon Diary\","
				+ "\"package_name\":\"com.example.moondiary\",\"app_icon\":\"\"}]}");
		TapToStartActivity activity = launch();

		assertEquals(Arrays.asList("Moon Diary"), gridNames(activity));
		activity.adGrid.performItemClick(activity.adGrid.getChildAt(0), 0, 0);
		assertEquals("Are you sure you want to open Moon Diary in Play Store?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
