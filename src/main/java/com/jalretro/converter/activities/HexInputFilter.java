/*
 * Input filter that hands only the new source text to ConversionUtils.filterInput with a
 * hexadecimal-digit pattern accepting either case, ignoring range and destination.
 */
package com.jalretro.converter.activities;

import android.text.InputFilter;
import android.text.Spanned;

import app.main.ConversionUtils;

public final class HexInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return ConversionUtils.filterInput(source, "^[0-9A-Fa-f]+$"); // Hexadecimal numbers
    }
}
