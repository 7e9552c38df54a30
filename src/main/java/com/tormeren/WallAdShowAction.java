/*
 * Shows a loaded wall creative by starting ApActivity with one Messenger built from the wall's
 * listener and an activity controller chosen by type id: 6, 7, 9, 8 or 2. Any other id starts
 * nothing and triggers no callback.
 */
package com.tormeren;

import android.os.Messenger;

final class WallAdShowAction implements IAirPushPreparedAd {

	final AdWallLoadCallback owner;
	
	final AdCreative creative;
	
	WallAdShowAction(AdWallLoadCallback owner, AdCreative creative) {
		this.owner = owner;
		this.creative = creative;
	}
	
	@Override
	public final void show() {
    	// The messenger is built before the type check, so it is created even when no branch
    	// matches.
    	Messenger messenger = DisplayUtils.createMessenger(owner.wall.listener);
        // Each branch casts the creative to the class tied to its id; for example, 9 is OverlayAd,
        // as in AdWallLoader.
        if (creative.getAdTypeId() == 6) {
        	ApActivity.start(owner.wall.context, new WebAdActivityController((RichMediaCreative) creative), messenger);
        } else if (creative.getAdTypeId() ==7) {
    		ApActivity.start(owner.wall.context, new VideoAdActivityController((VideoCreative) creative), messenger);
    	} else if (creative.getAdTypeId() == 9) {
    		ApActivity.start(owner.wall.context, new OverlayActivityController((OverlayAd) creative), messenger);
    	} else if (creative.getAdTypeId() == 8) {
            ApActivity.start(owner.wall.context, new InterstitialActivityController((AdData) creative), messenger);
        } else if (creative.getAdTypeId() == 2) {
        	ApActivity.start(owner.wall.context, new VastActivityController((VastVideoConfig)creative), messenger);
        }
	}
	
}
