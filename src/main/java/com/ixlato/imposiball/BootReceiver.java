package com.ixlato.imposiball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

/**
 * On each broadcast it is registered for, builds an AdController and loads a notification.
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		AdController mycontroller = new AdController(arg0, "YOUR_AD_SECTION_ID"); 
		mycontroller.loadNotification();

	}

}
