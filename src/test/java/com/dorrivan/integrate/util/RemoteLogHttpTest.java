/*
 * Checks three things: util/Log writes each record to the Android log and later uploads it to
 * StubServer's client/log/remote; DYBRemoteLogPrinter posts one record before it returns;
 * DYBHttpUtils sends form-encoded params and gives null on failure. Markers built from
 * System.nanoTime keep each test's records apart from everything else the shared server has
 * received.
 */
package com.dorrivan.integrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrivan.DemoSupport;
import com.dorrivan.stubs.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** util/Log as the demo's manifest sets it up (SimulateApplication has run Log.init), and DYBHttpUtils. */
@RunWith(RobolectricTestRunner.class)
public class RemoteLogHttpTest extends DemoSupport {
	/**
	 * StubServer answers this path with code 200 and no sign check, so the HTTP tests reuse it as
	 * a plain endpoint.
	 */
	private static final String LOG_PATH = "client/log/remote";

	/** The "logs" texts the stand-in server received that contain the marker. */
	private static List<String> logsWith(String marker) {
		List<String> hits = new ArrayList<String>();
		for (Map<String, String> params : server.received(LOG_PATH)) {
			String logs = params.get("logs");
			if (logs != null && logs.contains(marker)) {
				hits.add(logs);
			}
		}
		return hits;
	}

	@Test
	public void logRecordGoesToAndroidLogAndLaterToTheServer() throws Exception {
		// Robolectric ends the Application after each test (onTerminate: Log.destory), so start the
		// logger again from the manifest's settings, as SimulateApplication's create does
		ReflectionHelpers.setField(Log.instance, "initialized", false);
		Log.init(RuntimeEnvironment.getApplication());
		String marker = "remote-" + System.nanoTime();
		Log.w("H8", marker, new IllegalStateException("boom"));

		ShadowLog.LogItem local = ShadowLog.getLogsForTag("H8").get(0);
		assertEquals(marker, local.msg);
		assertEquals("boom", local.throwable.getMessage());

		// The upload happens later, so the test polls every 50 ms for up to 5 seconds. A single
		// hit afterwards shows the record was not sent twice.
		long end = System.currentTimeMillis() + 5000;
		while (logsWith(marker).isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		List<String> hits = logsWith(marker);
		assertEquals(1, hits.size());
		assertTrue(hits.get(0), hits.get(0).contains("[WARNING] H8: " + marker));
		assertTrue(hits.get(0), hits.get(0).contains("java.lang.IllegalStateException: boom"));
	}

	/** The crash report's own call (CrashReportTask), which ends the process, so not run here. */
	@Test
	public void printImmediatePostsOneRecordBeforeReturning() throws Exception {
		String marker = "crash-" + System.nanoTime();
		new DYBRemoteLogPrinter().printImmediate(Log.instance.remoteUrl,
				new DYBLog("ERROR", "Crash", "Application Crashed!!! " + marker, new RuntimeException("cause")));

		List<String> hits = logsWith(marker);
		assertEquals(1, hits.size());
		String logs = hits.get(0);
		// (?s) lets .* run across lines. The record starts with a date and time, then the level in
		// brackets, the tag and the message, then the exception's first line.
		assertTrue(logs, logs.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\[ERROR\\] Crash: Application Crashed!!! "
				+ marker + "\njava.lang.RuntimeException: cause\n.*"));
		// Splitting at a newline followed by a date gives one piece, so the upload holds just this
		// record.
		assertEquals(1, logs.split("\n\\d{4}-\\d\\d-\\d\\d ").length);
	}

	@Test
	public void getAndPostSendFormEncodedParamsAndReturnTheBody() throws Exception {
		// A space, &, =, + and % would each corrupt the pair if sent raw: StubServer splits on &
		// and =, and URLDecoder turns + into a space.
		String value = "中文 a&b=c+%";
		String got = DYBHttpUtils.httpGet(StubServer.BASE + LOG_PATH, Collections.singletonMap("viaGet", value));
		String posted = DYBHttpUtils.httpPost(StubServer.BASE + LOG_PATH, Collections.singletonMap("viaPost", value));

		assertEquals("{\"code\":200,\"error_msg\":\"\"}", got);
		assertEquals(got, posted);
		List<String> received = new ArrayList<String>();
		for (Map<String, String> params : server.received(LOG_PATH)) {
			if (params.containsKey("viaGet") || params.containsKey("viaPost")) {
				received.add(params.toString());
			}
		}
		assertEquals(List.of("{viaGet=" + value + "}", "{viaPost=" + value + "}"), received);
	}

	@Test
	public void failuresGiveNull() throws Exception {
		// a status that is not 2xx
		assertNull(DYBHttpUtils.httpGet(StubServer.BASE + "no/such/path", Collections.<String, String>emptyMap()));
		assertNull(DYBHttpUtils.httpPost(StubServer.BASE + "no/such/path", Collections.<String, String>emptyMap()));
		// the server down
		server.stop();
		try {
			assertNull(DYBHttpUtils.httpGet(StubServer.BASE + LOG_PATH, Collections.singletonMap("a", "1")));
			assertNull(DYBHttpUtils.httpPost(StubServer.BASE + LOG_PATH, Collections.singletonMap("a", "1")));
		} finally {
			// A new server replaces the stopped one in the shared field, with fresh settings and
			// no records, so later tests still have a server to call.
			server = new StubServer().start();
		}
	}
}
