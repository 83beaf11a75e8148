/*
 * Binds a list of AdItem entries to rows inflated from the list item layout, showing each app's
 * name and running the activity's clock animation on its icon. Rows are reused through an
 * AppViewHolder kept as the view's tag, so inflation, view lookups and the animation start happen
 * only when a new row is created.
 */
package wp.clock7;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the list view of suggested apps
 */
final class AppListAdapter extends ArrayAdapter {

	ArrayList items = new ArrayList();

	Context context;
	int itemLayout = R.layout.adview_listitem;
	final TapToStartActivity activity;

	public AppListAdapter(final TapToStartActivity activity,
			Context mContext, ArrayList array) {
		super(mContext, R.layout.adview_listitem, array);

		this.activity = activity;
		this.context = mContext;

		this.items = array;

	}

	/**
	 * A recycled row keeps its cached views and its already started animation; only the name text
	 * is rebound for the new position.
	 */
	public final View getView(int pos, View oldView, ViewGroup parent) {
		AppViewHolder holder;
		if (oldView == null) { 

			// The context given to the constructor must be an Activity, or this cast throws.
			oldView = ((Activity) context).getLayoutInflater().inflate(
					itemLayout, parent, false);

			holder = new AppViewHolder();
			holder.icon = ((ImageView) oldView.findViewById(R.id.appicon));
			holder.name = ((TextView) oldView.findViewById(R.id.appname));
			
			holder.icon.startAnimation(activity.clockAnimation);

			oldView.setTag(holder);
		} else {
			holder = (AppViewHolder) oldView.getTag();
		}
		AdItem item = (AdItem) this.items.get(pos);

		holder.name.setText(item.getAppName());

		return oldView;
	}
}
