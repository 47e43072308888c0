/*
 * Shows and hides a single app-wide loading dialog with a message, keeping the dialog and its
 * context in static fields. LoadingKeyListener uses that context to send a broadcast when the back
 * key is pressed.
 */
package com.brirovo.mobilemanagerie.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;

public class LoadingDialog {
	private static AlertDialog dialog;

	private static View dialogView;
	static Context context;

	public static void dismiss() {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}

	}

	public static void show(String str, Context ctx) {
		context = ctx;
		// Each call replaces the stored dialog, so dismiss closes only the most recent one.
		dialog = new AlertDialog.Builder(ctx).create();
		try {
			// The window content is replaced only after show, because the AlertDialog installs its
			// own layout when first shown. Any failure here is ignored.
			dialog.show();
			dialogView = LayoutInflater.from(ctx)
					.inflate(R.layout.loading, null);
			TextView tx = (TextView) dialogView.findViewById(R.id.loadtx);
			tx.setText(str);
			dialog.getWindow().setContentView(dialogView);
			dialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
		}
		dialog.setOnKeyListener(new LoadingKeyListener());

	}


}
