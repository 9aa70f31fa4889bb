/*
 * Holds order cards in memory for the life of the process, keyed by order id, in one shared
 * instance. Both methods lock on that instance, so threads can save and read at the same time.
 */
package imdata;

import com.ch999.imjiuji.model.IMOrderDataListBean;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;

/**
 * The orders shown as cards in chats, by order id.
 */
public class IMOrderDataManager {

    private static final IMOrderDataManager INSTANCE = new IMOrderDataManager();
    private final Map<String, IMOrderDataListBean.OrderData> orders = new LinkedHashMap<>();

    public static IMOrderDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void save(List<IMOrderDataListBean.OrderData> list) {
        for (IMOrderDataListBean.OrderData order : list) {
            // A repeated order id replaces the earlier entry but keeps its original insertion
            // position. The list is iterated directly, so it must not be null.
            orders.put(order.getOrderId(), order);
        }
    }

    public synchronized IMOrderDataListBean.OrderData get(String orderId) {
        return orders.get(orderId);
    }
}
