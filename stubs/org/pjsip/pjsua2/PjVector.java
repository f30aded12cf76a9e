/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the std::vector wrappers (SipHeaderVector, StringVector, ...). Not a java.util.List,
 * so that Kotlin callers can call size() as the older SWIG wrappers have it; getSize() gives the
 * same value to callers that read it as a property.
 */
public class PjVector<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public int getSize() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T get(int i) {
        return items.get(i);
    }

    public T set(int i, T value) {
        return items.set(i, value);
    }

    public boolean add(T value) {
        return items.add(value);
    }

    public void clear() {
        items.clear();
    }

    public void delete() {
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
