// Stand-in for androidx.preference.PreferenceGroupAdapter (AndroidX Preference): the adapter
// listener a preference refreshes through its handler and runnable.
package androidx.preference;

import android.os.Handler;

/**
 * Unlike the AndroidX class, this stub is no RecyclerView adapter.
 */
public class PreferenceGroupAdapter implements Preference.OnPreferenceChangeInternalListener {

    public Handler mHandler;
    public Runnable mSyncRunnable;
}
