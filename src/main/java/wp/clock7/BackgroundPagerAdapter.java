/*
 * Shows a fixed array of background drawable ids as pages, one image per entry, and gives each
 * page's image a BackgroundClickListener bound to that position. That listener reads imageIds,
 * context and selection from this adapter when the user taps, so these fields must stay set while
 * pages can be tapped.
 */
package wp.clock7;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Adapter for the selection of the clock background
 * 
 */
public final class BackgroundPagerAdapter extends PagerAdapter {

	int[] imageIds;
	Context context;
	LayoutInflater inflater;
	final Back_Selection selection;

	public BackgroundPagerAdapter(final Back_Selection selection,
			final Context context, final int[] imageIds) {
		super();

		this.selection = selection;
		this.context = context;
		this.imageIds = imageIds;

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// The inflater is fetched again for every page and stored in the field.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.viewpager_itembg, container,
				false);

		ImageView imgFlag = (ImageView) itemView.findViewById(R.id.flag);
		imgFlag.setImageResource(imageIds[position]);

		imgFlag.setOnClickListener(new BackgroundClickListener(this, position));

		((ViewPager) container).addView(itemView);

		return itemView;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Valid only while the item layout's root is a RelativeLayout, because instantiateItem
		// returns that root as the page key and destroyItem casts it the same way.
		return view == ((RelativeLayout) object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}
}
