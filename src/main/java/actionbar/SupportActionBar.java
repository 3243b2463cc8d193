package actionbar;

import android.app.ActionBar;

/**
 * The settings screen's action bar, over the framework ActionBar.
 */
public class SupportActionBar {

    private final ActionBar actionBar;

    public SupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }
}
