/*
 * Base for the evaluation screens: it lays out a log, an actions row and an input. Subclasses get
 * helpers to append lines, fold a Result into a line, add buttons and read string or int extras.
 * The views are found in onCreate, so subclasses must call super.onCreate before using any helper.
 */
package com.ch999.order.view

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.order.R

/** The evaluation screens' layout: an input, a button per action and the results as lines. */
abstract class EvaluateLogActivity : AppCompatActivity() {

    private lateinit var log: TextView
    private lateinit var actions: LinearLayout
    protected lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_evaluate)
        log = findViewById(R.id.evaluate_log)
        actions = findViewById(R.id.evaluate_actions)
        input = findViewById(R.id.evaluate_input)
    }

    protected fun add(line: String?) {
        // A null line prints as the text null.
        log.append("$line\n")
    }

    protected fun <T> add(result: Result<T>, text: (T) -> String?) {
        // Success passes the value through text, and failure prints the exception's message.
        add(result.fold(text) { it.message })
    }

    protected fun button(label: Int, onClick: () -> Unit) {
        // Buttons are appended in call order, so the first one added comes first in the row.
        actions.addView(Button(this).apply {
            setText(label)
            setOnClickListener { onClick() }
        })
    }

    /**
     * A missing extra falls back to default, which is an empty string unless given.
     */
    protected fun extra(key: String, default: String = "") = intent.getStringExtra(key) ?: default

    /**
     * A missing or non-numeric value becomes 0, so "12" gives 12 and "abc" gives 0.
     */
    protected fun intExtra(key: String) = extra(key).toIntOrNull() ?: 0
}
