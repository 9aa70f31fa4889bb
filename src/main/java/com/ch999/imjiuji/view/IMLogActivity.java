/*
 * The base layout for the test screens. onCreate inflates the layout and keeps the log, the action
 * row and the input; subclasses then add buttons and append result lines. Subclasses must call
 * super.onCreate before button() or add(), because both use the views found there.
 */
package com.ch999.imjiuji.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;

/**
 * The IM screens' layout: an input, a button per action and the results as lines.
 */
public abstract class IMLogActivity extends AppCompatActivity {

    private TextView log;
    private LinearLayout actions;
    protected EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_log);
        log = findViewById(R.id.im_log);
        actions = findViewById(R.id.im_actions);
        input = findViewById(R.id.im_input);
    }

    protected void add(String line) {
        // Appends and never clears the log; each line ends with a newline.
        log.append(line + "\n");
    }

    protected void button(int label, Runnable onClick) {
        Button button = new Button(this);
        button.setText(label);
        // The Runnable runs again on every tap, not only the first.
        button.setOnClickListener(v -> onClick.run());
        actions.addView(button);
    }

    protected String extra(String key) {
        String value = getIntent().getStringExtra(key);
        // A missing extra reads as an empty string, never null.
        return value == null ? "" : value;
    }

    protected int intExtra(String key) {
        try {
            // Empty or non-numeric text, such as "" or "12a", falls back to 0.
            return Integer.parseInt(extra(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected String inputText() {
        return input.getText().toString();
    }
}
