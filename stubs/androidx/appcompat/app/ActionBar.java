// Stand-in for androidx.appcompat.app.ActionBar (AndroidX AppCompat): hands on to the framework
// android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
