/*
 * Home screen where each category button opens a converter. onClick matches the tapped button's
 * text against string resources. Temperature, date and binary open their own activities, and any
 * other label is passed to ConvertActivity as the "Message" extra. The options menu opens settings
 * or a language dialog. Choosing a language sets the default locale, updates the resources'
 * configuration and restarts this activity so the text is loaded again.
 */
package com.jalretro.converter.Activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalretro.converter.R;
import com.jalretro.converter.Settings.SettingsActivity;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Button lengthButton;
    Button weightButton;
    Button timeButton;
    Button tempButton;
    Button cookingButton;
    Button dataButton;
    Button dateButton;
    Button binaryButton;

    /**
     * Sets the default locale, pushes it into the base context's resources, and then restarts so
     * that the views are inflated again with the new strings.
     */
    private void setLocale(String lang){
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        this.restart();
    }

    /**
     * Starts a new MainActivity before finishing this one, so the home screen stays on top while
     * it is rebuilt.
     */
    private void restart(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The caller is the tapped button's displayed label, so ConvertActivity receives the category
     * by that text.
     */
    public void openConvertActivity(String caller){
        Intent intent = new Intent(this, ConvertActivity.class);
        intent.putExtra("Message", caller);
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right).toBundle());
    }

    /**
     * Index 1 in the list picks "es" and any other index picks "en". Item 0 is preselected
     * whatever the current language is. Returning true keeps the selection.
     */
    public void showLanguageDialog(){

        new MaterialDialog.Builder(this)
                .a(R.string.language)
                .b(R.array.languages_entries)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        switch(which){
                            case 1:
                                setLocale("es");
                                break;
                            default:
                                setLocale("en");
                                break;
                        }
                        return true;
                    }
                })
                .c(R.string.ok)
                .c();
    }

    /**
     * Dispatch depends on the button's text, compared ignoring case with string resources, and not
     * on the view id. In each language the labels must stay equal to those resources, or the tap
     * falls through to ConvertActivity.
     */
    @Override
    public void onClick(View v) {
        Button b = (Button) v;
        String caller = b.getText().toString();
        Intent intent;
        if(caller.equalsIgnoreCase(getString(R.string.temp))) {
            intent = new Intent(MainActivity.this, (Class) TempConvertActivity.class);
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, android.R.anim.slide_in_left, android.R.anim.fade_out).toBundle());
            return;
        }else if(caller.equalsIgnoreCase(getString(R.string.date))){
            intent = new Intent(MainActivity.this, (Class) DateConvertActivity.class);
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, android.R.anim.slide_in_left, android.R.anim.fade_out).toBundle());
            return;
        }else if(caller.equalsIgnoreCase(getString(R.string.binary))){
            intent = new Intent(MainActivity.this, (Class) BinaryConvertActivity.class);
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, android.R.anim.slide_in_left, android.R.anim.fade_out).toBundle());
            return;
        }else{
            openConvertActivity(caller);
            return;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConf) {
        super.onConfigurationChanged(newConf);
    }

    /**
     * This one listener serves all eight buttons, and onClick tells them apart by their label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        lengthButton = (Button)findViewById(R.id.length);
        weightButton = (Button)findViewById(R.id.weight);
        tempButton = (Button)findViewById(R.id.temp);
        dataButton = (Button)findViewById(R.id.data);
        cookingButton = (Button)findViewById(R.id.cooking);
        timeButton = (Button)findViewById(R.id.time);
        dateButton = (Button)findViewById(R.id.date);
        binaryButton = (Button)findViewById(R.id.binary);
        lengthButton.setOnClickListener(this);
        weightButton.setOnClickListener(this);
        tempButton.setOnClickListener(this);
        dataButton.setOnClickListener(this);
        cookingButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        binaryButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
            return true;
        }
        else if (id == R.id.action_lang) {
            showLanguageDialog();
            return true;
        }
        // Items other than settings and language are passed to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
