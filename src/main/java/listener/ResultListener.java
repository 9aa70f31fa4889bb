/*
 * A callback that takes a result of type T and returns an R.
 */
package listener;

public interface ResultListener<T, R> {
    R invoke(T result);
}
