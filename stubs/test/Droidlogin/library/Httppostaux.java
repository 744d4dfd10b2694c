/*
 * Stand-in for the HTTP helper that Record uses to send a score: posts the pairs as a URL-encoded
 * form and reads the answer as a JSON array. It uses java.net.HttpURLConnection, so the JVM's
 * proxy settings (http.proxyHost, http.proxyPort) apply.
 */
package test.Droidlogin.library;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;

public class Httppostaux {

	/** Returns the server's answer as a JSON array, or null when the request or its reading fails. */
	public JSONArray getserverdata(ArrayList<NameValuePair> parameters, String urlwebserver) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : parameters) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(urlwebserver).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(body);
			}
			return new JSONArray(body.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
