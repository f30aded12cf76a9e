/*
 * Java handle for one native chat record combining text fields, short and boolean flags,
 * BigInteger counters and indices, and two nested lists. Every accessor forwards the stored
 * pointer and this wrapper to PlibWrapperJNI, so each read goes to the native object. The public
 * constructor owns the native memory. Wrappers made by ChatVector.get borrow it, and only owned
 * wrappers free anything in delete().
 */
package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat {
	  /**
	   * True only for wrappers created with true, as the public constructor does; it decides
	   * whether delete() calls delete_Chat.
	   */
	  protected transient boolean swigCMemOwn;
	  /**
	   * Zero after delete(); accessors still pass it to the native calls afterward.
	   */
	  private transient long swigCPtr;

	  /**
	   * Shared by the public constructor and ChatVector.get; the flag passed in decides whether
	   * this wrapper frees the native memory.
	   */
	  protected Chat(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  /**
	   * Returns 0 for a null Chat, which is how ChatVector.add and set pass a missing element.
	   */
	  protected static long getCPtr(Chat obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  // Native memory is released only through an explicit delete().
	  protected void finalize() {
	  }

	  /**
	   * Synchronized, so two threads cannot both see the owner flag set and free the same native
	   * object twice.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        PlibWrapperJNI.delete_Chat(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setHindex(BigInteger value) {
	    // BigInteger values go straight to the native setter; no range check is made in Java.
	    PlibWrapperJNI.Chat_hindex_set(swigCPtr, this, value);
	  }

	  public BigInteger getHindex() {
	    return PlibWrapperJNI.Chat_hindex_get(swigCPtr, this);
	  }

	  /**
	   * del is a boolean flag, separate from the BigInteger del_index and msgs_del fields.
	   */
	  public void setDel(boolean value) {
	    PlibWrapperJNI.Chat_del_set(swigCPtr, this, value);
	  }

	  public boolean getDel() {
	    return PlibWrapperJNI.Chat_del_get(swigCPtr, this);
	  }

	  /**
	   * Short values such as state, chat_private and mute are passed through unchecked.
	   */
	  public void setState(short value) {
	    PlibWrapperJNI.Chat_state_set(swigCPtr, this, value);
	  }

	  public short getState() {
	    return PlibWrapperJNI.Chat_state_get(swigCPtr, this);
	  }

	  public void setOwner(String value) {
	    PlibWrapperJNI.Chat_owner_set(swigCPtr, this, value);
	  }

	  public String getOwner() {
	    return PlibWrapperJNI.Chat_owner_get(swigCPtr, this);
	  }

	  public void setName(String value) {
	    PlibWrapperJNI.Chat_name_set(swigCPtr, this, value);
	  }

	  public String getName() {
	    return PlibWrapperJNI.Chat_name_get(swigCPtr, this);
	  }

	  public void setAvatar(String value) {
	    PlibWrapperJNI.Chat_avatar_set(swigCPtr, this, value);
	  }

	  public String getAvatar() {
	    return PlibWrapperJNI.Chat_avatar_get(swigCPtr, this);
	  }

	  public void setDescription(String value) {
	    PlibWrapperJNI.Chat_description_set(swigCPtr, this, value);
	  }

	  public String getDescription() {
	    return PlibWrapperJNI.Chat_description_get(swigCPtr, this);
	  }

	  public void setCreate_dt(String value) {
	    PlibWrapperJNI.Chat_create_dt_set(swigCPtr, this, value);
	  }

	  public String getCreate_dt() {
	    return PlibWrapperJNI.Chat_create_dt_get(swigCPtr, this);
	  }

	  public void setChat_private(short value) {
	    PlibWrapperJNI.Chat_chat_private_set(swigCPtr, this, value);
	  }

	  public short getChat_private() {
	    return PlibWrapperJNI.Chat_chat_private_get(swigCPtr, this);
	  }

	  public void setChat_id(BigInteger value) {
	    PlibWrapperJNI.Chat_chat_id_set(swigCPtr, this, value);
	  }

	  public BigInteger getChat_id() {
	    return PlibWrapperJNI.Chat_chat_id_get(swigCPtr, this);
	  }

	  public void setChat_orig_id(BigInteger value) {
	    PlibWrapperJNI.Chat_chat_orig_id_set(swigCPtr, this, value);
	  }

	  public BigInteger getChat_orig_id() {
	    return PlibWrapperJNI.Chat_chat_orig_id_get(swigCPtr, this);
	  }

	  public void setMsg_index_last(BigInteger value) {
	    PlibWrapperJNI.Chat_msg_index_last_set(swigCPtr, this, value);
	  }

	  public BigInteger getMsg_index_last() {
	    return PlibWrapperJNI.Chat_msg_index_last_get(swigCPtr, this);
	  }

	  public void setStart_msg_index(BigInteger value) {
	    PlibWrapperJNI.Chat_start_msg_index_set(swigCPtr, this, value);
	  }

	  public BigInteger getStart_msg_index() {
	    return PlibWrapperJNI.Chat_start_msg_index_get(swigCPtr, this);
	  }

	  public void setDel_index(BigInteger value) {
	    PlibWrapperJNI.Chat_del_index_set(swigCPtr, this, value);
	  }

	  public BigInteger getDel_index() {
	    return PlibWrapperJNI.Chat_del_index_get(swigCPtr, this);
	  }

	  public void setRep_final_index(BigInteger value) {
	    PlibWrapperJNI.Chat_rep_final_index_set(swigCPtr, this, value);
	  }

	  public BigInteger getRep_final_index() {
	    return PlibWrapperJNI.Chat_rep_final_index_get(swigCPtr, this);
	  }

	  public void setRep_read_index(BigInteger value) {
	    PlibWrapperJNI.Chat_rep_read_index_set(swigCPtr, this, value);
	  }

	  public BigInteger getRep_read_index() {
	    return PlibWrapperJNI.Chat_rep_read_index_get(swigCPtr, this);
	  }

	  public void setMsg_replace_index(BigInteger value) {
	    PlibWrapperJNI.Chat_msg_replace_index_set(swigCPtr, this, value);
	  }

	  public BigInteger getMsg_replace_index() {
	    return PlibWrapperJNI.Chat_msg_replace_index_get(swigCPtr, this);
	  }

	  public void setMsgs_count(BigInteger value) {
	    // The msgs_* counters and the *_index fields are each read and written by their own native
	    // call; nothing in Java keeps them consistent with one another.
	    PlibWrapperJNI.Chat_msgs_count_set(swigCPtr, this, value);
	  }

	  public BigInteger getMsgs_count() {
	    return PlibWrapperJNI.Chat_msgs_count_get(swigCPtr, this);
	  }

	  public void setMsgs_del(BigInteger value) {
	    PlibWrapperJNI.Chat_msgs_del_set(swigCPtr, this, value);
	  }

	  public BigInteger getMsgs_del() {
	    return PlibWrapperJNI.Chat_msgs_del_get(swigCPtr, this);
	  }

	  public void setMsgs_rep_final(BigInteger value) {
	    PlibWrapperJNI.Chat_msgs_rep_final_set(swigCPtr, this, value);
	  }

	  public BigInteger getMsgs_rep_final() {
	    return PlibWrapperJNI.Chat_msgs_rep_final_get(swigCPtr, this);
	  }

	  public void setMsgs_rep_read(BigInteger value) {
	    PlibWrapperJNI.Chat_msgs_rep_read_set(swigCPtr, this, value);
	  }

	  public BigInteger getMsgs_rep_read() {
	    return PlibWrapperJNI.Chat_msgs_rep_read_get(swigCPtr, this);
	  }

	  /**
	   * not_viewed travels as a long, unlike the BigInteger counters above.
	   */
	  public void setNot_viewed(long value) {
	    PlibWrapperJNI.Chat_not_viewed_set(swigCPtr, this, value);
	  }

	  public long getNot_viewed() {
	    return PlibWrapperJNI.Chat_not_viewed_get(swigCPtr, this);
	  }

	  public void setMute(short value) {
	    PlibWrapperJNI.Chat_mute_set(swigCPtr, this, value);
	  }

	  public short getMute() {
	    return PlibWrapperJNI.Chat_mute_get(swigCPtr, this);
	  }

	  public void setNums(NumberVector value) {
	    // A null vector passes pointer 0 through NumberVector.getCPtr.
	    PlibWrapperJNI.Chat_nums_set(swigCPtr, this, NumberVector.getCPtr(value), value);
	  }

	  public NumberVector getNums() {
	    long cPtr = PlibWrapperJNI.Chat_nums_get(swigCPtr, this);
	    // Wrapped with ownership false, so this wrapper is not meant to free the list; a 0 pointer
	    // gives null.
	    return (cPtr == 0) ? null : new NumberVector(cPtr, false);
	  }

	  public void setMsgs(MsgVector value) {
	    PlibWrapperJNI.Chat_msgs_set(swigCPtr, this, MsgVector.getCPtr(value), value);
	  }

	  public MsgVector getMsgs() {
	    long cPtr = PlibWrapperJNI.Chat_msgs_get(swigCPtr, this);
	    // As in getNums, each call creates a new non-owning MsgVector, so two calls return
	    // distinct wrappers for one native pointer.
	    return (cPtr == 0) ? null : new MsgVector(cPtr, false);
	  }

	  public Chat() {
	    // Allocates a fresh native Chat and takes ownership, so this wrapper must be deleted to
	    // release it.
	    this(PlibWrapperJNI.new_Chat(), true);
	  }

	}
