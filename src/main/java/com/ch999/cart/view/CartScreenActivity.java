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

import java.util.List;
import java.util.function.Function;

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

    /**
     * A callback that shows "label" and the reply's values as text gives them, or "label failed reason".
     * Made as {@code new Shows<T>(label, text) {}}, so that the reply is read as T.
     */
    protected abstract class Shows<T> extends ActivityJsonCallback<T> {
        private final String label;
        private final Function<T, Object> text;

        protected Shows(String label, Function<T, Object> text) {
            super(CartScreenActivity.this, new HttpCallback());
            this.label = label;
            this.text = text;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSucc(Object data, String msg, String userMsg, int stats) {
            show(label + " " + text.apply((T) data) + " " + userMsg);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            show(label + " failed " + e.getMessage());
        }
    }

    /** The same for the calls that take a JsonResponseCallback. */
    protected abstract class Replies<T> extends JsonResponseCallback<T> {
        private final String label;
        private final Function<T, Object> text;

        protected Replies(String label, Function<T, Object> text) {
            super(CartScreenActivity.this);
            this.label = label;
            this.text = text;
        }

        @Override
        public void onSucc(T result, String msg, String extraMsg, int stats) {
            show(label + " " + text.apply(result));
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            show(label + " failed " + e.getMessage());
        }
    }

    protected void show(Object line) {
        result.append(line + "\n");
    }

    /** One line per item of the list, as line gives it. */
    protected static <T> String lines(List<T> list, Function<T, String> line) {
        StringBuilder text = new StringBuilder();
        if (list != null) {
            for (T item : list) {
                text.append("\n").append(line.apply(item));
            }
        }
        return text.toString();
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

    protected double doubleExtra(String key) {
        try {
            return Double.parseDouble(extra(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
