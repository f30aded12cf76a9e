/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JNI entry points that ByteVector.java calls. The "native" vectors live in a map, keyed by
 * the handle that stands for the C++ pointer (0 stays the null pointer).
 */
final class pjsua2JNI {
    private static final Map<Long, List<Short>> VECTORS = new HashMap<>();
    private static long nextHandle = 1;

    private pjsua2JNI() {
    }

    private static synchronized long add(List<Short> vector) {
        long handle = nextHandle++;
        VECTORS.put(handle, vector);
        return handle;
    }

    private static synchronized List<Short> vector(long handle) {
        List<Short> vector = VECTORS.get(handle);
        if (vector == null) throw new NullPointerException("ByteVector has been deleted");
        return vector;
    }

    static long new_ByteVector__SWIG_0() {
        return add(new ArrayList<Short>());
    }

    static long new_ByteVector__SWIG_1(long other, ByteVector otherRef) {
        return add(new ArrayList<>(vector(other)));
    }

    static long new_ByteVector__SWIG_2(int count, short value) {
        List<Short> vector = new ArrayList<>(count);
        for (int i = 0; i < count; i++) vector.add(value);
        return add(vector);
    }

    static synchronized void delete_ByteVector(long handle) {
        VECTORS.remove(handle);
    }

    static long ByteVector_capacity(long handle, ByteVector self) {
        return vector(handle).size();
    }

    static void ByteVector_reserve(long handle, ByteVector self, long n) {
        ((ArrayList<Short>) vector(handle)).ensureCapacity((int) n);
    }

    static boolean ByteVector_isEmpty(long handle, ByteVector self) {
        return vector(handle).isEmpty();
    }

    static void ByteVector_clear(long handle, ByteVector self) {
        vector(handle).clear();
    }

    static int ByteVector_doSize(long handle, ByteVector self) {
        return vector(handle).size();
    }

    static void ByteVector_doAdd__SWIG_0(long handle, ByteVector self, short x) {
        vector(handle).add(x);
    }

    static void ByteVector_doAdd__SWIG_1(long handle, ByteVector self, int index, short x) {
        vector(handle).add(index, x);
    }

    static short ByteVector_doRemove(long handle, ByteVector self, int index) {
        return vector(handle).remove(index);
    }

    static short ByteVector_doGet(long handle, ByteVector self, int index) {
        return vector(handle).get(index);
    }

    static short ByteVector_doSet(long handle, ByteVector self, int index, short x) {
        return vector(handle).set(index, x);
    }

    static void ByteVector_doRemoveRange(long handle, ByteVector self, int fromIndex, int toIndex) {
        vector(handle).subList(fromIndex, toIndex).clear();
    }
}
