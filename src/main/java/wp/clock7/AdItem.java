/*
 * Holds one advertised app's name, package and icon URL, plus two static lists that the ad tasks
 * point at the activity's own ad and exit-ad lists.
 */
package wp.clock7;

import java.util.ArrayList;

public final class AdItem {

	String appName;
	String packageName;
	String iconUrl;
	/**
	 * Raw lists of AdItem; the setters below replace them by reference, so they become the very
	 * lists passed in.
	 */
	public static ArrayList adList = new ArrayList();
	public static ArrayList exitAdList = new ArrayList();

	public static void setAdList(ArrayList adList) {
		AdItem.adList = adList;
	}

	public static void setExitAdList(ArrayList exitAdList) {
		AdItem.exitAdList = exitAdList;
	}
	
	public AdItem() {
		appName = "";
		packageName = "";
		iconUrl = "";
	}

	public final String getAppName() {
		return appName;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
