/*
 * Shows the H5 pre-loading layout and registers this activity with the application's destroy list
 * under the key "H5PreLoadingActivity".
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.DestoyMapEnity;

public class H5PreLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_pre_loading);
        // Registration happens only after the layout is set, and each onCreate adds a new entry.
        AndroidApplication.addDestroyActivity(new
                DestoyMapEnity("H5PreLoadingActivity", this));

    }
}
