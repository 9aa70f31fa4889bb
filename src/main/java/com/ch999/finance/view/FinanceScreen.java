package com.ch999.finance.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;

/**
 * The finance screens' shared plain page: two inputs, up to three actions and a line of text that
 * shows the outcome.
 */
public abstract class FinanceScreen extends AppCompatActivity {

    protected EditText input1;
    protected EditText input2;
    protected TextView info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_activity_common);
        input1 = findViewById(R.id.et_finance_input1);
        input2 = findViewById(R.id.et_finance_input2);
        info = findViewById(R.id.tv_finance_info);
        int[] buttons = {R.id.btn_finance_action1, R.id.btn_finance_action2, R.id.btn_finance_action3};
        for (int id : buttons) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    /** Shows the action button at index 0..2 with a label. */
    protected void action(int index, String label, View.OnClickListener listener) {
        int[] buttons = {R.id.btn_finance_action1, R.id.btn_finance_action2, R.id.btn_finance_action3};
        Button button = findViewById(buttons[index]);
        button.setText(label);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    protected String text1() {
        return input1.getText().toString();
    }

    protected String text2() {
        return input2.getText().toString();
    }

    protected void show(String text) {
        info.setText(text);
    }

    /** The finance views' loading marks (none shown) and messages. */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showMessage(String message) {
        show(message);
    }

    /** A reply's value as text; a field missing from the reply shows as nothing. */
    protected static String value(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    protected String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }
}
