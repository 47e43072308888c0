/*
 * Sends a closeDialog broadcast with the extra closeAdd=1 when the back key goes down on the
 * loading dialog, using the context stored by LoadingDialog.show.
 */
package com.brirovo.mobilemanagerie.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

class LoadingKeyListener implements DialogInterface.OnKeyListener{

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			Intent i = new Intent("com.brirovo.addUI.closeDialog");
		    i.putExtra("closeAdd",1);
		    LoadingDialog.context.sendBroadcast(i);
		}
		// Returning false leaves the key to normal dialog handling, so back still cancels the
		// dialog.
		return false;
	}

}
