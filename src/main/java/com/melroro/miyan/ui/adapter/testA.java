/*
 * A String ArrayAdapter whose constructors each pass their arguments straight to the matching
 * ArrayAdapter constructor. getCount returns the superclass count, so the class adds no behaviour
 * of its own.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class testA extends ArrayAdapter<String> {

    public testA(Context context, int resource) {
        super(context, resource);
    }

    public testA(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public testA(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public testA(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public testA(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    public testA(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * Returns the number of strings the ArrayAdapter holds, which is zero for the constructors
     * given no objects.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }
}
