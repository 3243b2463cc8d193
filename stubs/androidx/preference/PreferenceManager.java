// Stand-in for androidx.preference.PreferenceManager: hands on to the framework
// android.preference.PreferenceManager.
package androidx.preference;

import android.content.Context;

public class PreferenceManager {

    public static String getDefaultSharedPreferencesName(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context);
    }
}
