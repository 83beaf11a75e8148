/*
 * Fetches the exit-ad list from the ad server on a background thread, then shows it on the UI
 * thread as a tappable grid inside the activity's adView container. doInBackground posts this
 * app's package name and parses a JSON reply shaped as {success, data:[{app_name, package_name,
 * app_icon}]}. It appends one AdItem per entry to activity.exitAdList. It writes activity.success,
 * the same field LoadAdTask writes, so onPostExecute reads whichever task set it last.
 */
package wp.clock7;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ExitAdTask extends AsyncTask {

	final TapToStartActivity activity;

	ExitAdTask(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"http://ads.example/clockwallpaper/getadexit.php");

		try {
			// Add your data
			List nameValuePairs = new ArrayList(3);
			nameValuePairs.add(new BasicNameValuePair("packagename",
					activity.context.getPackageName()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse responses = httpclient.execute(httppost);
			String response = EntityUtils.toString(responses.getEntity());
			Log.i("Response : ", response + "");

			JSONObject jSon = new JSONObject(response);
			// getInt throws JSONException if the key is missing, which skips the list; success
			// then keeps its earlier value.
			activity.success = jSon.getInt("success");
			if (activity.success == 1) {
				JSONArray data = jSon.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					// A missing key in any entry throws and ends the loop. For example, a bad
					// third entry leaves the first two in exitAdList.
					JSONObject c = data.getJSONObject(i);
					String appName = c.getString("app_name");
					String packageName = c.getString("package_name");
					String icon = c.getString("app_icon");

					AdItem adObj = new AdItem();
					adObj.setAppName(appName);
					adObj.setPackageName(packageName);
					adObj.setIconUrl(icon);
					activity.exitAdList.add(adObj);
					AdItem.setExitAdList(activity.exitAdList);

				}
			}

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (JSONException e) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		// The grid appears only when the reply said success 1 and at least one exit ad was parsed.
		boolean gridBoolean = activity.success == 1 && activity.exitAdList.size() > 0;
		if (gridBoolean) {
			RelativeLayout layout = (RelativeLayout) activity
					.findViewById(R.id.adView);
			@SuppressWarnings("static-access")
			LayoutInflater inflater = (LayoutInflater) activity.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated without a parent and then attached to the adView
			// RelativeLayout, so the grid is looked up inside the new layout rather than the
			// activity.
			View adViewLayout = inflater.inflate(R.layout.adview_layout, null);
			layout.addView(adViewLayout);
			// Both ad tasks assign adGrid, so it refers to the grid from whichever onPostExecute
			// ran last.
			activity.adGrid = (GridView) adViewLayout
					.findViewById(R.id.gridView1);

			AppListAdapter adapter = new
			AppListAdapter(activity, activity.context,
			activity.exitAdList);
			activity.adGrid.setAdapter(adapter);
			activity.adGrid.setOnItemClickListener(new AdItemClickListener(activity));


		}

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

	}

}
