/*
 * Starts the Back_Selection pager when its view is clicked, using the settings activity as the
 * context that launches it.
 */
package wp.clock7;

import android.content.Intent;
import android.view.View;

/**
 * Opens the background pager from the settings screen.
 */
final class BackgroundSelectionListener implements View.OnClickListener {

	final MyWallpaperSettings settings;

	BackgroundSelectionListener(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		settings.startActivity(new Intent(settings, Back_Selection.class));
	}
}
