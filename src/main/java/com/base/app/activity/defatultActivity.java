/*
 * Shows the default layout only briefly, then opens the login screen and finishes itself.
 */
package com.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.base.app.R;

public class defatultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);

        Intent intent = new Intent(defatultActivity.this, LoginActivity.class);
        startActivity(intent);
        // Finishing takes this activity off the back stack, so pressing Back from the login screen
        // does not return here.
        finish();
    }
}
