// Stand-in for the maker's dialog library, which no registry serves: receives a Fad7's clicks on the
// main thread; msg.what is the button (DialogInterface.BUTTON_POSITIVE, ...).
package bratania.android.fad7;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class Fad7Handler extends Handler {
    public Fad7Handler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessage((Fad7) msg.obj, msg.arg1, msg);
    }

    public void handleMessage(Fad7 fad7, int task, Message msg) {
    }
}
