/*
 * Presents a native vector of short values, held by pjsua2JNI behind a pointer, as a Java List, so
 * it can be indexed, iterated and edited with the standard collection methods. Each public list
 * operation forwards to a private do* helper, which passes the pointer and this wrapper to
 * pjsua2JNI. The pointer and an ownership flag together decide whether delete, finalize or
 * swigRelease frees the native object. After delete or release the pointer is zero.
 */
package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ByteVector extends AbstractList<Short> implements RandomAccess {
    /**
     * Native address of the vector, set to zero once deleted or released.
     */
    private transient long swigCPtr;
    /**
     * When true, delete frees the native object; when false, only the pointer is cleared.
     */
    protected transient boolean swigCMemOwn;

    protected ByteVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for a null wrapper, otherwise the raw pointer, and leaves ownership unchanged.
     */
    protected static long getCPtr(ByteVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Hands ownership to the caller and throws if this wrapper does not own the memory. The flag
     * is cleared before delete, so delete only zeroes the pointer and does not free. A null
     * argument returns 0.
     */
    protected static long swigRelease(ByteVector obj) {
        long ptr = 0;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }

        return ptr;
    }

    @Override
    protected void finalize() {
        this.delete();
    }

    /**
     * Can be called more than once: a later call finds the pointer already zero and does nothing.
     * The flag is cleared before the native delete, so the memory is freed at most once.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_ByteVector(this.swigCPtr);
            }

            this.swigCPtr = 0;
        }
    }

    public ByteVector(short[] initialElements) {
        this();
        // Reserves room for the full array length, then appends the elements in array order.
        reserve(initialElements.length);

        for (short element : initialElements) {
            add(element);
        }
    }

    public ByteVector(Iterable<Short> initialElements) {
        this();
        // A null element fails when it is unboxed to short for doAdd.
        for (Short element : initialElements) {
            add(element);
        }
    }

    public Short get(int index) {
        return doGet(index);
    }

    public Short set(int index, Short e) {
        return doSet(index, e);
    }

    public boolean add(Short e) {
        // Structural changes bump modCount so that AbstractList iterators can detect edits made
        // while iterating. set does not bump it because the size stays the same.
        modCount++;
        doAdd(e);
        return true;
    }

    public void add(int index, Short e) {
        modCount++;
        doAdd(index, e);
    }

    public Short remove(int index) {
        modCount++;
        return doRemove(index);
    }

    /**
     * AbstractList reaches this through subList(from, to).clear(). It removes indices from
     * fromIndex up to, but not including, toIndex.
     */
    protected void removeRange(int fromIndex, int toIndex) {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    public int size() {
        return doSize();
    }

    public ByteVector()
    {
        this(pjsua2JNI.new_ByteVector__SWIG_0(), true);
    }

    public ByteVector(ByteVector arg0)
    {
        this(pjsua2JNI.new_ByteVector__SWIG_1(ByteVector.getCPtr(arg0), arg0), true);
    }

    public long capacity()
    {
        return pjsua2JNI.ByteVector_capacity(this.swigCPtr, this);
    }

    public void reserve(long n)
    {
        pjsua2JNI.ByteVector_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty()
    {
        return pjsua2JNI.ByteVector_isEmpty(this.swigCPtr, this);
    }

    public void clear()
    {
        pjsua2JNI.ByteVector_clear(this.swigCPtr, this);
    }

    public ByteVector(int count, short value)
    {
        this(pjsua2JNI.new_ByteVector__SWIG_2(count, value), true);
    }

    private int doSize()
    {
        return pjsua2JNI.ByteVector_doSize(this.swigCPtr, this);
    }

    private void doAdd(short x)
    {
        pjsua2JNI.ByteVector_doAdd__SWIG_0(this.swigCPtr, this, x);
    }

    private void doAdd(int index, short x)
    {
        pjsua2JNI.ByteVector_doAdd__SWIG_1(this.swigCPtr, this, index, x);
    }

    private short doRemove(int index)
    {
        return pjsua2JNI.ByteVector_doRemove(this.swigCPtr, this, index);
    }

    private short doGet(int index)
    {
        return pjsua2JNI.ByteVector_doGet(this.swigCPtr, this, index);
    }

    private short doSet(int index, short x)
    {
        return pjsua2JNI.ByteVector_doSet(this.swigCPtr, this, index, x);
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        pjsua2JNI.ByteVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

}
