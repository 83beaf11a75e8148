/*
 * Single-method callback through which a chooser reports the position the user picked.
 */
package wp.clock7;

public interface SelectionListener {

	public void onSelected(int position);
}
