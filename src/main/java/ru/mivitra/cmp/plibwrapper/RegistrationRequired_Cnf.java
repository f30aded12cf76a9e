/*
 * Wraps a native record that extends the package's Function wrapper and adds one code string. The
 * constructor hands the upcast handle to Function and keeps the subclass handle for its own calls,
 * and both halves share the inherited ownership flag.
 */
package ru.mivitra.cmp.plibwrapper;

/**
 * wrapper for FunctionType::RegistrationRequired_Cnf
 */
public class RegistrationRequired_Cnf extends Function {
  private transient long swigCPtr;

  protected RegistrationRequired_Cnf(long cPtr, boolean cMemoryOwn) {
    super(PlibWrapperJNI.RegistrationRequired_Cnf_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RegistrationRequired_Cnf obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_RegistrationRequired_Cnf(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs only after this class has freed the record if owned, cleared the shared ownership flag
    // and zeroed its own handle.
    super.delete();
  }

  /**
   * registration code
   */
  public void setCode(String value) {
    PlibWrapperJNI.RegistrationRequired_Cnf_code_set(swigCPtr, this, value);
  }

  public String getCode() {
    return PlibWrapperJNI.RegistrationRequired_Cnf_code_get(swigCPtr, this);
  }

  public RegistrationRequired_Cnf() {
    this(PlibWrapperJNI.new_RegistrationRequired_Cnf__SWIG_0(), true);
  }

  public RegistrationRequired_Cnf(RegistrationRequired_Cnf arg0) {
    this(PlibWrapperJNI.new_RegistrationRequired_Cnf__SWIG_1(RegistrationRequired_Cnf.getCPtr(arg0), arg0), true);
  }

  /**
   * Builds a new owned record from any Function handle, and a null f is passed as handle 0.
   */
  public RegistrationRequired_Cnf(Function f) {
    this(PlibWrapperJNI.new_RegistrationRequired_Cnf__SWIG_2(Function.getCPtr(f), f), true);
  }

  public int get_id() {
    return PlibWrapperJNI.RegistrationRequired_Cnf_get_id(swigCPtr, this);
  }

  protected void finalize() {
  }

}
