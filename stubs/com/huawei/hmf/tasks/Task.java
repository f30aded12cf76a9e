/*
 * Stand-in for Huawei Mobile Services (HMS Core tasks, hmf), written from the project's callers. It
 * stands for a device without HMS Core: tasks of HMS calls complete at once, mostly failed.
 */
package com.huawei.hmf.tasks;

/** The result of an asynchronous HMS call. */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    /** The listener is called on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
