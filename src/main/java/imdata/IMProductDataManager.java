/*
 * Holds product cards in memory for the life of the process, keyed by ppid, in one shared instance
 * with synchronized save and get. No entry is ever removed.
 */
package imdata;

import com.ch999.imjiuji.realm.object.IMProductDataBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The products shown as cards in chats, by ppid.
 */
public class IMProductDataManager {

    private static final IMProductDataManager INSTANCE = new IMProductDataManager();
    private final Map<String, IMProductDataBean> products = new LinkedHashMap<>();

    public static IMProductDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void save(List<IMProductDataBean> list) {
        for (IMProductDataBean bean : list) {
            // A later bean with the same ppid overwrites an earlier one, including within a single
            // list.
            products.put(bean.getPpid(), bean);
        }
    }

    public synchronized IMProductDataBean get(String ppid) {
        return products.get(ppid);
    }
}
