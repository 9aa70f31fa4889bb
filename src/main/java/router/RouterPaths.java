package router;

/**
 * Route URLs of the app's screens. A route is matched by the path part of its URL
 * (see com.scorpio.mylib.Routers.Router).
 */
public class RouterPaths {

    public static final String MAIN = "https://m.shop.example/";

    public static final String LOGIN = "https://m.shop.example/login";

    public static final String PRODUCT_DETAIL = "https://m.shop.example/product";

    public static final String STORE_DETAIL = "https://m.shop.example/store";

    public static final String PACKAGE_DETAIL = "https://m.shop.example/product/package";
}
