package com.ch999.cart.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * The plain screen of the cart area: a button per call and one text that shows each result line by line.
 */
public class CartScreenActivity extends AppCompatActivity {
    protected TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_screen);
        result = findViewById(R.id.cart_result);
    }

    /** Adds a button that runs the given call. */
    protected void button(String label, Runnable call) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> call.run());
        ((LinearLayout) findViewById(R.id.cart_buttons)).addView(button);
    }

    /** A callback that shows "label ok" or "label failed reason". */
    protected <T> ActivityJsonCallback<T> shows(String label) {
        return new ActivityJsonCallback<T>(this, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                show(label + " ok");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(label + " failed " + e.getMessage());
            }
        };
    }

    /** The same for the calls that take a JsonResponseCallback. */
    protected <T> JsonResponseCallback<T> replies(String label) {
        return new JsonResponseCallback<T>(this) {
            @Override
            public void onSucc(T result, String msg, String extraMsg, int stats) {
                show(label + " ok");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(label + " failed " + e.getMessage());
            }
        };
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
