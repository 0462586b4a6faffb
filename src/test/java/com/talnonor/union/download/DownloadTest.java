/*
 * Tests the download path against a local HttpServer that serves 100000 seeded random bytes: a
 * request with a Range header gets that slice as a 206, and any other request gets the whole body
 * as a 200. The server records each range and the bytes it served, and it can cut each range
 * short, which leaves partial records in Dao for the resume tests. App counts its setupApk calls,
 * and progress is followed through ProgramUpdateCB messages.
 */
package com.talnonor.union.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarorex.wxdzz.HostTest;
import com.sun.net.httpserver.HttpServer;
import com.talnonor.union.UnityMainActivity;
import com.talnonor.union.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** Downloads from a server on 127.0.0.1 that answers Range requests and can cut an answer off. */
public class DownloadTest extends HostTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final byte[] data = new byte[100000];
	/**
	 * ranges, served and answered are written from the server's threads, hence the synchronized
	 * list and the atomics.
	 */
	private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
	private final AtomicInteger served = new AtomicInteger();
	private final AtomicInteger answered = new AtomicInteger();
	/** Bytes the server sends of each range before it cuts the answer off. */
	private volatile int cutAfter = Integer.MAX_VALUE;
	private HttpServer server;
	private String url;

	/** The app, counting its setupApk calls. */
	public static class App extends UnityMainActivity {
		int setupApk;

		@Override
		public void setupApk() {
			setupApk++;
			super.setupApk();
		}
	}

	private App activity;

	@Before
	public void serveAFile() throws IOException {
		// The fixed seed gives the same bytes on every run.
		new Random(7).nextBytes(data);
		// Port 0 lets the system pick a free port, which is read back to build url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = 0;
			int to = data.length - 1;
			if (range != null) {
				ranges.add(range);
				// Ranges are parsed as bytes=from-to with both ends given.
				String[] bounds = range.substring("bytes=".length()).split("-");
				from = Integer.parseInt(bounds[0]);
				to = Integer.parseInt(bounds[1]);
				exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
			}
			// For example, range 0-49999 with cutAfter 10000 sends 10000 of its 50000 bytes.
			int send = range == null ? data.length : Math.min(to - from + 1, cutAfter);
			// a cut answer is sent chunked, so that it ends early rather than stalls
			exchange.sendResponseHeaders(range == null ? 200 : 206, send < to - from + 1 ? 0 : send);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data, from, send);
				out.flush();
				// Only ranged bytes count toward served; a whole-file answer adds 0.
				served.addAndGet(range == null ? 0 : send);
			} catch (IOException hungUp) {
				// the client asked for the length only
			}
			exchange.close();
			// answered counts every exchange, including those the client hung up on.
			answered.incrementAndGet();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/pack.bin";
		activity = Robolectric.buildActivity(App.class).setup().get();
		// The log path is where pack.bin and game.apk are written.
		activity.SetLogPath(tmp.getRoot().getPath());
	}

	@After
	public void stopServing() {
		server.stop(0);
	}

	private static void await(String method, String message) throws InterruptedException {
		// Polls for up to 500 × 20 ms = 10 s.
		for (int i = 0; i < 500 && !sent(method).contains(message); i++) {
			Thread.sleep(20);
		}
		assertTrue(method + " " + message, sent(method).contains(message));
	}

	private int stored() {
		int done = 0;
		// Sums the completed sizes of all thread records for url, which is 0 when there are none.
		for (DownloadInfo info : Dao.getInstance(activity).getInfos(url)) {
			done += info.getCompeleteSize();
		}
		return done;
	}

	/** A download with two threads that the server cuts off after 10000 bytes of each range. */
	private void cutOff(DownLoadManager manager) throws InterruptedException {
		cutAfter = 10000;
		// Two threads split the 100000 bytes into 0-49999 and 50000-99999.
		manager.startDownload(url, "m1", "2");
		// The three answers are the length request and the two ranges, and the records must reach
		// 20000, which is 10000 per thread.
		for (int i = 0; i < 200 && (answered.get() < 3 || stored() < 20000); i++) {
			idle();
			Thread.sleep(50);
		}
		// the threads end once their answers have
		Thread.sleep(300);
		assertEquals(20000, stored());
		cutAfter = Integer.MAX_VALUE;
		// Resetting the tallies leaves only the resumed requests to be checked.
		ranges.clear();
		served.set(0);
	}

	private void assertFileIsWhole() throws IOException {
		assertArrayEquals(data, Files.readAllBytes(new File(tmp.getRoot(), "pack.bin").toPath()));
	}

	@Test
	public void loadFileAsyncWritesTheFileAndSendsPercentagesThen100() throws Exception {
		activity.loadFileAsync(url, "m1");
		await("ProgramUpdateCB", "100");
		List<String> percents = sent("ProgramUpdateCB");
		assertTrue(percents.size() > 2);
		assertTrue(Integer.parseInt(percents.get(0)) < 100);
		assertFileIsWhole();
		// A finished download removes its records.
		assertTrue(Dao.getInstance(activity).getInfos(url).isEmpty());
	}

	@Test
	public void aCutOffDownloadResumesFromItsRecords() throws Exception {
		DownLoadManager manager = new DownLoadManager();
		cutOff(manager);
		manager.startDownload(url, "m1", "2");
		await("ProgramUpdateCB", "100");
		// Each thread asks only for its remainder, 40000 bytes each, 80000 in all.
		assertEquals(Arrays.asList("bytes=10000-49999", "bytes=60000-99999"), sorted(ranges));
		assertEquals(80000, served.get());
		assertFileIsWhole();
	}

	@Test
	public void aChangedMd5StartsOver() throws Exception {
		DownLoadManager manager = new DownLoadManager();
		cutOff(manager);
		// A different md5 discards the records, so both ranges start again from their beginnings.
		manager.startDownload(url, "m2", "2");
		await("ProgramUpdateCB", "100");
		assertEquals(Arrays.asList("bytes=0-49999", "bytes=50000-99999"), sorted(ranges));
		assertFileIsWhole();
	}

	@Test
	public void updateApkDownloadsToTheLogPathAndHandsTheFileToSetupApk() throws Exception {
		activity.UpdateApk(url, "game.apk");
		await("ProgramUpdateCB", "100");
		File apk = new File(tmp.getRoot(), "game.apk");
		assertEquals(apk.getPath(), Config.downLocalPath);
		assertArrayEquals(data, Files.readAllBytes(apk.toPath()));
		// setupApk is called once, after the file is complete.
		assertEquals(1, activity.setupApk);
		// not signed like the app: no install starts
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static List<String> sorted(List<String> list) {
		List<String> copy = new ArrayList<String>(list);
		Collections.sort(copy);
		return copy;
	}
}
