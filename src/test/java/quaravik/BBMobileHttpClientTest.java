/*
 * Runs BBMobileHttpClient.main against an HTTP server in the same process, found through the
 * mobilepro.url system property, and checks both the request the client sends and what it prints.
 * start() runs before each test: it brings up a fresh server and swaps System.out for the `out`
 * buffer. stop() runs after each test: it puts System.out back, clears the property and stops the
 * server. JUnit 4 builds a new instance for each test, so `requests` and `out` start empty every
 * time.
 */
package quaravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class BBMobileHttpClientTest {

	private HttpServer server;
	/**
	 * Each entry is one line: the method, the URI as received (path plus any ";deviceside=true"
	 * suffix), the Content-Type and the body. The assertions compare against it as a whole string.
	 */
	private final List<String> requests = new ArrayList<String>();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	/** Records each request and answers the quote path with the form it was sent; other paths get 404. */
	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port. server() reads that port back, so no test
		// hard-codes one.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " " + form);
			byte[] reply = ("<QuoteList>" + form + "</QuoteList>").getBytes("UTF-8");
			// The status depends only on the path prefix, and the echoed body is sent either way.
			// A 404 therefore still carries a QuoteList, which the second test expects the client
			// not to print.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/e/t/mobile/GetQuote") ? 200 : 404,
					reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		stdout = System.out;
		// Autoflush pushes each println into `out` at once, so the assertions see all output when
		// main returns.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void stop() {
		System.setOut(stdout);
		System.clearProperty("mobilepro.url");
		server.stop(0);
	}

	private String server() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Test
	public void mainPostsTheTickersAsAFormAndPrintsTheReply() throws Exception {
		System.setProperty("mobilepro.url", server());
		BBMobileHttpClient.main(new String[] { "IBM", "AMZN" });

		assertEquals(1, requests.size());
		// The simulator's transport suffix rides on the path; the pairs are joined in order, unencoded.
		assertEquals("POST /e/t/mobile/GetQuote;deviceside=true application/x-www-form-urlencoded Ticker=IBM&Ticker=AMZN",
				requests.get(0));
		assertTrue(out.toString().contains("<QuoteList>Ticker=IBM&Ticker=AMZN</QuoteList>"));
	}

	@Test
	public void aReplyOtherThan200IsPrintedNotRead() throws Exception {
		// Prefixing the base URL with "/missing" moves the request off the GetQuote prefix. The
		// server still records the request but answers 404.
		System.setProperty("mobilepro.url", server() + "/missing");
		BBMobileHttpClient.main(new String[] { "IBM" });

		assertEquals(1, requests.size());
		assertTrue(out.toString().contains("exception:HTTP response code: 404"));
		assertFalse(out.toString().contains("<QuoteList>"));
		assertTrue(out.toString().contains("ENDS"));
	}
}
