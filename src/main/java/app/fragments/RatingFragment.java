/*
 * Dialog asking the user to rate the app, with a rate button that opens the app's store page and a
 * later button that only closes it.
 */
package app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.BuildConfig;
import app.R;

public final class RatingFragment extends BaseFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.msg__rate_app)
                .setPositiveButton(R.string.text__rate, (dialog, which) -> {
                    try {
                        // The market: scheme needs a store app; when no activity handles it, the
                        // same details page is opened over https instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
                    }
                })
                .setNegativeButton(R.string.text__later, null)
                .create();
    }
}
