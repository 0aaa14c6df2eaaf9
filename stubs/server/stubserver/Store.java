/* Part of the stand-in server (see StubServer): its in-memory data, tables of rows plus settings. */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps named tables of row maps, created empty on first use, plus string settings; rows without
 * an id get the next counter value, starting at 1001.
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    public final Map<String, String> settings = new ConcurrentHashMap<>();

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Adds a row, giving it an "id" unless it has one; returns the id. */
    public int insert(String table, Map<String, Object> row) {
        Object id = row.get("id");
        int n = id == null ? ids.incrementAndGet() : Integer.parseInt(String.valueOf(id));
        row.put("id", n);
        table(table).add(row);
        return n;
    }

    public List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> where) {
        synchronized (table(table)) {
            return table(table).stream().filter(where).collect(Collectors.toList());
        }
    }

    public Map<String, Object> first(String table, Predicate<Map<String, Object>> where) {
        List<Map<String, Object>> rows = find(table, where);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public Map<String, Object> byId(String table, Object id) {
        return first(table, r -> String.valueOf(r.get("id")).equals(String.valueOf(id)));
    }
}
