/*
 * Keeps the same nine immutable fields, three constructors and getters as
 * OptionRecyclerViewViewHolderBinder: a header, a body, two fee sections of show flag, exists flag
 * and string value, and a click action. Because equals checks the exact runtime class, an instance
 * of this type never equals an OptionRecyclerViewViewHolderBinder, even with identical field
 * values. Nothing checks the fields against each other, so a fee value may be present while its
 * exists flag is false. Once built, an instance never changes, so each getter returns what the
 * constructor received.
 */
package ru.mivitra.personal_cabinet.vo;

public class OptionRecyclerViewViewHolderServicesBinder {
    private final String mHeader;
    private final String mBody;
    private final boolean mConnectionFeeShow;
    private final boolean mConnectionFeeExists;
    private final String mConnectionFeeValue;
    private final boolean mSubscriptionFeeShow;
    private final boolean mSubscriptionFeeExists;
    private final String mSubscriptionFeeValue;
    private final Runnable mOnClickTask;

    /**
     * All strings and the task stay null and all flags false, so such instances are equal to each
     * other and hash to 0.
     */
    public OptionRecyclerViewViewHolderServicesBinder(){
        this.mHeader = null;
        this.mBody = null;
        this.mConnectionFeeShow = false;
        this.mConnectionFeeExists = false;
        this.mConnectionFeeValue = null;
        this.mSubscriptionFeeShow = false;
        this.mSubscriptionFeeExists = false;
        this.mSubscriptionFeeValue = null;
        this.mOnClickTask = null;
    }

    /**
     * Callers reading a header-only instance get null from getBody, getConnectionFeeValue,
     * getSubscriptionFeeValue and getOnClickTask.
     */
    public OptionRecyclerViewViewHolderServicesBinder(String mHeader){
        this.mHeader = mHeader;
        this.mBody = null;
        this.mConnectionFeeShow = false;
        this.mConnectionFeeExists = false;
        this.mConnectionFeeValue = null;
        this.mSubscriptionFeeShow = false;
        this.mSubscriptionFeeExists = false;
        this.mSubscriptionFeeValue = null;
        this.mOnClickTask = null;
    }

    /**
     * Arguments go straight into the final fields without checks, so nulls are kept and the
     * Runnable is held by reference.
     */
    public OptionRecyclerViewViewHolderServicesBinder(String mHeader, String mBody, boolean mConnectionFeeShow,
                                              boolean mConnectionFeeExists, String mConnectionFeeValue,
                                              boolean mSubscriptionFeeShow, boolean mSubscriptionFeeExists,
                                              String mSubscriptionFeeValue, Runnable mOnClickTask) {
        this.mHeader = mHeader;
        this.mBody = mBody;
        this.mConnectionFeeShow = mConnectionFeeShow;
        this.mConnectionFeeExists = mConnectionFeeExists;
        this.mConnectionFeeValue = mConnectionFeeValue;
        this.mSubscriptionFeeShow = mSubscriptionFeeShow;
        this.mSubscriptionFeeExists = mSubscriptionFeeExists;
        this.mSubscriptionFeeValue = mSubscriptionFeeValue;
        this.mOnClickTask = mOnClickTask;
    }

    /**
     * Flags are tested before strings because they are cheaper. Each string test treats null equal
     * only to null.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OptionRecyclerViewViewHolderServicesBinder that = (OptionRecyclerViewViewHolderServicesBinder) o;

        if (mConnectionFeeShow != that.mConnectionFeeShow) return false;
        if (mConnectionFeeExists != that.mConnectionFeeExists) return false;
        if (mSubscriptionFeeShow != that.mSubscriptionFeeShow) return false;
        if (mSubscriptionFeeExists != that.mSubscriptionFeeExists) return false;
        if (mHeader != null ? !mHeader.equals(that.mHeader) : that.mHeader != null) return false;
        if (mBody != null ? !mBody.equals(that.mBody) : that.mBody != null) return false;
        if (mConnectionFeeValue != null ? !mConnectionFeeValue.equals(that.mConnectionFeeValue) : that.mConnectionFeeValue != null) return false;
        if (mSubscriptionFeeValue != null ? !mSubscriptionFeeValue.equals(that.mSubscriptionFeeValue) : that.mSubscriptionFeeValue != null) return false;
        // Unless the task's class overrides equals, this is an identity check, so two instances
        // equal only if they share the very same Runnable object.
        return mOnClickTask != null ? mOnClickTask.equals(that.mOnClickTask) : that.mOnClickTask == null;
    }

    /**
     * Builds the hash by taking the running value times 31 plus the next field, in field order,
     * and ints wrap silently on overflow. Example: with only mSubscriptionFeeShow true, the value
     * is 1 after that step, and three further multiplications by 31 give 29791. The fields used
     * here must stay the same set that equals compares.
     */
    @Override public int hashCode() {
        int result = mHeader != null ? mHeader.hashCode() : 0;
        result = 31 * result + (mBody != null ? mBody.hashCode() : 0);
        result = 31 * result + (mConnectionFeeShow ? 1 : 0);
        result = 31 * result + (mConnectionFeeExists ? 1 : 0);
        result = 31 * result + (mConnectionFeeValue != null ? mConnectionFeeValue.hashCode() : 0);
        result = 31 * result + (mSubscriptionFeeShow ? 1 : 0);
        result = 31 * result + (mSubscriptionFeeExists ? 1 : 0);
        result = 31 * result + (mSubscriptionFeeValue != null ? mSubscriptionFeeValue.hashCode() : 0);
        result = 31 * result + (mOnClickTask != null ? mOnClickTask.hashCode() : 0);
        return result;
    }

    /**
     * Quoted strings and the task's own toString make each field visible, with null shown as the
     * word null.
     */
    @Override public String toString() {
        return "OptionRecyclerViewViewHolderServicesBinder{" +
                "mHeader='" + mHeader + '\'' +
                ", mBody='" + mBody + '\'' +
                ", mConnectionFeeShow=" + mConnectionFeeShow +
                ", mConnectionFeeExists=" + mConnectionFeeExists +
                ", mConnectionFeeValue='" + mConnectionFeeValue + '\'' +
                ", mSubscriptionFeeShow=" + mSubscriptionFeeShow +
                ", mSubscriptionFeeExists=" + mSubscriptionFeeExists +
                ", mSubscriptionFeeValue='" + mSubscriptionFeeValue + '\'' +
                ", mOnClickTask=" + mOnClickTask +
                '}';
    }

    public String getHeader() {
        return mHeader;
    }

    public String getBody() {
        return mBody;
    }

    public boolean isConnectionFeeShow() {
        return mConnectionFeeShow;
    }

    public boolean isConnectionFeeExists() {
        return mConnectionFeeExists;
    }

    public String getConnectionFeeValue() {
        return mConnectionFeeValue;
    }

    public boolean isSubscriptionFeeShow() {
        return mSubscriptionFeeShow;
    }

    public boolean isSubscriptionFeeExists() {
        return mSubscriptionFeeExists;
    }

    public String getSubscriptionFeeValue() {
        return mSubscriptionFeeValue;
    }

    public Runnable getOnClickTask() {
        return mOnClickTask;
    }
}
