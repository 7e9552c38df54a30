/*
 * Shows a wall creative by starting ApActivity with an OverlayActivityController for it and a
 * Messenger built from the wall's listener.
 */
package com.tormeren;

final class PreparedAdShowAction implements IAirPushPreparedAd {

	final AdWallLoadCallback owner;
	
	final AdCreative creative;
	
	PreparedAdShowAction(AdWallLoadCallback owner, AdCreative creative) {
		this.owner = owner;
		this.creative = creative;
	}
	
	@Override
	public final void show() {
        ApActivity.start(owner.wall.context, new OverlayActivityController((OverlayAd) creative), DisplayUtils.createMessenger(owner.wall.listener));
	}

}
