/*
 * Stand-in for Huawei Mobile Services (HMS Core tasks, hmf), written from the project's callers. It
 * stands for a device without HMS Core: tasks of HMS calls complete at once, mostly failed.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
