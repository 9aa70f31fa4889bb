package com.ch999.cart.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;

/**
 * The plain screen of the cart area: one text that shows each result line by line.
 */
public class CartScreenActivity extends AppCompatActivity {
    protected TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_screen);
        result = findViewById(R.id.cart_result);
    }

    protected void show(Object line) {
        result.append(line + "\n");
    }

    protected String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    protected int intExtra(String key) {
        try {
            return Integer.parseInt(extra(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
