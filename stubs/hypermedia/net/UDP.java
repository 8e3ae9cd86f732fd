// Stand-in for the Processing UDP library (hypermedia.net): a working replacement on
// java.net.DatagramSocket. It binds the port that it is given, hands each datagram that
// arrives to the owner's receive(byte[] data, String ip, int port) on a thread of its own,
// and reports a failed send instead of throwing.
package hypermedia.net;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

public class UDP {

	private final Object owner;
	private DatagramSocket socket;
	private Thread listener;

	public UDP(Object owner, int port) {
		this.owner = owner;
		try {
			socket = new DatagramSocket(port);
		} catch (SocketException e) {
			System.err.println("UDP: cannot bind port " + port + ": " + e.getMessage());
		}
	}

	public void listen(boolean on) {
		if (!on || listener != null || socket == null) {
			return;
		}
		listener = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[65507];
				try {
					Method receive = owner.getClass().getMethod("receive", byte[].class, String.class, int.class);
					while (!socket.isClosed()) {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						socket.receive(packet);
						receive.invoke(owner, Arrays.copyOf(packet.getData(), packet.getLength()),
								packet.getAddress().getHostAddress(), packet.getPort());
					}
				} catch (IOException e) {
					// the socket was closed
				} catch (ReflectiveOperationException e) {
					System.err.println("UDP: the owner's receive() failed: " + e);
				}
			}
		});
		listener.setDaemon(true);
		listener.start();
	}

	public boolean send(String message, String ip, int port) {
		try {
			byte[] data = message.getBytes();
			socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
			return true;
		} catch (IOException | RuntimeException e) {
			System.err.println("UDP: send to " + ip + ":" + port + " failed: " + e);
			return false;
		}
	}

	public void close() {
		if (socket != null) {
			socket.close();
		}
	}
}
