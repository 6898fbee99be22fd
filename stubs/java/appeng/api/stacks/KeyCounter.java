package appeng.api.stacks;
// Stand-in for AE2's KeyCounter: amounts by key; a key that reaches zero is dropped.

import it.unimi.dsi.fastutil.objects.*;

import java.util.Iterator;

public final class KeyCounter implements Iterable<Object2LongMap.Entry<AEKey>> {
    private final Object2LongOpenHashMap<AEKey> counts = new Object2LongOpenHashMap<>();

    public void add(AEKey key, long amount) {
        // Drops a key once it sums to zero; AE2's counter keeps zeros until removeZeros.
        if (counts.addTo(key, amount) + amount == 0) counts.removeLong(key);
    }

    public long get(AEKey key) {
        return counts.getLong(key);
    }

    public boolean isEmpty() {
        return counts.isEmpty();
    }

    public String toString() {
        return counts.toString();
    }

    public Iterator<Object2LongMap.Entry<AEKey>> iterator() {
        return counts.object2LongEntrySet().iterator();
    }
}
