/*
 * Checks a server for a newer build and installs it. fetchUpdateInfo downloads update.xml with
 * HTTP basic authentication and parses it with UpdateXmlHandler, which appends entries to the
 * shared static updates list. showUpgradeDialog then compares the first entry's version with the
 * installed versionName and offers a download when they differ. Choosing to update runs
 * ApkDownloadTask in the background; it saves the package to external storage, moves the progress
 * bar and opens the system installer. fetchUpdateInfo has to run before showUpgradeDialog,
 * otherwise the list is empty and no dialog appears.
 */
package com.game.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class UpdateManager {

	private Activity activity = null;
	/**
	 * Static and shared by all instances. Each constructor call clears it, and only
	 * UpdateXmlHandler adds to it.
	 */
	public static Vector updates = new Vector();
	/**
	 * Both values can be overridden with system properties. The credentials are sent as a
	 * basic-authentication user:password pair.
	 */
	private String baseUrl = System.getProperty("tinybee.update.url", "http://updates.example");
	private String credentials = System.getProperty("tinybee.update.credentials", "USERNAME:PASSWORD");
	/**
	 * One dialog per manager, configured by the update button and dismissed by ApkDownloadTask.
	 */
	final ProgressDialog progressDialog;

	/**
	 * Writes the string's bytes, in the platform default charset, through Base64OutputStream into
	 * a memory buffer and returns the buffer as text. An IOException is ignored and leaves
	 * whatever was already written.
	 */
	public static String encodeBase64(String data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Base64OutputStream b64out = new Base64OutputStream(out);

		try {

			b64out.write(data.getBytes());
			b64out.flush();

		} catch (IOException e) {
		}

		return out.toString();

	}

	public UpdateManager(Activity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(this.activity);
		// Drops entries from an earlier manager so that the results of a previous fetch do not
		// carry over.
		updates.clear();
	}

	public final void showUpgradeDialog() {
		PackageInfo pInfo = null;

		try {

			pInfo = this.activity.getPackageManager().getPackageInfo(
					this.activity.getPackageName(),
					PackageManager.GET_META_DATA);

		} catch (PackageManager.NameNotFoundException e2) {
			// Without package info there is no installed version to compare, so no dialog is
			// shown.
			return;
		}

		// Only the first entry counts. Any case-insensitive mismatch, newer or older, opens the
		// dialog.
		if (updates.size() > 0
				&& !pInfo.versionName.equalsIgnoreCase(((UpdateEntry) updates
						.elementAt(0)).getVersion())) {

			final Dialog dialog = new Dialog(this.activity);
			dialog.setContentView(R.layout.tkom_upgrade);
			// Texts come from string arrays indexed by GameGraphics.currentLanguage, one element
			// per language.
			dialog.setTitle(this.activity.getResources().getStringArray(
					R.array.popup_txt_upgrade_avail)[GameGraphics.currentLanguage]);
			TextView statsTxt = (TextView) dialog.findViewById(R.id.txtVersion);

			statsTxt.setText(((UpdateEntry) updates.elementAt(0)).getVersion()
					+ " ("
					+ this.activity.getResources().getStringArray(
							R.array.popup_current_version)[GameGraphics.currentLanguage]
					+ " " + pInfo.versionName + ")");

			statsTxt = (TextView) dialog.findViewById(R.id.txtDesc);
			statsTxt.setText(this.activity.getResources().getStringArray(
					R.array.popup_txt_upgrade_header)[GameGraphics.currentLanguage]);

			statsTxt = (TextView) dialog.findViewById(R.id.txtUpdateInfos);
			// The server's <br> markers become line breaks for the TextView.
			statsTxt.setText(((UpdateEntry) updates.elementAt(0))
					.getDescription().replace("<br>", "\n"));

			Button button = (Button) dialog.findViewById(R.id.ButtonClose);
			button.setText(this.activity.getResources().getStringArray(
					R.array.txt_menu_close)[GameGraphics.currentLanguage]);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			button = (Button) dialog.findViewById(R.id.ButtonUpdateNow);
			button.setText(this.activity.getResources().getStringArray(
					R.array.popup_btn_upgrade_now)[GameGraphics.currentLanguage]);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The bar is set to a 0 to 100 horizontal scale to match the percentages that
					// ApkDownloadTask publishes.
					progressDialog
							.setMessage(activity
									.getResources()
									.getStringArray(
											R.array.popup_update_loading)[GameGraphics.currentLanguage]);
					progressDialog.setIndeterminate(false);
					progressDialog.setMax(100);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					// Start downloading the Apk
					new ApkDownloadTask()
							.execute(baseUrl + "/" + GameGraphics.demoPackage);
					progressDialog.show();

					dialog.dismiss();

				}
			});
			dialog.show();

		}
	}

	/**
	 * Blocks the calling thread while it connects, reads and parses. Parse errors are swallowed,
	 * so entries read before an error stay in updates. An unknown host sets
	 * tinybee.updateHostUnknown, and other I/O errors set tinybee.updateCheckFailed.
	 */
	public final void fetchUpdateInfo() {
		try {

			URL updateURL = new URL(baseUrl + "/update.xml");

			try {

				URLConnection conn = updateURL.openConnection();
				String basicAuth = "Basic " + encodeBase64(credentials);
				conn.setRequestProperty("Authorization", basicAuth);
				// The connect timeout is 200 milliseconds; no read timeout is set.
				conn.setConnectTimeout(200);
				conn.connect();
				InputStream is = conn.getInputStream();

				try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					// UpdateXmlHandler matches elements by their local name
					factory.setNamespaceAware(true);
					SAXParser parser = factory.newSAXParser();
					XMLReader xr = parser.getXMLReader();

					// do not resolve external entities of the downloaded document
					try {
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
					}

					// Create a new ContentHandler and apply it to the XML-Reader
					UpdateXmlHandler myXMLHandler = new UpdateXmlHandler();
					xr.setContentHandler(myXMLHandler);

					xr.parse(new InputSource(is));
				} catch (Exception e) {
				}

				is.close();
			} catch (UnknownHostException e) {
				tinybee.updateHostUnknown = true;
			} catch (IOException e) {
				tinybee.updateCheckFailed = true;
			}

		} catch (MalformedURLException e) {

			// Reached only when the base URL does not form a valid URL.
			e.printStackTrace();
		}

	}

	private final class ApkDownloadTask extends AsyncTask<String, Integer, String> {

		private UpdateManager owner = UpdateManager.this;

		/**
		 * Downloads urls[0] to tinybee_update.apk in external storage, then opens the system
		 * package installer on that file. Any exception only dismisses the progress dialog, and
		 * the return value is always null.
		 */
		private String downloadApk(String... urls) {
			int count;
			try {

				URL url = new URL(urls[0]);

				URLConnection conn = url.openConnection();
				String basicAuth = "Basic " + encodeBase64(credentials);
				conn.setRequestProperty("Authorization", basicAuth);
				conn.setConnectTimeout(200);
				conn.connect();

				// this will be useful so that you can show a tipical 0-100% progress bar
				int lengthOfFile = conn.getContentLength();

				// download the file
				InputStream input = new BufferedInputStream(conn.getInputStream());
				OutputStream output = new FileOutputStream(
						Environment.getExternalStorageDirectory() + "/tinybee_update.apk");

				byte data[] = new byte[4096];
				long total = 0;

				// Reads up to 4096 bytes at a time. The running total is a long, so total*100 does
				// not overflow; for example 2048 of 8192 bytes publishes 25.
				while ((count = input.read(data)) != -1) {

					total += count;
					// a server that sends no length gets no progress
					if (lengthOfFile > 0)
						publishProgress((int) (total * 100 / lengthOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
				// The streams are closed before the installer starts, so the file is complete when
				// it is opened.
				owner.progressDialog.dismiss();

				String filePath = Environment.getExternalStorageDirectory()
						+ "/tinybee_update.apk";

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(filePath)),
						"application/vnd.android.package-archive");
				owner.activity.startActivity(intent);

			} catch (IOException e) {
				owner.progressDialog.dismiss();
			} catch (Exception e) {
				owner.progressDialog.dismiss();
			}
			return null;
		}

		@Override
		protected String doInBackground(String... params) {
			return this.downloadApk(params);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// AsyncTask runs this on the UI thread, so it can update the bar.
			owner.progressDialog.setProgress(progress[0]);
		}
	}

}
