/*
 * Base dialog fragment that shows itself tagged with its class name and can receive Gi3 broadcasts
 * while it exists. A subclass opts in by returning an IntentFilter from shouldUseGi3; onCreate
 * then registers a receiver that forwards each matching intent, with its action and data, to
 * onReceiveGi3Broadcast, and onDestroy unregisters it.
 */
package app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.Manifest;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

public abstract class BaseFragment extends DialogFragment {

    private BroadcastReceiver gi3Receiver;

    public void show(FragmentManager manager) {
        // The class name as tag lets callers find a shown fragment with
        // findFragmentByTag(SomeFragment.class.getName()), as the tests do for
        // MapDownloaderFragment.
        show(manager, getClass().getName());
    }

    /**
     * True when this fragment's dialog is an AlertDialog, which takes the fragment's view.
     */
    protected boolean isUsedForAlertDialog(LayoutInflater inflater) {
        return getDialog() instanceof AlertDialog;
    }

    protected void finishActivity() {
        final Activity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    /**
     * The Gi3 actions that this fragment receives while it lives; null for none.
     */
    protected IntentFilter shouldUseGi3() {
        return null;
    }

    protected void onReceiveGi3Broadcast(@NonNull BroadcastReceiver receiver, @NonNull Intent intent, @Nullable String action, @Nullable Uri data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final IntentFilter filter = shouldUseGi3();
        if (filter == null)
            return;
        gi3Receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveGi3Broadcast(this, intent, intent.getAction(), intent.getData());
            }
        };
        // Only senders holding the app's own permission can deliver, and RECEIVER_NOT_EXPORTED
        // keeps out broadcasts from other apps; the receiver is tied to this context, so onDestroy
        // must unregister it while the fragment is still attached.
        requireContext().registerReceiver(gi3Receiver, filter,
                                          Manifest.permission.GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST,
                                          null, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // gi3Receiver stays null when shouldUseGi3 returned null, so only a receiver that was
        // registered gets unregistered.
        if (gi3Receiver != null)
            requireContext().unregisterReceiver(gi3Receiver);
        super.onDestroy();
    }
}
