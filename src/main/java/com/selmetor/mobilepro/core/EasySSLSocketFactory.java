/*
 * Supplies TLS sockets to Apache HttpClient. Both socket-creating paths draw on one lazily built
 * SSLContext whose only trust manager is an EasyX509TrustManager. connectSocket binds, connects
 * and sets timeouts, and both paths end in verifyHost. getSSLContext is synchronized, so
 * concurrent first connections build the context only once.
 */
package com.selmetor.mobilepro.core;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

/**
 * HTTPS sockets whose server certificates are checked by EasyX509TrustManager against the given
 * key store (the system's trust store when it is null). The TLS context is built on first use,
 * so a key store that cannot be used fails the connection, not the construction.
 */
public class EasySSLSocketFactory implements SocketFactory, LayeredSocketFactory {
	private final KeyStore keyStore;
	private final boolean byPassCert;
	/**
	 * The context is stored only after init succeeds. After a GeneralSecurityException the field
	 * stays null, so every later call tries again and throws IOException again.
	 */
	private SSLContext sslContext = null;

	public EasySSLSocketFactory(KeyStore keyStore, boolean byPassCert) {
		this.keyStore = keyStore;
		this.byPassCert = byPassCert;
	}

	private synchronized SSLContext getSSLContext() throws IOException {
		if (sslContext == null) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, new TrustManager[] { new EasyX509TrustManager(keyStore, byPassCert) }, null);
				sslContext = context;
			} catch (GeneralSecurityException e) {
				throw new IOException("cannot set up TLS: " + e.getMessage(), e);
			}
		}
		return sslContext;
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
			HttpParams params) throws IOException {
		// HttpClient may pass in a socket from createSocket, which is not yet connected.
		Socket socket = (sock != null) ? sock : createSocket();
		// Binds only when a local address or a positive port is asked for. A negative port becomes
		// 0, an ephemeral port, so address A with port -1 binds to A:0.
		if (localAddress != null || localPort > 0) {
			socket.bind(new InetSocketAddress(localAddress, Math.max(localPort, 0)));
		}
		// The connect and read timeouts come from params in milliseconds, where 0 means no limit.
		socket.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
		socket.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
		// Sockets from createSocket are SSLSocket and get the host check; a plain socket passed in
		// skips it.
		if (socket instanceof SSLSocket) {
			verifyHost(host, (SSLSocket) socket);
		}
		return socket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return getSSLContext().getSocketFactory().createSocket();
	}

	@Override
	public boolean isSecure(Socket socket) throws IllegalArgumentException {
		// Every socket handled by this factory is reported to HttpClient as secure.
		return true;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket; with autoClose, closing the TLS socket also
		// closes the one beneath it.
		SSLSocket sslSocket = (SSLSocket) getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
		verifyHost(host, sslSocket);
		return sslSocket;
	}

	private void verifyHost(String host, SSLSocket sslSocket) throws IOException {
		if (!byPassCert) {
			try {
				// Compares host with the names in the server certificate. On a mismatch the socket
				// is closed before the exception is rethrown, so the connection does not stay
				// open.
				org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslSocket);
			} catch (IOException e) {
				sslSocket.close();
				throw e;
			}
		}
	}
}
