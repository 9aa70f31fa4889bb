/*
 * Listener receiving int values through two separate callbacks, onIntA and onIntK.
 */
package app.listener;

public interface IntEventListener {
    void onIntA(int value);

    void onIntK(int value);
}
