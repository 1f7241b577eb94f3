package com.obrinex.ttsprts.core.model.creator;

import java.io.Serializable;

/**
 * Reply of the push console's send call; callers only need to know that it arrived.
 */
public class TTResultDTO implements Serializable {
}
