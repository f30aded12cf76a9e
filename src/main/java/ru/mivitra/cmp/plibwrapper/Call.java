/*
 * Java handle for one native call-history record made of text, boolean and BigInteger fields.
 * Nothing is cached in Java: each getter and setter hands the stored pointer and this wrapper to
 * PlibWrapperJNI. Instances come either from the public constructor, which owns the native memory,
 * or from CallVector.get, which does not.
 */
package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Call {
	  /**
	   * When true, delete() frees the native object; CallVector.get creates wrappers with false,
	   * so they never free the element they point into.
	   */
	  protected transient boolean swigCMemOwn;
	  private transient long swigCPtr;

	  protected Call(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(Call obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  // Native memory is released only through an explicit delete().
	  protected void finalize() {
	  }

	  /**
	   * The flag is cleared before the native free and the pointer is zeroed afterward, so
	   * repeated calls, and calls on borrowed wrappers, free nothing.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        PlibWrapperJNI.delete_Call(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setCall_id(String value) {
	    // Passing this along with the pointer keeps the wrapper reachable, so it cannot be
	    // collected while the native call runs.
	    PlibWrapperJNI.Call_call_id_set(swigCPtr, this, value);
	  }

	  public String getCall_id() {
	    return PlibWrapperJNI.Call_call_id_get(swigCPtr, this);
	  }

	  public void setNum(String value) {
	    PlibWrapperJNI.Call_num_set(swigCPtr, this, value);
	  }

	  public String getNum() {
	    return PlibWrapperJNI.Call_num_get(swigCPtr, this);
	  }

	  public void setDate_time(String value) {
	    PlibWrapperJNI.Call_date_time_set(swigCPtr, this, value);
	  }

	  public String getDate_time() {
	    return PlibWrapperJNI.Call_date_time_get(swigCPtr, this);
	  }

	  public void setIs_video(boolean value) {
	    PlibWrapperJNI.Call_is_video_set(swigCPtr, this, value);
	  }

	  public boolean getIs_video() {
	    return PlibWrapperJNI.Call_is_video_get(swigCPtr, this);
	  }

	  public void setIs_gsm(boolean value) {
	    PlibWrapperJNI.Call_is_gsm_set(swigCPtr, this, value);
	  }

	  public boolean getIs_gsm() {
	    return PlibWrapperJNI.Call_is_gsm_get(swigCPtr, this);
	  }

	  public void setIs_incoming(boolean value) {
	    PlibWrapperJNI.Call_is_incoming_set(swigCPtr, this, value);
	  }

	  public boolean getIs_incoming() {
	    return PlibWrapperJNI.Call_is_incoming_get(swigCPtr, this);
	  }

	  public void setIs_missed(boolean value) {
	    PlibWrapperJNI.Call_is_missed_set(swigCPtr, this, value);
	  }

	  public boolean getIs_missed() {
	    return PlibWrapperJNI.Call_is_missed_get(swigCPtr, this);
	  }

	  public void setHindex(BigInteger value) {
	    PlibWrapperJNI.Call_hindex_set(swigCPtr, this, value);
	  }

	  public BigInteger getHindex() {
	    return PlibWrapperJNI.Call_hindex_get(swigCPtr, this);
	  }

	  public Call() {
	    this(PlibWrapperJNI.new_Call(), true);
	  }

	}
