/*
 * Wraps a native record with one error flag on top of the package's own Object wrapper, not
 * java.lang.Object, which has no constructor taking a handle and an ownership flag. Like the other
 * subclass wrappers it keeps two handles, the upcast one in the base and its own for field access,
 * under one inherited ownership flag.
 */
package ru.mivitra.cmp.plibwrapper;

/**
 * wrapper for indication FunctionType::RegistrationRequired_Ind
 */
public class RegistrationRequired_Ind extends Object {
  private transient long swigCPtr;

  protected RegistrationRequired_Ind(long cPtr, boolean cMemoryOwn) {
    super(PlibWrapperJNI.RegistrationRequired_Ind_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RegistrationRequired_Ind obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_RegistrationRequired_Ind(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs only after this class has cleared the shared ownership flag and zeroed its own handle.
    super.delete();
  }

  /**
   * error flag
   */
  public void setError_code(boolean value) {
    PlibWrapperJNI.RegistrationRequired_Ind_error_code_set(swigCPtr, this, value);
  }

  public boolean getError_code() {
    return PlibWrapperJNI.RegistrationRequired_Ind_error_code_get(swigCPtr, this);
  }

  public RegistrationRequired_Ind() {
    this(PlibWrapperJNI.new_RegistrationRequired_Ind__SWIG_0(), true);
  }

  public RegistrationRequired_Ind(RegistrationRequired_Ind arg0) {
    this(PlibWrapperJNI.new_RegistrationRequired_Ind__SWIG_1(RegistrationRequired_Ind.getCPtr(arg0), arg0), true);
  }

  public RegistrationRequired_Ind(Object ind) {
    this(PlibWrapperJNI.new_RegistrationRequired_Ind__SWIG_2(Object.getCPtr(ind), ind), true);
  }

  public int get_id() {
    return PlibWrapperJNI.RegistrationRequired_Ind_get_id(swigCPtr, this);
  }

  protected void finalize() {
  }

}
