package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Realm's query results (Realm's native library does not load on a JVM): the rows read, as a list.
 */
public class RealmResults<E> extends ArrayList<E> {

    public RealmResults(Collection<? extends E> rows) {
        super(rows);
    }
}
