/*
 * Robolectric tests that pin the startup version and the paths and URLs built from it, the
 * message-code to toast and callback mapping of mHandler, and how MyImageView loads local and
 * downloaded images. The image tests write real PNGs into a per-test temporary folder and identify
 * which bitmap is shown by its width and height. The network test serves bytes from a local HTTP
 * server and then waits for background work and main-looper delivery before checking results.
 */
package com.normenex.guangzhou;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.normenex.guangzhou.manager.NormenexApplication;
import com.normenex.guangzhou.tools.NormenexAsyncTask;
import com.normenex.guangzhou.tools.StringValue;
import com.normenex.guangzhou.tools.mHandler;
import com.normenex.guangzhou.weight.MyImageView;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void startKeepsVersionForPathsAndUrls() throws Exception {
		// Robolectric has already run NormenexApplication.onCreate, so the instance and its
		// versionName are available here.
		assertEquals("1.0", NormenexApplication.getInstance().appVersion);
		assertTrue(StringValue.updateUrl.endsWith("&platform=android&version=1.0"));
		assertTrue(StringValue.HOME_COMMONURL.contains("&platform=ios&version=2.2&"));
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/LvrenData/4325/4325.guide.v16.16.16.sqlite", StringValue.SQLFILE_PATH);
		// The task must finish with a null result; get() blocks until it does.
		assertNull(new NormenexAsyncTask().execute().get());
	}

	@Test
	public void handlerToastsAndCallsOnlyItsCallback() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> calls = new ArrayList<String>();
		mHandler handler = new mHandler(activity) {
			public void network_error() { calls.add("network_error"); }
			public void apn_notexist() { calls.add("apn_notexist"); }
			public void stream_exception() { calls.add("stream_exception"); }
			public void request_timeout() { calls.add("request_timeout"); }
		};
		// Each code at index i is paired with texts[i] and callbacks[i]; the last code, 6, has no
		// pair.
		int[] codes = { 5, 7, 8, 9, 6 };
		int[] texts = { R.string.nonet, R.string.netexception, R.string.netfailture, R.string.timeout };
		String[] callbacks = { "apn_notexist", "stream_exception", "network_error", "request_timeout" };
		for (int i = 0; i < codes.length; i++) {
			// Toasts and recorded calls are cleared so each code is checked on its own.
			ShadowToast.reset();
			calls.clear();
			handler.sendEmptyMessage(codes[i]);
			// Runs the queued message on the main looper before the asserts.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			// For i = 4 (code 6), i equals texts.length, so no toast and no callback may appear.
			if (i == texts.length) {
				assertEquals(0, ShadowToast.shownToastCount());
				assertTrue(calls.isEmpty());
			} else {
				assertEquals(activity.getString(texts[i]), ShadowToast.getTextOfLatestToast());
				assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
				assertEquals(List.of(callbacks[i]), calls);
			}
		}
	}

	/**
	 * A fresh TYPE_INT_RGB image is all black; only its size matters to the tests.
	 */
	private static File png(File file, int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		Files.write(file.toPath(), out.toByteArray());
		return file;
	}

	/**
	 * Fails with ClassCastException if the view's drawable is not a BitmapDrawable.
	 */
	private static int[] shown(MyImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return new int[] { bitmap.getWidth(), bitmap.getHeight() };
	}

	@Test
	public void nativeImageShownAndMissingFileLeavesCurrent() throws Exception {
		MyImageView view = new MyImageView(NormenexApplication.getInstance());
		// Counting this process's open descriptors before and after the load checks that no file
		// handle is left open.
		int open = new File("/proc/self/fd").list().length;
		view.loadNativeImage(png(new File(folder.getRoot(), "a.png"), 3, 2).getPath());
		assertArrayEquals(new int[] { 3, 2 }, shown(view));
		assertEquals(open, new File("/proc/self/fd").list().length);
		Drawable current = view.getDrawable();
		view.loadNativeImage(new File(folder.getRoot(), "missing.png").getPath());
		assertSame(current, view.getDrawable());
	}

	@Test
	public void networkImageKeptAndShownAndFailedFetchLeavesCurrent() throws Exception {
		final byte[] served = Files.readAllBytes(png(folder.newFile(), 4, 5).toPath());
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/a.png", exchange -> {
			exchange.sendResponseHeaders(200, served.length);
			exchange.getResponseBody().write(served);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
		MyImageView view = new MyImageView(NormenexApplication.getInstance());
		// The LvrenData directory does not exist yet under the fresh temporary root.
		File file = new File(folder.getRoot(), "LvrenData/a.png");
		view.loadNetworkImage(url, file.getPath());
		awaitTask();
		server.stop(0);
		assertArrayEquals(served, Files.readAllBytes(file.toPath()));
		assertArrayEquals(new int[] { 4, 5 }, shown(view));
		Drawable current = view.getDrawable();
		// The server is stopped, so this fetch fails; even with a 6x6 image already at the target
		// path, the 4x5 drawable must stay.
		view.loadNetworkImage(url, png(new File(folder.getRoot(), "old.png"), 6, 6).getPath());
		awaitTask();
		assertSame(current, view.getDrawable());
	}

	private static void awaitTask() throws Exception {
		// The serial executor runs tasks one at a time in submission order, so this no-op
		// completes only after anything queued before it.
		FutureTask<Void> after = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		after.get(10, TimeUnit.SECONDS);
		// Delivers any results posted back to the main thread before the caller asserts.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
