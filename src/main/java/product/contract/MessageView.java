/*
 * View contract that adds showing a text message to the ResultCallback methods it inherits.
 */
package product.contract;

import com.ch999.baseres.ResultCallback;

public interface MessageView extends ResultCallback {
    void showMessage(String message);
}
