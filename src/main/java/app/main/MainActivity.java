/*
 * Base activity for the app's screens. It applies the stored theme before the screen is created,
 * tints the status bar, launches settings with or without animations, copies text to the clipboard
 * and shows snackbars and toasts. It also holds checks on install source, emulator traits and
 * debuggable builds; these show non-cancelable dialogs or set the out_of_play and is_emulator
 * flags. A piracy checker can be built and configured, and its error callback stores a report
 * string through App. Subclasses call these helpers.
 */
package app.main;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalretro.converter.R;
import com.jalretro.converter.settings.SettingsActivity;
import com.jalretro.converter.utils.App;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import util.InstallerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import xyz.unitmeasure.security.piracychecker.PiracyChecker;
import xyz.unitmeasure.security.piracychecker.PiracyChecker$callback$1;
import xyz.unitmeasure.security.piracychecker.PiracyChecker$callback$2;
import xyz.unitmeasure.security.piracychecker.PiracyChecker$callback$3;
import xyz.unitmeasure.security.piracychecker.callbacks.PiracyCheckerCallback;
import xyz.unitmeasure.security.piracychecker.enums.Display;
import xyz.unitmeasure.security.piracychecker.enums.InstallerID;
import xyz.unitmeasure.security.piracychecker.enums.PiracyCheckerError;
import xyz.unitmeasure.security.piracychecker.enums.PirateApp;

public class MainActivity extends AppCompatActivity {

    private static final int mSleep = 3;
    /**
     * Static, so one list is shared by every instance and outlives activity recreation;
     * isEmulByPackage adds entries to it on each call.
     */
    private static final List<String> mListPackageName = new ArrayList<>();
    public static boolean changeColumns;
    /**
     * Holds the most recent blocking dialog created by errorCheck or errorCheckDebug.
     */
    private Dialog dialog;
    /**
     * Set to true by the install-source checks and by errorCode; no shown code clears it.
     */
    private boolean out_of_play;
    /**
     * Set to true by the emulator checks and by errorCode; no shown code clears it.
     */
    private boolean is_emulator;
    /**
     * Theme resource the screen was created with; refreshTheme compares it with the stored
     * setting.
     */
    private int themeId;
    PiracyChecker piracyChecker = null;
    private boolean checkFinished = true;

    /**
     * Builds a checker, keeps it in piracyChecker, sets its options and returns the same instance.
     */
    private PiracyChecker createPiracyChecker(Context context) {
        piracyChecker = new PiracyChecker(context);
        piracyChecker.case_ = true;
        piracyChecker.for__2 = "results_saved";
        PiracyChecker checker = this.piracyChecker;
        // Opens the "my_results" preferences in private mode (0) through the checker's do__2
        // context, or leaves do__3 null when there is no context.
        checker.do__3 = checker.do__2 != null ? checker.do__2.getSharedPreferences("my_results", 0) : null;
        this.piracyChecker.try_ = true;
        // Registers InstallerID.do_ as the only entry this method adds to the checker's installer
        // list.
        this.piracyChecker.do__4.addAll(InstallerUtils.toList(new InstallerID[]{InstallerID.do_}));
        this.piracyChecker.if__2 = true;
        this.piracyChecker.for__3 = true;
        this.piracyChecker.new_ = false;
        this.piracyChecker.do__7 = Display.if_;
        // The two color resources and the layout set below are app resources handed to the checker
        // for its display.
        this.piracyChecker.do_ = R.color.colorPrimary;
        this.piracyChecker.if_ = R.color.colorPrimaryDark;
        this.piracyChecker.do__8 = false;
        this.piracyChecker.for_ = R.layout.checker_layout;
        return piracyChecker;
    }

    /**
     * Animations stay on unless "key_animations" is stored as true.
     */
    private boolean animationsDisabled() {
        return App.getBoolean("key_animations", false);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags, which is set for debuggable builds.
     */
    private static boolean checkDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Dialog with three actions: open the store, uninstall this app's own package, or send a
     * feedback email. The package name is read once, when the dialog is built.
     */
    private Dialog createDialogEmulator(final Context context) {
        final String packageName = this.getPackageName();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error_header);
        builder.setMessage(R.string.emulator542);
        builder.setPositiveButton(R.string.open_play, (dialog, which) -> ConversionUtils.openPlayStore(context));
        builder.setNegativeButton(R.string.uninstall_app, (dialog, which) -> this.deleteApp(packageName));
        builder.setNeutralButton(R.string.send_error_report, (dialog, which) -> ConversionUtils.sendFeedbackEmail(context));
        return builder.create();
    }

