/*
 * Input filter that hands only the new source text to ConversionUtils.filterInput with an
 * octal-digit pattern, ignoring the range and destination arguments.
 */
package com.jalretro.converter.activities;

import android.text.InputFilter;
import android.text.Spanned;

import app.main.ConversionUtils;

public final class OctalInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return ConversionUtils.filterInput(source, "^[0-7]+$"); // Octal numbers
    }
}
