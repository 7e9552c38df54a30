/*
 * An AdRequest that asks a fixed HTTPS endpoint for a full-page rich-media ad. It hands the key
 * and id to the AdRequest base and adds two fixed parameters.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class AppWallIdRequest extends AdRequest {

	final RichMediaAdLoader loader;
	
	AppWallIdRequest(RichMediaAdLoader loader, Context context, String key, String id) {
		super(context, key, id);
		this.loader = loader;
	}

	@Override
	@NonNull
	public final URL getUrl() throws MalformedURLException {
		return new URL("https://api.ads.example/appwall/getid.php");
	}
	
	@Override
	protected final void addParams(HashMap<String, String> params) {
		// These entries go into the map that the AdRequest base passes in, and every call writes
		// the same two values.
		params.put("banner_type", "rich_media");
		params.put("placement_type", "fullpage");
	}

}
