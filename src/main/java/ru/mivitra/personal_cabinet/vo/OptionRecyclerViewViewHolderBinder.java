/*
 * Holds, unchanged after construction, the text, two fee sections and a click action for one item,
 * with value-based equals, hashCode and a readable toString. Each fee section is a show flag, an
 * exists flag and a string value. The constructors never check these against each other, so any
 * mix is stored as given. Three constructors fill the nine final fields: empty, header-only and
 * full. The shorter ones leave the strings and the Runnable null and the flags false.
 */
package ru.mivitra.personal_cabinet.vo;

public class OptionRecyclerViewViewHolderBinder {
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
     * Every field takes its default here, so two binders built this way are equal and both hash to
     * 0, since each null or false term adds 0.
     */
    public OptionRecyclerViewViewHolderBinder(){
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
     * Only the header is set, so callers must expect null from getBody, both fee-value getters and
     * getOnClickTask.
     */
    public OptionRecyclerViewViewHolderBinder(String mHeader){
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
     * No argument is validated; null strings and a null Runnable are stored as they are, and the
     * Runnable is held by reference.
     */
    public OptionRecyclerViewViewHolderBinder(String mHeader, String mBody, boolean mConnectionFeeShow,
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
     * The getClass test, unlike instanceof, means a subclass instance never equals a plain binder.
     * The four flags are compared first as a cheap early exit, then the strings null-safely, where
     * two nulls count as equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OptionRecyclerViewViewHolderBinder that = (OptionRecyclerViewViewHolderBinder) o;

        if (mConnectionFeeShow != that.mConnectionFeeShow) return false;
        if (mConnectionFeeExists != that.mConnectionFeeExists) return false;
        if (mSubscriptionFeeShow != that.mSubscriptionFeeShow) return false;
        if (mSubscriptionFeeExists != that.mSubscriptionFeeExists) return false;
        if (mHeader != null ? !mHeader.equals(that.mHeader) : that.mHeader != null) return false;
        if (mBody != null ? !mBody.equals(that.mBody) : that.mBody != null) return false;
        if (mConnectionFeeValue != null ? !mConnectionFeeValue.equals(that.mConnectionFeeValue) : that.mConnectionFeeValue != null) return false;
        if (mSubscriptionFeeValue != null ? !mSubscriptionFeeValue.equals(that.mSubscriptionFeeValue) : that.mSubscriptionFeeValue != null) return false;
        // The task is compared with its own equals, which is identity unless its class overrides
        // it, so two binders given separately created tasks compare unequal even if every other
        // field matches.
        return mOnClickTask != null ? mOnClickTask.equals(that.mOnClickTask) : that.mOnClickTask == null;
    }

    /**
     * Fields are folded in declaration order with the multiply-by-31 step, letting int overflow
     * wrap. Null strings and a null task add 0, and flags add 1 or 0. Example: if the only
     * non-default value is mConnectionFeeShow true, the running value is 1 after that step, and
     * six more multiplications by 31 give 887503681. A field added to equals must be added here
     * too, or equal binders could hash differently.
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
     * Strings are wrapped in single quotes, and the Runnable prints through its own toString.
     */
    @Override public String toString() {
        return "OptionRecyclerViewViewHolderBinder{" +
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
