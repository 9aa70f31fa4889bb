package myorder;

public interface MyOrderContract {

    interface MyOrderView {
        /** isCache is true only for data read from the cache. */
        void onResult(Object result, boolean isCache, int page);

        void onFail(String msg);
    }
}
