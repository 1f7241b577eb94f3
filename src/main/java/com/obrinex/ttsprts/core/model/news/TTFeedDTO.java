package com.obrinex.ttsprts.core.model.news;

import java.io.Serializable;

/**
 * Reply of feed/add: the published item. Callers only need to know that it arrived.
 */
public class TTFeedDTO implements Serializable {
}
