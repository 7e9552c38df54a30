/*
 * Holds one stats request: URL, HTTP method, optional body, failed-attempt count and storage id.
 * The static factories accept a URL only when it matches Patterns.WEB_URL and return null
 * otherwise, so callers must handle null. The five-argument constructor skips that check and
 * rebuilds an event with all its fields, as the encrypted storage does.
 */
package com.tormeren;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Patterns;

import java.io.Serializable;

public final class StatsEvent implements Serializable {

	/**
	 * Events built by the factories keep id 0.
	 */
	int id = 0;
	
	String url;
	
	String method;
	
	/**
	 * New events start at 0; SendNextEventRunnable treats 0 as never tried and drops an event once
	 * it reaches 3.
	 */
	int attempts = 0;
	
	@Nullable byte[] body;
	
	private StatsEvent(@NonNull String url, String method) {
		this.url = url;
		this.method = method;
	}

	protected StatsEvent(@NonNull String url, String method, byte[] body, int attempts, int id) {
		this.url = url;
		this.method = method;
		this.body = body;
		this.attempts = attempts;
		this.id = id;
	}
	
	private StatsEvent(@NonNull String url, byte[] body) {
		this.url = url;
		// Events built this way are always POST, and the body may be null.
		this.method = "POST";
		this.body = body;
	}

	@Nullable
	public static StatsEvent createPost(@NonNull String url) {
		if (Patterns.WEB_URL.matcher(url).matches()) {
			return new StatsEvent(url, "POST");
		}
		return null;
	}

	@Nullable
	public static StatsEvent createFromTemplate(@NonNull String template, @NonNull String adNetworkEvent) {
		if (template.isEmpty()) { return null; }
		if (adNetworkEvent.isEmpty()) { return null; }

		// A template without the %event% placeholder gives null. Every occurrence is replaced; for
		// example, "e=%event%" with "click" becomes "e=click".
		if (template.contains("%event%")) {
			StatsEvent event = createPost(template.replace("%event%", adNetworkEvent));
			if (event != null && Patterns.WEB_URL.matcher(event.url).matches()) {
				return event;
			}			
		}
		return null;
	}

	@Nullable
	public static StatsEvent createPostWithBody(@NonNull String url, byte[] body) {
		if (Patterns.WEB_URL.matcher(url).matches()) {
			return new StatsEvent(url, body);
		}
		return null;
	}

	@Nullable
	public static StatsEvent createGet(@NonNull String url) {
		if (Patterns.WEB_URL.matcher(url).matches()) {
			return new StatsEvent(url, "GET");
		}
		return null;
	}
	
}
