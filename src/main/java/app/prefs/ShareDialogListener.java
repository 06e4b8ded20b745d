/*
 * On a dialog click, opens the system share chooser with the stored text as a plain-text SEND
 * intent, launched through PrefsUtil from the owner's context. The dialog and the button pressed
 * are ignored.
 */
package app.prefs;

import android.content.DialogInterface;
import android.content.Intent;

import app.ads.AdState;

public final class ShareDialogListener implements DialogInterface.OnClickListener {
	public final Actions owner;

	public final String shareText;

	public ShareDialogListener(Actions owner, String shareText) {
		this.owner = owner;
		this.shareText = shareText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Actions owner = this.owner;
		String shareMessage = this.shareText;

		PrefsUtil prefsUtil = AdState.instance.prefsUtil;
		// Wrapping the intent in a chooser shows the app picker, titled "Share via", every time
		// instead of going straight to a default app.
		Intent shareDialog = Intent.createChooser(
			new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", shareMessage), "Share via"
		);
		
		PrefsUtil.launch(owner.context, shareDialog);
	}
}
