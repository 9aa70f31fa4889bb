/*
 * Holds IM users' info in memory for the life of the process, keyed by username, in one shared
 * instance.
 */
package imdata;

import com.ch999.imjiuji.realm.object.IMUserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IM users' info, by username.
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private final Map<String, IMUserInfo> users = new LinkedHashMap<>();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void save(IMUserInfo info) {
        // A null info is ignored. A repeated username replaces the old entry.
        if (info != null) {
            users.put(info.getUsername(), info);
        }
    }

    /**
     * Not synchronized itself, but takes the lock through save.
     */
    public void saveUserInfo(IMUserInfo info) {
        save(info);
    }

    public synchronized IMUserInfo get(String username) {
        return users.get(username);
    }
}
