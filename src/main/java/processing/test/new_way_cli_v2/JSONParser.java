/*
 * Joins name-value pairs into one form-encoded string, sends it with HttpURLConnection as a POST
 * body or appended to the URL of a GET, and parses the whole UTF-8 reply as a JSONObject.
 */
package processing.test.new_way_cli_v2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONParser {

	// Sends the params form-encoded (the body of a POST, the query of a GET) and reads the reply as JSON.
	// Returns null when the request or the reply fails.
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair param : params) {
				// An '&' goes only between pairs, so an empty list gives an empty form and, for a
				// GET, a URL ending in '?'.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			// The check is case-sensitive, so "post" or any other value sends a GET with the form
			// in the query.
			boolean post = method.equals("POST");
			HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + form).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read gives -1 at the end of the stream, which ends the loop.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				reply.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			return new JSONObject(reply.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
