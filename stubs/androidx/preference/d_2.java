// Stand-in for androidx.preference.PreferenceGroupAdapter (relocated name d_2): the adapter
// listener a preference refreshes through its handler and runnable.
package androidx.preference;

import android.os.Handler;

public class d_2 implements Preference.c {

    public Handler do__6;
    public Runnable do__4;
}
