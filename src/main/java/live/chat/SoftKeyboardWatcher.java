package live.chat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Simple watcher for the soft keyboard being shown or hidden.
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Alerts when the soft keyboard is shown/hidden.
     */
    public interface KeyboardStateListener {

        /**
         * Called when the soft keyboard has been shown.
         */
        void onShown(int keyboardHeight);

        /**
         * Called when the soft keyboard has been hidden.
         */
        void onHidden();

    }

    /**
     * Hide the soft keyboard.
     *
     * @param context Context
     * @param view    View
     */
    public static void hideKeyboard(final Context context, final View view) {
        // The keyboard is hidden for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Show the soft keyboard.
     *
     * @param context Context
     * @param view    View
     */
    public static void showKeyboard(final Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until something hides it explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private final View rootView;
    /**
     * The smallest drop of the visible frame's bottom, in pixels, that counts as the keyboard. The
     * default is 150.
     */
    private int heightThreshold = 150;
    /**
     * Null entries are skipped when notifying. This class has no way to remove a listener.
     */
    private final List<KeyboardStateListener> listeners = new LinkedList<KeyboardStateListener>();
    /**
     * The height last passed to onShown. It is set back to 0 on hide.
     */
    private int keyboardHeight;
    private boolean keyboardShown;
    /**
     * The visible frame's bottom from the first layout pass (the root view's height when the
     * keyboard is up then), used as the keyboard-free baseline. 0 means it has not been captured yet.
     */
    private int screenBottom;

    /**
     * Create new instance of SoftKeyboardWatcher
     *
     * @param rootView The view to observe.
     */
    public SoftKeyboardWatcher(final View rootView) {
        // Passing -1 keeps the default threshold of 150.
        this(rootView, false, -1);
    }

    /**
     * Create new instance of SoftKeyboardWatcher
     *
     * @param rootView        The view to observe.
     * @param heightThreshold The soft keyboard height threshold.
     */
    public SoftKeyboardWatcher(final View rootView, int heightThreshold) {
        this(rootView, false, heightThreshold);
    }

    /**
     * Create new instance of SoftKeyboardWatcher
     *
     * @param rootView        The view to observe.
     * @param keyboardShown   If the soft keyboard is shown now.
     * @param heightThreshold The soft keyboard height threshold, or -1 for the default.
     */
    public SoftKeyboardWatcher(final View rootView, boolean keyboardShown, int heightThreshold) {
        this.rootView = rootView;
        this.keyboardShown = keyboardShown;

        // Only -1 picks the default. Any other value, including 0 or a negative one, is used as
        // given.
        if (heightThreshold != -1) {
            this.heightThreshold = heightThreshold;
        }

        // 注册布局变化监听
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Add a new keyboard listener
     *
     * @param listener callback
     */
    public void addListener(KeyboardStateListener listener) {
        listeners.add(listener);
    }

    /**
     * @return the keyboardShown
     */
    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);

        // The first pass fixes the baseline. If the keyboard is already up at that point, the root
        // view's full height is the baseline instead of the keyboard's top.
        if (screenBottom == 0) {
            screenBottom = keyboardShown ? rootView.getRootView().getHeight() : rect.bottom;
        }

        // For example, a baseline of 2000 and a visible bottom of 1200 give 800.
        final int keyboardHeight = screenBottom - rect.bottom;

        // Both tests are strict, so a height exactly equal to the threshold changes nothing.
        if (!keyboardShown && keyboardHeight > heightThreshold) {
            keyboardShown = true;
            // keyboardShown flips even when onShown is not called. That happens only when the
            // height matches the last one reported.
            if (this.keyboardHeight != keyboardHeight) {
                notifyShown(keyboardHeight);
            }
        } else if (keyboardShown && keyboardHeight < heightThreshold) {
            keyboardShown = false;
            notifyHidden();
        }
    }

    /**
     * Clearing the height means the next show always differs from it, so onShown fires.
     */
    private void notifyHidden() {
        this.keyboardHeight = 0;
        for (KeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    /**
     * The height is stored before the listeners run, so a listener calling back in sees the new
     * value.
     */
    private void notifyShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (KeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onShown(keyboardHeight);
            }
        }
    }

}
