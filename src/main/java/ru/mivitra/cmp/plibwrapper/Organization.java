/*
 * Wraps a native record of three strings (company, department and position), with each getter and
 * setter calling PlibWrapperJNI on the stored pointer. The public constructor creates and owns a
 * new native object. The protected constructor can wrap an existing one without ownership, in
 * which case delete() only zeroes the pointer.
 */
package ru.mivitra.cmp.plibwrapper;

public class Organization {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Organization(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Organization obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // Native memory is released only through an explicit delete().
  @SuppressWarnings("deprecation")
  protected void finalize() {
  }

  /**
   * A non-owning wrapper skips delete_Organization but still drops its pointer, so later accessors
   * pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_Organization(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCompany(String value) {
    PlibWrapperJNI.Organization_company_set(swigCPtr, this, value);
  }

  public String getCompany() {
    return PlibWrapperJNI.Organization_company_get(swigCPtr, this);
  }

  public void setDepartment(String value) {
    PlibWrapperJNI.Organization_department_set(swigCPtr, this, value);
  }

  public String getDepartment() {
    return PlibWrapperJNI.Organization_department_get(swigCPtr, this);
  }

  public void setPosition(String value) {
    PlibWrapperJNI.Organization_position_set(swigCPtr, this, value);
  }

  public String getPosition() {
    return PlibWrapperJNI.Organization_position_get(swigCPtr, this);
  }

  public Organization() {
    this(PlibWrapperJNI.new_Organization(), true);
  }

}
