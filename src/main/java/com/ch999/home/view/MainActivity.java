package com.ch999.home.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.home.R;

/**
 * The app's main screen (RouterPaths.MAIN).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
