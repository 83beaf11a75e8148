/*
 * Builds the clock-size dialog in code: a SeekBar whose maximum is the stored width and whose
 * start is the stored clock size, plus an OK button. Every move of the bar writes the new size to
 * Prefs at once, so OK only closes the dialog, and nothing here puts back the earlier value.
 */
package wp.clock7;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Opens a dialog whose bar sets the clock size, from 0 to the stored screen width.
 */
final class ClockSizeClickListener implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	final MyWallpaperSettings settings;

	ClockSizeClickListener(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		Dialog dialog = new Dialog(settings);
		dialog.setTitle(R.string.clock_size);
		SeekBar sizeBar = new SeekBar(settings);
		// The maximum is set before the progress because a SeekBar clamps progress to its maximum;
		// with the default maximum of 100, a stored size of 150 would show as 100.
		sizeBar.setMax(Prefs.getWidth(settings.context));
		sizeBar.setProgress(Prefs.getClockSize(settings.context));
		// The listener is attached after setProgress, so opening the dialog does not itself write
		// a size.
		sizeBar.setOnSeekBarChangeListener(this);
		Button done = new Button(settings);
		done.setText(android.R.string.ok);
		done.setOnClickListener(new DismissListener(dialog));
		LinearLayout layout = new LinearLayout(settings);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(sizeBar);
		layout.addView(done);
		dialog.setContentView(layout);
		dialog.show();
	}

	@Override
	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		Prefs.setClockSize(settings.context, progress);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar bar) {
	}
}
