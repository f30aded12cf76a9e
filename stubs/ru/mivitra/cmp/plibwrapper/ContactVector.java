// Stand-in for the native plib client, written from the project's callers: std::vector<Contact>.
package ru.mivitra.cmp.plibwrapper;

public class ContactVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ContactVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ContactVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Empty here, so garbage collection never frees the H record, unlike SWIG-generated proxies,
   * whose finalize calls delete().
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        H.delete(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ContactVector() { this(H.create("ContactVector"), true); }
  public ContactVector(long n) { this(H.newVector("ContactVector", n), true); }
  public long size() { return H.vsize(swigCPtr); }
  public long capacity() { return H.vcapacity(swigCPtr); }
  public void reserve(long n) { H.vreserve(swigCPtr, n); }
  public boolean isEmpty() { return H.vsize(swigCPtr) == 0; }
  public void clear() { H.vclear(swigCPtr); }
  public void add(Contact x) { H.vadd(swigCPtr, Contact.getCPtr(x)); }
  public Contact get(int i) { return new Contact(H.vget(swigCPtr, i), false); }
  public void set(int i, Contact val) { H.vset(swigCPtr, i, Contact.getCPtr(val)); }
}
