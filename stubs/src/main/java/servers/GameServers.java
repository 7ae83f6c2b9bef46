/*
 * Stand-in for the game's servers (store config, order, purchase check, limits, promotion page,
 * rewards, tracking, installer download). One local server for the whole JVM: plain HTTP on
 * 127.0.0.1:80, HTTPS on 127.0.0.1:443 and :20001 (the store config host's port) with the key
 * store named by javax.net.ssl.trustStore (the test key that the build makes). The code's fixed
 * host names reach it through the JVM hosts file (-Djdk.net.hosts.file). Answers are set per
 * case by path prefix; every request is kept for tests and the start launcher to read. Requests
 * are served at once, each on its own thread, so a delayed answer holds up no other request.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GameServers implements HttpHandler
{
	/** One request as the server saw it. Header names are lower case. */
	public static final class Request
	{
		public final String method, host, path, query;
		public final Map<String, String> headers = new HashMap<String, String>();

		Request(HttpExchange ex)
		{
			method = ex.getRequestMethod();
			String h = ex.getRequestHeaders().getFirst("Host");
			host = h == null ? "" : h.replaceFirst(":\\d+$", "");
			path = ex.getRequestURI().getRawPath();
			query = ex.getRequestURI().getRawQuery();
			for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
				headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
		}

		@Override
		public String toString()
		{
			return method + " " + host + path + (query == null ? "" : "?" + query);
		}
	}

	private static final class Answer
	{
		final int status;
		final byte[] body;
		final long delayMs;

		Answer(int status, byte[] body, long delayMs)
		{
			this.status = status;
			this.body = body;
			this.delayMs = delayMs;
		}
	}

	private static GameServers running = null;

	private final Map<String, Answer> answers = new HashMap<String, Answer>();
	private final List<Request> requests = new ArrayList<Request>();

	private GameServers()
	{
	}

	/** Starts the servers once for this JVM; later calls return the running one. */
	public static synchronized GameServers start() throws Exception
	{
		if (running == null)
		{
			GameServers servers = new GameServers();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", servers);
			http.setExecutor(Executors.newCachedThreadPool());
			http.start();
			String store = System.getProperty("javax.net.ssl.trustStore");
			if (store != null)
			{
				char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
				KeyStore ks = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(store))
				{
					ks.load(in, pass);
				}
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(ks, pass);
				// The default provider, not a pinned one: under Robolectric that is Conscrypt.
				SSLContext tls = SSLContext.getInstance("TLS");
				tls.init(kmf.getKeyManagers(), null, null);
				for (int port : new int[] { 443, 20001 })
				{
					HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
					https.setHttpsConfigurator(new HttpsConfigurator(tls));
					https.createContext("/", servers);
					https.setExecutor(Executors.newCachedThreadPool());
					https.start();
				}
			}
			running = servers;
		}
		return running;
	}

	/** Forgets every answer and request. */
	public synchronized void reset()
	{
		answers.clear();
		requests.clear();
	}

	/** Requests whose path starts with pathPrefix get this status and body (status 0: no answer at all). */
	public synchronized void answer(String pathPrefix, int status, String body)
	{
		answerAfter(0L, pathPrefix, status, body);
	}

	public synchronized void answer(String pathPrefix, int status, byte[] body)
	{
		answers.put(pathPrefix, new Answer(status, body, 0L));
	}

	/** As answer, after delayMs (real time). */
	public synchronized void answerAfter(long delayMs, String pathPrefix, int status, String body)
	{
		answers.put(pathPrefix, new Answer(status, body.getBytes(StandardCharsets.UTF_8), delayMs));
	}

	public synchronized List<Request> requests()
	{
		return new ArrayList<Request>(requests);
	}

	/** Waits up to timeoutMs (real time) for a request whose path starts with pathPrefix; null if none came. */
	public Request await(String pathPrefix, long timeoutMs) throws InterruptedException
	{
		long end = System.nanoTime() + timeoutMs * 1000000L;
		do
		{
			synchronized (this)
			{
				for (Request r : requests)
				{
					if (r.path.startsWith(pathPrefix))
						return r;
				}
			}
			Thread.sleep(20L);
		}
		while (System.nanoTime() < end);
		return null;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException
	{
		Answer answer = null;
		String best = null;
		synchronized (this)
		{
			Request request = new Request(ex);
			requests.add(request);
			for (Map.Entry<String, Answer> e : answers.entrySet())
			{
				if (request.path.startsWith(e.getKey()) && (best == null || e.getKey().length() > best.length()))
				{
					best = e.getKey();
					answer = e.getValue();
				}
			}
		}
		if (answer == null)
			answer = new Answer(404, "no answer set".getBytes(StandardCharsets.UTF_8), 0L);
		try
		{
			if (answer.delayMs > 0)
				Thread.sleep(answer.delayMs);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		if (answer.status == 0)
		{
			ex.close();
			return;
		}
		ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(answer.body);
		}
	}
}
