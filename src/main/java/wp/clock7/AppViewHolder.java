package wp.clock7;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder which holds an app list item
 */
final class AppViewHolder {
	ImageView icon;

	TextView name;

}
