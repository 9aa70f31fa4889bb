/*
 * Plain host for the bank card list: a bare FrameLayout with the finance_container id holds
 * MyBankCardFragment.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;

/**
 * Hosts MyBankCardFragment under its route.
 */
public class MyBankCardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.finance_container);
        setContentView(root);
        // On recreation the fragment manager restores the fragment itself, so adding only on a
        // fresh start avoids a second copy; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.finance_container, new MyBankCardFragment())
                    .commitNow();
        }
    }
}
