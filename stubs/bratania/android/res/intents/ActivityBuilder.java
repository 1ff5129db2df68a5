// Stand-in for the maker's intents library, which no registry serves: starts an activity.
package bratania.android.res.intents;

import android.content.Context;
import android.content.Intent;

public class ActivityBuilder {
    private final Context context;
    protected final Intent intent;

    public ActivityBuilder(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public ActivityBuilder makeRestartTask() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }
}
