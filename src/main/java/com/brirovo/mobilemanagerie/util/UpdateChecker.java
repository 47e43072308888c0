/*
 * Timer task that, when the network is up, asks an update server for the newest version and
 * download link. If the installed version is judged older, it posts a notification that opens
 * ActivityNoticeUpdate. State lives in the wgw preferences: Date holds the day of month of the
 * last daily reset, notice_exit allows checking, and Version and Content cache the announced
 * version and its description. run resets notice_exit on each new day and checkUpdate clears it
 * after notifying, so a found update is announced at most once a day, while days with no update
 * keep checking on every run.
 */
package com.brirovo.mobilemanagerie.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.ActivityNoticeUpdate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class UpdateChecker extends TimerTask {
	private Context context;

	SharedPreferences preferences;

	SharedPreferences.Editor editor;

	public UpdateChecker(Context context) {
		this.context = context;
		// run and checkUpdate share this editor, and each batch of puts is committed right away.
		preferences = context.getSharedPreferences("wgw", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	private void showNotification(String url, long length) {
		NotificationManager notificationManager = (NotificationManager) context
				.getApplicationContext().getSystemService(
						Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.logo_browser,
				"检测到蓝鲸书签有更新", System.currentTimeMillis());
		// Auto cancel removes the notification once it is tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(context, ActivityNoticeUpdate.class);

		// The action carries the first argument, which checkUpdate fills with the trimmed server
		// version; the extra key lengh carries the download size.
		intent.setAction(url);
		intent.putExtra("lengh", length);
		// Required because the activity is started from a context that need not be an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent
				.getActivity(context, 0, intent, 0);

		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.notice_item);

		notification.contentView = contentView;
		notification.contentIntent = pendingIntent;
		notificationManager.notify(9, notification);
	}

	public void checkUpdate(){
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// One second to connect and two seconds to read. A slow server, like any other IO
			// failure, ends the check in the IOException branch with nothing logged.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 1000);
			HttpConnectionParams.setSoTimeout(httpParameters, 2000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			String adchannel = AppUtils.getAdChannel(context);
			String url = 	 "http://update.example/app/SJUpdateIe.aspx?u="+adchannel;
			HttpGet request = new HttpGet(url);
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(response.getEntity());
				// The reply is expected as CRLF-separated lines: a first line prefixed Version:
				// and a second prefixed Url:. Backslashes in the link become slashes, and fewer
				// than two lines ends the check silently.
				String[] infos=result.split("\r\n");
				if (infos.length >= 2) {
					String version=infos[0].replaceAll("Version:", "");//取第一行，版本
					String downloadUrl=infos[1].replaceAll("Url:", "").replace('\\','/');//取第二行，下载地址
					// 取得文件长度
					URL url1 = new URL(downloadUrl);
					// The download link is opened only to read its reported content length, which
					// is -1 when the server sends none.
					HttpURLConnection conn1 = (HttpURLConnection) url1.openConnection();
					conn1.connect();
					long length = conn1.getContentLength();
					conn1.disconnect();
					PackageInfo packageInfo = null;
					packageInfo = context.getPackageManager().getPackageInfo(
					context.getApplicationInfo().packageName, 0);
					String current_version = packageInfo.versionName;
					String old_version = preferences.getString("Version",
							"0.0.0.0");
					String old_content = preferences.getString("Content", "功能更强大");
					// isVersionOlder receives the installed versionName, the trimmed server
					// version and a dot separator. Nothing is shown or stored unless it reports
					// true.
					if (AppUtils.isVersionOlder(current_version,version.trim(),
							"\\.")) {
						String URLDescription = "http://update.example/app/SJUpdateDiscriptionIe.aspx";
						request = new HttpGet(URLDescription);
						response = client.execute(request);

						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							result = EntityUtils.toString(response.getEntity());
							// The description and version are cached only when the stored version
							// is also judged older, so a repeated check of the same release leaves
							// them unchanged. A failed description request still leads to the
							// notification.
							if (AppUtils.isVersionOlder(old_version, version.trim(),
									"\\.")) {
								editor.putString("Version", version.trim());
								editor.putString("Content", result);
								editor.commit();
							}

						}
						showNotification(version.trim(), length);
						// Clearing notice_exit stops further checks until run resets it on a later
						// day.
						editor.putBoolean("notice_exit", false);
						editor.commit();

					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		if (new NetworkChecker(context).isAvailable()) {
			Date now = new Date();
			// Compares the day of month only. The default, today's day minus one, never equals
			// today, so the first run counts as a new day.
			int last_date = preferences.getInt("Date", now.getDate()-1);
			if (now.getDate() != last_date) {
				// A new day re-enables checking and sets g_KeepLive, and both flags are committed
				// together with the new date.
				editor.putBoolean("g_KeepLive", true);
				editor.putBoolean("notice_exit", true);
				editor.putInt("Date", now.getDate());
				editor.commit();
			}
			if(preferences.getBoolean("notice_exit", true)){
				checkUpdate();
			}

		}
	}

}
