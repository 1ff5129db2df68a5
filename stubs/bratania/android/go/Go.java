// Stand-in for the maker's logging library, which no registry serves: writes to android.util.Log.
package bratania.android.go;

import android.util.Log;

public final class Go {
    private final String tag;

    public Go(String tag, String subTag) {
        this.tag = subTag == null ? tag : tag + "/" + subTag;
    }

    public void e(Throwable t) {
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }
}
