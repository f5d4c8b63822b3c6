// Stand-in for the multidex support library's Application base class: one dex file needs no
// extra loading, so it is a plain Application.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
