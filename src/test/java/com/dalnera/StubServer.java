/*
 * Runs the backend script as a child process once for the whole JVM and routes the app's network
 * traffic to it. start() launches the script, reads its port from the first line it prints, makes
 * a trust store holding only the stub's certificate the https default, then sets the proxy
 * properties. admin() changes server settings directly, starting the server first if needed.
 */
package com.dalnera;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Starts stubs/server.py (the stand-in backend) once per JVM and points all http and https traffic at it
 * through the JVM proxy settings; https trusts exactly the stub's test-only certificate, stubs/updates.pem.
 */
public final class StubServer {
	private static final String KEY = "stubserver.port"; // a System property, so one server per JVM across Robolectric class loaders

	private StubServer() {
	}

	/**
	 * Synchronized so that two tests starting at once launch one script; later calls return the
	 * stored port.
	 */
	public static synchronized int start() {
		if (System.getProperty(KEY) != null) return Integer.getInteger(KEY);
		Process process = null;
		int port;
		try {
			File root = new File(System.getProperty("basedir", System.getProperty("user.dir")));
			ProcessBuilder builder = new ProcessBuilder("python3", "stubs/server.py", "0").directory(root);
			builder.redirectError(ProcessBuilder.Redirect.INHERIT);
			process = builder.start();
			// Blocks until the script prints its first line; a script that exits first yields
			// null, and the start fails.
			String line = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")).readLine();
			if (line == null || !line.startsWith("PORT ")) throw new IllegalStateException("stub server did not start: " + line);
			// For example, the line "PORT 8123" gives the substring "8123" and port 8123.
			port = Integer.parseInt(line.substring(5).trim());
			KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
			trusted.load(null, null);
			FileInputStream pem = new FileInputStream(new File(root, "stubs/updates.pem"));
			trusted.setCertificateEntry("stub", CertificateFactory.getInstance("X.509").generateCertificate(pem));
			pem.close();
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(trusted);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(null, trust.getTrustManagers(), null);
			// Later https connections accept only certificate chains that end at the stub's
			// certificate.
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		} catch (Exception e) {
			if (process != null) process.destroy();
			throw new RuntimeException(e);
		}
		// process is assigned twice, so the anonymous thread needs this final copy.
		final Process started = process;
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				started.destroy();
			}
		});
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", Integer.toString(port));
		}
		// Stored last, so if any step above throws, the property stays unset and the next start()
		// tries again.
		System.setProperty(KEY, Integer.toString(port));
		return port;
	}

	/** Test-only server settings: "reset=1" reloads the seed data, "version=2.0.0" sets the current version. */
	public static void admin(String query) {
		try {
			// NO_PROXY connects straight to the stub, bypassing the proxy properties that start()
			// set.
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + start() + "/__admin?" + query).openConnection(Proxy.NO_PROXY);
			InputStream in = c.getInputStream();
			// The whole response is read, so the setting is in place before the test continues; an
			// error status throws and fails the test.
			while (in.read() != -1) {
			}
			in.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
