package wp.clock7;

public final class SelectionState {

	// resource id of the selected background image
	public static int selectedImageId = R.drawable.back2;
	/**
	 * Pager position of that image.
	 */
	public static int selectedIndex;
	
}
