package wp.clock7;

import android.os.AsyncTask;

/*
 * AsyncTask which reports the given clicked package to the ad server in the background
 */
final class StringArgTask extends AsyncTask<String, Void, Void> {

	private final TapToStartActivity activity;

	private StringArgTask(final TapToStartActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not used; it only separates this constructor from the private one.
	 */
	StringArgTask(final TapToStartActivity activity, final byte ignored) {
		this(activity);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final Void doInBackground(final String... params) {
		// Any arguments after params[0] are ignored, and an empty call fails here.
		activity.updateClickCount(params[0]);
		return null;
	}

}
