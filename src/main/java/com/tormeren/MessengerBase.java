/*
 * Keeps the Messenger passed in through onMessage and sends it messages whose only payload is an
 * integer id in arg1. Until onMessage has run, sendMessage does nothing.
 */
package com.tormeren;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.Serializable;

public abstract class MessengerBase implements ActivityCallbacks, Serializable {

	private Messenger messenger;
	
	@Override
	public final void onMessage(Messenger messenger) {
		this.messenger = messenger;
	}

	public final void sendMessage(int id) {
		if (messenger != null) {
			Message msg = Message.obtain();
			msg.arg1 = id;
			try {
				messenger.send(msg);
			} catch (RemoteException e) {
                // A RemoteException, which is thrown when the receiving side is gone, is only
                // logged, so the caller goes on.
                ErrorLogger.log(e);
			}
		}
	}
	
}
