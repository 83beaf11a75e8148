package wp.clock7;

import android.os.AsyncTask;

/**
 * AsyncTask without arguments which reports the install to the ad server in the background
 */
final class NoArgTask extends AsyncTask<Void, Void, Void> {

	private final TapToStartActivity activity;

	private NoArgTask(final TapToStartActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not used; it only separates this constructor from the private one.
	 */
	NoArgTask(final TapToStartActivity activity, final byte ignored) {
		this(activity);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final Void doInBackground(final Void... params) {
		activity.updateDownloadCount();
		return null;
	}
}
