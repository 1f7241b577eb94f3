/*
 * Receives the outcome of an asynchronous call: a result of type T, or a TTError.
 */
package com.obrinex.ttsprts.core.util;

import com.obrinex.ttsprts.core.model.TTError;

public interface TTResultListener<T> {

    void success(T result);

    void error(TTError error);
}
