/*
 * An immutable value handed from the launcher grid to GridAdapter, whose fields are all final and
 * set once. GridAdapter reads icon and title as resource ids, through setImageResource and
 * setText.
 */
package com.jalretro.converter.adapters;

/**
 * One cell of the launcher grid: its icon, title, number and the screen it opens.
 */
public final class GridItem {
    public final int icon;
    public final int title;
    public final int number;
    public final Class activity;

    public GridItem(int icon, int title, int number, Class activity) {
        this.icon = icon;
        this.title = title;
        this.number = number;
        this.activity = activity;
    }
}
