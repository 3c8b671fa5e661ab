/*
 * Shows the activity_start_eui layout and adds no behavior beyond BaseActivity.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;

import com.melroro.miyan.R;

public class StartEUIActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_eui);
    }
}
