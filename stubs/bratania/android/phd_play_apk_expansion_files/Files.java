// Stand-in for the maker's APK expansion file library, which no registry serves: where the main
// expansion file (OBB) lies, and whether it is there and readable.
package bratania.android.phd_play_apk_expansion_files;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Files {
    public static File getMainFile(Context context) {
        try {
            final int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return new File(context.getObbDir(), "main." + versionCode + "." + context.getPackageName() + ".obb");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean verifyPartialContentOfMainFile(Context context) {
        try (InputStream in = new FileInputStream(getMainFile(context))) {
            return in.read(new byte[4096]) > 0;
        } catch (IOException e) {
            return false;
        }
    }
}
