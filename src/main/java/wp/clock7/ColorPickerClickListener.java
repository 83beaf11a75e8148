/*
 * Shows R.array.colors as a list dialog. The tapped entry's string becomes a colour through
 * Color.parseColor, which is then stored and painted on the preview.
 */
package wp.clock7;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

/**
 * Offers the named colours of R.array.colors; the one chosen becomes the clock's colour.
 */
final class ColorPickerClickListener implements View.OnClickListener,
		DialogInterface.OnClickListener {

	final MyWallpaperSettings settings;

	ColorPickerClickListener(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(settings).setTitle(R.string.clock_color)
				.setItems(R.array.colors, this).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is only the entry's position, so the array is read again to get its text. An entry
		// that parseColor cannot read throws IllegalArgumentException.
		int color = Color.parseColor(settings.getResources()
				.getStringArray(R.array.colors)[which]);
		Prefs.setColor(settings.context, color);
		settings.colorPreview.setBackgroundColor(color);
	}
}
