package callback;

import android.view.View;

/**
 * Takes a product click in place of opening the product detail.
 */
public interface ProductClickAction {
    void onAction(View view, String ppid);
}
