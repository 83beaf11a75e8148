package wp.clock7;

import android.content.Intent;
import android.view.View;

/**
 * Stores the tapped background and reports it to Back_Selection with result code 2.
 */
final class BackgroundClickListener implements View.OnClickListener {

	final BackgroundPagerAdapter adapter;
	private final int position;

	BackgroundClickListener(BackgroundPagerAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {

		SelectionState.selectedImageId = adapter.imageIds[position];
		SelectionState.selectedIndex = position;
		Intent intent = new Intent();

		intent.putExtra("imageId", adapter.imageIds[position]);
		adapter.selection.selectedViewId = view.getId();

		// The result intent carries the resource id under "imageId".
		adapter.selection.setResult(2, intent);
		// The own-image index is set to the last index first, which marks the own-image choice; the
		// else branch then overwrites it.
		Prefs.setOwnImageIndex(adapter.context, adapter.imageIds.length - 1);
		// The last page opens the gallery picker with request code 1 and leaves the selection
		// screen open.
		if (position == adapter.imageIds.length - 1) {

			Prefs.setBackground(adapter.context, position);

			// the last item lets the user pick an own image
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			adapter.selection.startActivityForResult(pick, 1);
		} else {

			Prefs.setBackground(adapter.context, position);
			// The own-image index is set to length, one past any index, so the renderer's own-image
			// test cannot match a built-in background.
			Prefs.setOwnImageIndex(adapter.context, adapter.imageIds.length);
			adapter.selection.finish();

		}

	}

}
