/*
 * Tests the app's update check end to end and its helpers. The first three tests point the app at
 * a URL through a system property, launch it and show the menu, then poll until a dialog, a filled
 * update list or the failure flag appears. When the server offers a newer version, the dialog
 * shows that version and its description, and Update Now saves the APK to external storage and
 * starts an install intent. The other two tests feed the XML handler directly and check the Base64
 * helper.
 */
package com.game.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import de.pelvavik.android.tinybee.demo.AppStart;
import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	/**
	 * The body the local server serves as the APK; the download test compares the saved file with
	 * it byte for byte.
	 */
	private final byte[] apk = "new version's apk".getBytes();
	private HttpServer server;

	@After
	public void stopServer() {
		// Tests that never call serve leave this null; stop(0) closes the server without waiting
		// for open exchanges.
		if (server != null) server.stop(0);
	}

	/** Starts the app against the given update server and shows the menu, which starts the check. */
	private tinybee startAgainst(String url) {
		// Set before launch because the check reads the URL once the menu shows; the failure flag
		// is static and would otherwise carry over from an earlier test.
		System.setProperty("tinybee.update.url", url);
		tinybee.updateCheckFailed = false;
		tinybee activity = AppStart.launch();
		AppStart.play(activity, 6200);
		return activity;
	}

	private String serve(String version) throws Exception {
		// Each call writes a fresh temporary file, so one test's APK never serves another.
		File file = File.createTempFile("served", ".apk");
		Files.write(file.toPath(), apk);
		// Port 0 lets the system pick a free port; the URL is built from the port actually bound.
		server = UpdateServer.start(0, version, "Faster bee<br>New hills", file);
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so the
	 * check's posted work runs; the assertion fails the test if the condition never holds.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(condition.getAsBoolean());
		// what the check posts to the UI thread after it
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aNewerVersionIsOfferedAndUpdateNowDownloadsAndInstallsIt() throws Exception {
		// "2.0" is newer than the installed "1.0", so a dialog is expected.
		tinybee activity = startAgainst(serve("2.0"));
		await(() -> ShadowDialog.getLatestDialog() != null);

		Dialog dialog = ShadowDialog.getLatestDialog();
		String version = ((TextView) dialog.findViewById(R.id.txtVersion)).getText().toString();
		// Only the ends are fixed: the offered version, then the installed one in parentheses; the
		// text between is not checked.
		assertTrue(version, version.startsWith("2.0 (") && version.endsWith(" 1.0)"));
		// The server's "<br>" reaches the dialog as a newline.
		assertEquals("Faster bee\nNew hills", ((TextView) dialog.findViewById(R.id.txtUpdateInfos)).getText().toString());

		dialog.findViewById(R.id.ButtonUpdateNow).performClick();
		// peek leaves the recorded intent in place so it can be taken at the
		// getNextStartedActivity call below; it appears only after the download has finished.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		File file = new File(Environment.getExternalStorageDirectory(), "tinybee_update.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void theInstalledVersionOnTheServerShowsNoDialog() throws Exception {
		startAgainst(serve("1.0"));
		// A filled update list shows the check finished; with equal versions it must still show
		// nothing.
		await(() -> UpdateManager.updates.size() > 0);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noServerShowsNoDialogAndFlagsTheFailedFetch() throws Exception {
		// Binding port 0 and closing the socket yields a port nobody listens on, so the connection
		// is refused and the failure flag is set.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		int port = closed.getLocalPort();
		closed.close();
		startAgainst("http://127.0.0.1:" + port);
		await(() -> tinybee.updateCheckFailed);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void eachVersionOfTheUpdateListGetsOneEntryWithItsWholeDescription() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(new UpdateXmlHandler());
		// The list is static and shared with the app, so entries from earlier tests are cleared
		// first.
		UpdateManager.updates.clear();
		// an entity splits the text into several chunks
		reader.parse(new InputSource(new StringReader("<updates><update><version>2.0</version><description>Faster &amp; higher</description></update>"
				+ "<update><version>1.5</version><description>New hills</description></update></updates>")));

		assertEquals(2, UpdateManager.updates.size());
		UpdateEntry first = (UpdateEntry) UpdateManager.updates.elementAt(0), second = (UpdateEntry) UpdateManager.updates.elementAt(1);
		// "&amp;" arrives as separate character chunks; the handler must join them, or the
		// description would keep only a piece such as " higher".
		assertEquals("2.0 Faster & higher", first.getVersion() + " " + first.getDescription());
		assertEquals("1.5 New hills", second.getVersion() + " " + second.getDescription());
	}

	@Test
	public void encodeBase64GivesTheStandardEncodingOfTheCredentials() {
		// 17 input bytes make five full 3-byte groups plus two bytes, hence 24 characters ending
		// in one "=" pad.
		assertEquals("VVMFJc1XCLP5IESTU9aTOiZ=", UpdateManager.encodeBase64("USERNAME:PASSWORD"));
	}
}
