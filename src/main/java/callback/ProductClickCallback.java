package callback;

/**
 * Told of each product click, with the product's ppid.
 */
public interface ProductClickCallback {
    void onProductClick(String ppid);
}
