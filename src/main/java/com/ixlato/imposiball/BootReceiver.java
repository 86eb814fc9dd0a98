/*
 * On each broadcast it receives, creates an ad controller for the given context and asks it to
 * load a notification.
 */
package com.ixlato.imposiball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "YOUR_AD_SECTION_ID"); 
		mycontroller.loadNotification();

	}

}
