/*
 * Callback pair that receives either a typed result or a TTError.
 */
package com.obrinex.adserver.util;

import com.obrinex.adserver.model.TTError;

public interface TTResultListener<T>
{
    void success(T object);
    void error(TTError error);
}
