/*
 * Shows a full-screen dialog without a title bar that Back cannot cancel, so it stays until
 * dismissSplash is called from code.
 */
package demo;

import android.app.Dialog;
import android.content.Context;

/**
 * Covers the screen while the game loads; the game hides it through JSBridge.hideSplash.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }
}
