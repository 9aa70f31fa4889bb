package imdata;

import com.ch999.imjiuji.realm.object.IMFileDataBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The files the member sends in chats, by record id, with their upload status.
 */
public class IMFileDataManager {

    private static final IMFileDataManager INSTANCE = new IMFileDataManager();
    private final Map<Long, IMFileDataBean> files = new LinkedHashMap<>();

    public static IMFileDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void save(IMFileDataBean bean) {
        files.put(bean.getId(), bean);
    }

    public synchronized IMFileDataBean get(long id) {
        return files.get(id);
    }

    public synchronized void setStatus(long id, int status) {
        IMFileDataBean bean = files.get(id);
        if (bean != null) {
            bean.setStatus(status);
        }
    }

    /** The local id of the message the file belongs to, 0 when the record is unknown. */
    public synchronized long getMessageId(long id) {
        IMFileDataBean bean = files.get(id);
        return bean == null ? 0 : bean.getMessageId();
    }

    public synchronized void delete(String fid) {
        files.values().removeIf(bean -> fid != null && fid.equals(bean.getFid()));
    }
}
