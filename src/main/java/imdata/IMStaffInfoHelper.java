/*
 * One in-memory staff list for the process. Both methods lock on the shared instance.
 */
package imdata;

import com.ch999.imjiuji.realm.object.IMStaffInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached staff list; saving replaces it.
 */
public class IMStaffInfoHelper {

    private static final IMStaffInfoHelper INSTANCE = new IMStaffInfoHelper();
    private final List<IMStaffInfo> staff = new ArrayList<>();

    public static IMStaffInfoHelper getInstance() {
        return INSTANCE;
    }

    public synchronized List<IMStaffInfo> getAll() {
        // Returns a copy, so callers can change it without touching the cache or racing with save.
        return new ArrayList<>(staff);
    }

    public synchronized void save(List<IMStaffInfo> list) {
        // The list is cleared before adding, so save(null) or an empty list leaves no staff.
        staff.clear();
        if (list != null) {
            staff.addAll(list);
        }
    }
}
