/*
 * Keeps rows in one in-memory list reached through a single static instance; every public instance
 * method is synchronized on that instance, so calls from several threads do not interleave. Rows
 * go in through save or insertAll and leave by class or, for ProductSearchHistoryEntity, by search
 * key; findAll returns one class's rows sorted by one field's text.
 */
package com.ch999.product.data;

import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * The product module's local table (search history), kept for the life of the app.
 */
public class ProductRealmOperation {

    private static final ProductRealmOperation INSTANCE = new ProductRealmOperation();

    private final List<Object> rows = new ArrayList<>();

    public static ProductRealmOperation getInstance() {
        return INSTANCE;
    }

    public synchronized void save(Object row) {
        rows.add(row);
    }

    public synchronized void insertAll(Collection<?> all) {
        rows.addAll(all);
    }

    public synchronized void clearTable(Class<?> clazz) {
        // Removes instances of clazz, including subclasses.
        rows.removeIf(clazz::isInstance);
    }

    public synchronized void deleteSearchHistoryFromTable(String key) {
        // A null key throws NullPointerException, and rows whose searchKey is null are always
        // kept.
        rows.removeIf(row -> row instanceof ProductSearchHistoryEntity
                && key.equals(((ProductSearchHistoryEntity) row).getSearchKey()));
    }

    /** The rows of clazz ordered by the value of field (compared as text). */
    public synchronized <E> RealmResults<E> findAll(Class<E> clazz, String field, Sort sort) {
        List<E> found = new ArrayList<>();
        for (Object row : rows) {
            if (clazz.isInstance(row)) {
                found.add(clazz.cast(row));
            }
        }
        // A missing field or null value sorts as the text "null", and order is by characters: "9"
        // comes after "10".
        Comparator<E> order = Comparator.comparing(row -> String.valueOf(valueOf(row, field)));
        // Any sort other than DESCENDING gives ascending order.
        found.sort(sort == Sort.DESCENDING ? order.reversed() : order);
        return new RealmResults<>(found);
    }

    private static Object valueOf(Object row, String field) {
        try {
            // Looks only at the row's own class, so a field declared in a superclass is not found
            // and yields null.
            Field f = row.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(row);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
