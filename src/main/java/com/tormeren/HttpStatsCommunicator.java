package com.tormeren;

import android.net.TrafficStats;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpStatsCommunicator implements StatsCommunicator {
	
	@Override
	public final boolean send(@NonNull StatsEvent event, @NonNull String userAgent) throws IOException {
	    // Tags this thread's socket traffic for TrafficStats accounting.
	    TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());

		URL url = new URL(event.url);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		boolean result = false;
		try {
			connection.setRequestProperty("Accept-Charset", "UTF-8");
			connection.setRequestProperty("connection", "close");
			connection.addRequestProperty("User-Agent", userAgent);

			connection.setRequestMethod(event.method);
			connection.setUseCaches(false);
			// Output mode would turn a GET into a POST, so only other methods set it.
			connection.setDoOutput(!"GET".equals(event.method));
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);

			// A body is written only when present and non-empty, so GET events send none.
			if (event.body != null && event.body.length > 0) {
				connection.getOutputStream().write(event.body);
				connection.getOutputStream().close();
			}

			// Only 200 counts as sent. Other 2xx codes, such as 204, leave the event to be
			// retried.
			result = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} finally {
			// The body stream is asked for only after a 200, as other answers throw there, and is
			// closed before disconnecting.
			InputStream inputStream = result ? connection.getInputStream() : null;
			if (inputStream != null) {
				inputStream.close();
			}
			connection.disconnect();
		}
		return result;
	}
}
