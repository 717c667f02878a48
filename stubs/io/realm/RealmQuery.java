// Stand-in for Realm's RealmQuery (Realm 5's library is not served and Realm 10's native code loads on Android only):
// conditions are checked on the stored objects' fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * Conditions in a row must all hold; or() starts another alternative, so `a.b.or().c` is (a AND b) OR c,
 * as in Realm. beginGroup()/endGroup() bracket conditions. A null field value matches only equalTo(null).
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object object);
    }

    /** Each group is a list of alternatives; each alternative is a list of conditions that must all hold. */
    private final Deque<List<List<Condition>>> groups = new ArrayDeque<>();
    private final Realm realm;
    private final Class<E> clazz;
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName, String.class);
        return add(object -> {
            String fieldValue = (String) Realm.readField(field, object);
            return fieldValue == null ? value == null : fieldValue.equals(value);
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = field(fieldName, Number.class);
        return add(object -> numberEquals(Realm.readField(field, object), value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        Field field = field(fieldName, Number.class);
        return add(object -> !numberEquals(Realm.readField(field, object), value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        Field field = field(fieldName, String.class);
        List<String> list = Arrays.asList(values);
        return add(object -> list.contains((String) Realm.readField(field, object)));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        Field field = field(fieldName, Number.class);
        return add(object -> {
            Object fieldValue = Realm.readField(field, object);
            for (Integer value : values) {
                if (numberEquals(fieldValue, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        Field field = field(fieldName, String.class);
        return add(object -> {
            String fieldValue = (String) Realm.readField(field, object);
            return fieldValue != null && value != null && fold(fieldValue, casing).contains(fold(value, casing));
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        Field field = field(fieldName, String.class);
        return add(object -> {
            String fieldValue = (String) Realm.readField(field, object);
            return fieldValue != null && value != null && fold(fieldValue, casing).startsWith(fold(value, casing));
        });
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        Field field = field(fieldName, Date.class);
        return add(object -> {
            Date fieldValue = (Date) Realm.readField(field, object);
            return fieldValue != null && fieldValue.compareTo(value) < 0;
        });
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        Field field = field(fieldName, Date.class);
        return add(object -> {
            Date fieldValue = (Date) Realm.readField(field, object);
            return fieldValue != null && fieldValue.compareTo(value) >= 0;
        });
    }

    public RealmQuery<E> beginGroup() {
        realm.checkOpen();
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkOpen();
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        List<List<Condition>> group = groups.pop();
        return add(object -> groupMatches(group, object));
    }

    public RealmQuery<E> or() {
        realm.checkOpen();
        List<List<Condition>> group = groups.peek();
        if (group.get(group.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        group.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkOpen();
        return this;
    }

    /** Sorts by the field's natural order; nulls come first in ascending order. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = field(fieldName, Comparable.class);
        Comparator<E> comparator = (a, b) -> compare(Realm.readField(field, a), Realm.readField(field, b));
        order = sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : candidates()) {
            if (groupMatches(groups.peekLast(), object)) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return new RealmResults<>(realm, clazz, found);
    }

    /** The first match, or null. */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> candidates() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        return realm.objects(clazz);
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static List<List<Condition>> newGroup() {
        List<List<Condition>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean groupMatches(List<List<Condition>> group, Object object) {
        for (List<Condition> alternative : group) {
            boolean all = true;
            for (Condition condition : alternative) {
                if (!condition.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The field of the model class, which must hold values of the given kind (Number covers the primitives). */
    private Field field(String fieldName, Class<?> kind) {
        realm.checkOpen();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    Class<?> type = field.getType();
                    boolean fits = kind == Number.class
                            ? type == int.class || type == long.class || type == short.class || type == byte.class
                            || Number.class.isAssignableFrom(type)
                            : kind == Comparable.class ? type.isPrimitive() || Comparable.class.isAssignableFrom(type)
                            : kind.isAssignableFrom(type);
                    if (!fits) {
                        throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                                + type.getSimpleName() + ", expected " + kind.getSimpleName() + ".");
                    }
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    private static boolean numberEquals(Object fieldValue, Integer value) {
        if (fieldValue == null || value == null) {
            return fieldValue == null && value == null;
        }
        return ((Number) fieldValue).longValue() == value.longValue();
    }

    private static String fold(String value, Case casing) {
        return casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}
