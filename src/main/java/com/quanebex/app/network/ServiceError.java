package com.quanebex.app.network;

import com.quanebex.app.ui.framework.ErrorTypeKt;

/**
 * Simple error class with error type and retryable flag
 */
public class ServiceError {
    public Type type;
    public Throwable error;

    public enum Type {
        Reading, Saving
    }

    public ServiceError(Type type, Throwable error) {
        this.type = type;
        this.error = error;
    }

    /**
     * Only a no-network-connection failure counts as retryable. Every other error does not.
     */
    public boolean isRetryable() {
        return ErrorTypeKt.isNoNetworkConnection(error);
    }
}
