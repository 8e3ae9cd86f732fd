package processing.test.new_way_cli_v2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Utils {

	// This device's first address that is not a loopback one, IPv4 when asked; "" when there is none.
	public static String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4) {
						String text = addr.getHostAddress();
						int zone = text.indexOf('%');
						return zone < 0 ? text : text.substring(0, zone);
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}
}
