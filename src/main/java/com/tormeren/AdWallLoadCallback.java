/*
 * Turns a wall load result into calls on the wall's listener. A loaded creative is wrapped in a
 * WallAdShowAction the caller can show later; an error passes only its message.
 */
package com.tormeren;

final class AdWallLoadCallback implements AdLoaderListener {

	final ApSmartWall wall;
	
	AdWallLoadCallback(ApSmartWall wall) {
		this.wall = wall;
	}
	
	@Override
	public final void onAdLoaded(AdCreative creative) {
		wall.listener.onLoaded(new WallAdShowAction(this, creative));
	}
	
	@Override
	public final void onLoadResult(AdLoadResult result) {}

	@Override
	public final void onError(Exception e) {
		wall.listener.onFailed(e.getMessage());
	}
}
