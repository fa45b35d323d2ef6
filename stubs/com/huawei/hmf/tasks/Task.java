// Stand-in for HMS's Task: it is already complete and calls a listener as the listener is added.
package com.huawei.hmf.tasks;

import com.huawei.hms.common.ApiException;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** A task that failed with an ApiException of statusCode, or succeeded with result when it is 0. */
    public static <T> Task<T> complete(int statusCode, T result) {
        return statusCode == 0 ? new Task<>(result, null) : new Task<T>(null, new ApiException(statusCode));
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }
}
