// Stand-in for the maker's dialog library, which no registry serves: an AlertDialog that keeps its
// settings in its arguments and sends each click to the messenger of its parent fragment, else of
// its activity, that is a MessengerProvider.
package bratania.android.fad7;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class Fad7 extends DialogFragment {
    public Fad7() {
        setArguments(new Bundle());
    }

    public Fad7(int taskId, Context context) {
        this();
        requireArguments().putInt("task", taskId);
    }

    public int getTaskId() {
        return requireArguments().getInt("task");
    }

    public Fad7 setCancellable(boolean cancellable) {
        setCancelable(cancellable);
        return this;
    }

    public Fad7 setMessage(int resId) {
        return put("message", resId);
    }

    public Fad7 setPositiveButton(int resId) {
        return put("positive", resId);
    }

    public Fad7 setNegativeButton(int resId) {
        return put("negative", resId);
    }

    private Fad7 put(String key, int resId) {
        requireArguments().putInt(key, resId);
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final DialogInterface.OnClickListener listener = (dialog, which) -> send(which);
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(args.getInt("message"));
        if (args.containsKey("positive"))
            builder.setPositiveButton(args.getInt("positive"), listener);
        if (args.containsKey("negative"))
            builder.setNegativeButton(args.getInt("negative"), listener);
        return builder.create();
    }

    @SuppressWarnings("unchecked")
    private void send(int which) {
        final Object provider = getParentFragment() instanceof MessengerProvider ? getParentFragment() : getActivity();
        if (provider instanceof MessengerProvider)
            try {
                ((MessengerProvider<Fad7>) provider).getMessenger(this).send(Message.obtain(null, which, getTaskId(), 0, this));
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
    }
}
