// Stand-in for dex.support.DexInstaller (not the real library, which no registry serves): the real
// one loads extra dex files into the class loader before the app starts; this build has all its
// classes in one class path, so there is nothing to install.
package dex.support;

import android.content.Context;

public class DexInstaller {

    public static void install(Context context) {
    }
}
