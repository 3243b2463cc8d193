// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat):
// here just the framework Activity, which does the work.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