    /**
     * Same as the emulator dialog but with only the store and uninstall actions.
     */
    private Dialog createDialogOutPlay(final Context context) {
        final String packageName = this.getPackageName();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error_header);
        builder.setMessage(R.string.error739);
        builder.setPositiveButton(R.string.open_play, (dialog, which) -> ConversionUtils.openPlayStore(context));
        builder.setNegativeButton(R.string.uninstall_app, (dialog, which) -> this.deleteApp(packageName));
        return builder.create();
    }

    private void customSnackbarPiracy(String string) {
        View contentView = this.findViewById(android.R.id.content);
        Snackbar make = Snackbar.make(contentView, string, Snackbar.LENGTH_LONG);
        make.show();
    }

    /**
     * Shows a cancelable notice, and only in debuggable builds.
     */
    private void debugger(final Context context) {
        if (checkDebuggable(context)) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(this.getString(R.string.debug_mode_dialog));
            alertDialog.setMessage(this.getString(R.string.debug_mode_alert_string));
            alertDialog.setCancelable(true);
            alertDialog.create();
            alertDialog.show();
        }
    }

    private void deleteApp(String string) {
        final Intent intent = new Intent(Intent.ACTION_DELETE);
        // A "package:" URI with ACTION_DELETE asks the system to uninstall the named package.
        intent.setData(Uri.parse("package:" + string));
        this.startActivity(intent);
    }

    /**
     * Checks the install source first and emulator traits second. Each hit sets its flag and shows
     * its own non-cancelable dialog, so both can appear. The field keeps only the dialog created
     * last.
     */
    private void errorCheck(final Context context) {
        if (installSrc(this)) {
            out_of_play = true;
            dialog = createDialogOutPlay(context);
            dialog.setCancelable(false);
            dialog.create();
            dialog.show();
        }
        // A device that matches whiteListH skips both emulator heuristics.
        if (!whiteListH()) {
            // Neither the package check nor the build-property check matched, so nothing is shown.
            if (!isEmulByPackage(context) && !installEmulate()) {

            } else {
                is_emulator = true;
                dialog = createDialogEmulator(context);
                dialog.setCancelable(false);
                dialog.create();
                dialog.show();
            }
        }
    }

    /**
     * Runs the same two checks as errorCheck in reverse order, so here the install-source dialog
     * is created last and kept in dialog.
     */
    private void errorCheckDebug(final Context context) {
        if (!whiteListH()) {
            if (!isEmulByPackage(context) && !installEmulate()) {

            } else {
                is_emulator = true;
                dialog = createDialogEmulator(context);
                dialog.setCancelable(false);
                dialog.create();
                dialog.show();
            }
        }
        if (installSrc(this)) {
            out_of_play = true;
            dialog = createDialogOutPlay(context);
            dialog.setCancelable(false);
            dialog.create();
            dialog.show();
        }
    }

    private static boolean installEmulate() {
        // Joins seven build properties and lowercases them with the default locale, so a match
        // works regardless of case and of which property holds the text.
        String install_check = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE).toLowerCase(Locale.getDefault());
        // A single substring hit in any property is enough. For example, a MODEL containing "sdk"
        // makes the whole test true.
        return install_check.contains("generic") || install_check.contains("unknown") || install_check.contains("emulator") || install_check.contains("sdk") || install_check.contains("genymotion") || install_check.contains("x86") || install_check.contains("goldfish") || install_check.contains("ttvm") || install_check.contains("andy") || install_check.contains("bluestacks") || install_check.contains("ranch") || install_check.contains("nox");
    }

    /**
     * Builds a list of two installer package names to compare against.
     */
    private static boolean installSrc(final Context context) {
        ArrayList<String> installerList = new ArrayList<>();
        installerList.add("com.android.vending");
        installerList.add("com.google.android.feedback");
        final PackageManager pm = context.getPackageManager();
        pm.getInstallerPackageName(context.getPackageName());
        // The installer result is not used; only the Play Store package itself is compared
        return "com.android.vending" == null || !installerList.contains("com.android.vending");
    }

    private static boolean isEmulByPackage(Context context) {
        // Adds five package names to the shared static list on each call.
        mListPackageName.add("com.google.android.launcher.layouts.genymotion");
        mListPackageName.add("com.bluestacks");
        mListPackageName.add("com.bluestacks.appmart");
        mListPackageName.add("com.vphone.launcher");
        mListPackageName.add("com.bignox.app");
        final PackageManager packageManager = context.getPackageManager();
        if (mListPackageName.isEmpty()) {
            return true;
        }
        // Only the first listed package is checked
        Iterator<String> iterator = mListPackageName.iterator();
        if (iterator.hasNext()) {
            return isPackageInstalled(iterator.next(), packageManager);
        }
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that maps to false.
     */
    private static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Finishes this screen and starts a new one of the same runtime class, so a subclass restarts
     * as itself. The transition is set after startActivity: 0,0 turns animation off, otherwise a
     * fade is used.
     */
    private void restartActivity() {
        finish();

        Intent intent = new Intent(this, getClass());
        startActivity(intent);

        if (animationsDisabled()) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Restarts the screen when the stored theme differs from the one it was created with.
     */
    public void refreshTheme(Context context) {
        if (ConversionUtils.getThemeStyle(context) != themeId) {
            restartActivity();
        }
    }

    /**
     * Records the id next to applying it, so refreshTheme can later tell whether the stored theme
     * changed.
     */
    private void setAppTheme(int themeId) {
        super.setTheme(themeId);

        this.themeId = themeId;
    }

    /**
     * Looks up a fixed package name. When it is not installed, the screen is finished and false is
     * returned.
     */
    private boolean startApp() {
        PackageManager packageManager = this.getPackageManager();
        try {
            packageManager.getPackageInfo("com.jalretro.converter", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            finish();
            return false;
        }
    }

    final void threadChecker(final Context context) {
        // Either an attached debugger or a debuggable build triggers App.clearError.
        if (Debug.isDebuggerConnected() || checkDebuggable(context)) {
            App.clearError();
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public void checkThreadMock(final Context context) {
        // Debuggable builds run a checker on the UI thread; other builds only run threadChecker.
        if (checkDebuggable(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    piracyChecker = new PiracyChecker(context);
                    PiracyChecker checker = piracyChecker;
                    checker.case_ = true;
                    checker.for__2 = "results_saved";
                    // The same "my_results" preferences setup as in createPiracyChecker.
                    checker.do__3 = checker.do__2 != null ? checker.do__2.getSharedPreferences("my_results", 0) : null;
                    PiracyCheckerCallback callback = new PiracyCheckerCallback() {
                        public void do_() {

                        }

                        // Builds "Report: " plus the error's do_ text, and the pirate app's do_
                        // text when one is given. It shows the text as a long toast, stores it
                        // under "key_error_report_alpha", then runs threadChecker.
                        public void if_(PiracyCheckerError error, PirateApp pirateApp) {
                            App.clearError();
                            String errorPiracy;
                            if (pirateApp != null) {
                                errorPiracy = "Report: " + error.do_ + pirateApp.do_;
                            } else {
                                errorPiracy = "Report: " + error.do_;
                            }
                            Toast.makeText(context, errorPiracy, Toast.LENGTH_LONG).show();
                            App.putString("key_error_report_alpha", errorPiracy);
                            threadChecker(context);
                        }
                    };
                    // The callback is wrapped in the checker's callback classes and set on do__5
                    // and do__6 before if_ is called.
                    piracyChecker.do__5 = new PiracyChecker$callback$1(callback);
                    piracyChecker.do__6 = new PiracyChecker$callback$2(callback);
                    new PiracyChecker$callback$3(callback);
                    piracyChecker.if_();
                }
            });
        } else {
            threadChecker(this);
        }
    }

    public void copyClipboard(AdapterView<?> parent, int position) {
        // The adapter item must be a String, or the cast throws ClassCastException.
        String result = (String) parent.getItemAtPosition(position);
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(getString(R.string.num), String.valueOf(result));
        // With no clipboard service, nothing is copied and no snackbar is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            customSnackbar(this.getString(R.string.copied) + " " + result + " " + this.getString(R.string.clipboard));
        }
    }

    /**
     * Same as the other item-copy method, but the snackbar is anchored on the given button.
     */
    public void copyClipboard(FloatingActionButton fab, AdapterView<?> parent, int position) {
        String result = (String) parent.getItemAtPosition(position);

        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(getString(R.string.num), String.valueOf(result));
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            customSnackbar(fab, this.getString(R.string.copied) + " " + result + " " + this.getString(R.string.clipboard));
        }
    }

    public void copyClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        // String.valueOf turns a null text into "null" rather than failing.
        ClipData clipData = ClipData.newPlainText(getString(R.string.num), String.valueOf(text));
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            customSnackbar(this.getString(R.string.copied) + " " + text + " " + this.getString(R.string.clipboard));
        }
    }

    /**
     * Short snackbar over the content root with the zero_warning text.
     */
    public void customSnackbar() {
        View contentView = this.findViewById(android.R.id.content);
        CharSequence sequence = contentView.getResources().getText(R.string.zero_warning);
        Snackbar make = Snackbar.make(contentView, sequence, Snackbar.LENGTH_SHORT);
        make.show();
    }

    public void customSnackbar(FloatingActionButton fab, String text) {
        Snackbar.make(fab, text, Snackbar.LENGTH_SHORT).show();
    }

    public void customSnackbar(String text) {
        View contentView = this.findViewById(android.R.id.content);
        Snackbar make = Snackbar.make(contentView, text, Snackbar.LENGTH_SHORT);
        make.show();
    }

    /**
     * Only the build-property emulator test is used here, not the package check or whiteListH. It
     * runs first, so 542 wins when both checks would match. 739 marks the install-source case and
     * 0 means neither; the matching flag is set before returning.
     */
    public int errorCode(final Context context) {
        if (installEmulate()) {
            is_emulator = true;
            return 542;
        }
        if (installSrc(this)) {
            out_of_play = true;
            return 739;
        }
        return 0;
    }

    /**
     * Shows the same error739 text as the out-of-store dialog, but as a long snackbar.
     */
    public void errorLegitSnackbar() {
        View contentView = this.findViewById(android.R.id.content);
        CharSequence sequence = contentView.getResources().getText(R.string.error739);
        Snackbar make = Snackbar.make(contentView, sequence, Snackbar.LENGTH_LONG);
        make.show();
    }

    public void errorSnackbar() {
        View contentView = this.findViewById(android.R.id.content);
        CharSequence sequence = contentView.getResources().getText(R.string.error_report);
        Snackbar make = Snackbar.make(contentView, sequence, Snackbar.LENGTH_LONG);
        make.show();
    }

    @Override
    public void onBackPressed() {
        // The transition override has to follow super.onBackPressed, which finishes the screen.
        // When animations are off, no override is set.
        super.onBackPressed();

        if (!animationsDisabled()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views created during creation use it.
        this.setAppTheme(ConversionUtils.getThemeStyle(this));

        super.onCreate(savedInstanceState);

        this.setStatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home goes back. The method returns true for every item, so no selection reaches the
        // superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                this.onBackPressed();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("NewApi")
    public void setStatusBarColor() {
        // Runs only below API 23 (M), and only for the day theme, which gets a black status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int themeId = ConversionUtils.getThemeStyle(this);
            boolean isDefaultTheme = themeId == R.style.AppThemeDay;

            if (isDefaultTheme) {
                Window window = this.getWindow();
                window.setStatusBarColor(this.getColor(R.color.black));
            }
        }
    }

    public void showToast(Context context, String message, boolean toastLong) {
        // Maps the flag to Toast.LENGTH_LONG or LENGTH_SHORT.
        int toastDuration = toastLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, message, toastDuration).show();
    }

    public void startSettings() {
        // With animations off, both the intent flag and the 0,0 override suppress the transition;
        // otherwise the slide animation travels in the options bundle.
        if (animationsDisabled()) {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);

            overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent(this, SettingsActivity.class);
            ActivityOptions options =
                    ActivityOptions.makeCustomAnimation(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Prefixes the text with the swapped string and shows it anchored on the button.
     */
    public void swapSnackbar(FloatingActionButton fab, String text) {
        customSnackbar(fab, this.getString(R.string.swapped) + " " + text);
    }

    /**
     * Same swapped message, shown short over the content root.
     */
    public void swapSnackbar(String text) {
        View contentView = this.findViewById(android.R.id.content);
        Snackbar make = Snackbar.make(contentView, this.getString(R.string.swapped) + " " + text, Snackbar.LENGTH_SHORT);
        make.show();
    }

    private boolean whiteListH() {
        // True only when device, hardware and manufacturer all match, ignoring case. Such a device
        // is exempt from the emulator checks in errorCheck and errorCheckDebug.
        boolean ret = (Build.DEVICE.equalsIgnoreCase("msm8937_64") &&
                Build.HARDWARE.equalsIgnoreCase("qcom") &&
                Build.MANUFACTURER.equalsIgnoreCase("unknown"));
        return ret;
    }
}
