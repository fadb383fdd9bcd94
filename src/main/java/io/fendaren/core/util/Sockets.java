/*
 * Asks the system for a free TCP port on the local host address by binding to port 0 and reading
 * back the port it assigned.
 */
package io.fendaren.core.util;

import io.fendaren.core.compat.UncheckedIOException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ServerSocketFactory;

public class Sockets {
	public static int obtainFreeLocalTcpPort() {
		try (ServerSocket socket = ServerSocketFactory.getDefault().createServerSocket(0, 1, InetAddress.getLocalHost())) {
			socket.setReuseAddress(true);
			// The socket is closed on return, so another socket may take the port before the
			// caller binds it.
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new UncheckedIOException("Failed to obtain free TCP port on localhost", e);
		}
	}
}
