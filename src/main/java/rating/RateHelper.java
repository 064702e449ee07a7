/*
 * Shows a two-button dialog: Rate opens the app's store page through a market: link built from the
 * package name, and Exit finishes the activity.
 */
package rating;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks to rate the app: Rate opens its store page, Exit closes the screen.
 */
public final class RateHelper {

    /**
     * Dismissing with back or an outside touch just closes the dialog; the activity stays open.
     */
    public static void prompt(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate Us")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton("Exit", (dialog, which) -> activity.finish())
                .show();
    }
}
