/*
 * A callback pair for an operation's outcome: success receives the typed result T, and error
 * receives a TTError.
 */
package com.obrinex.creator_integrations_ticketplus.model;

public interface TTResultListener<T> {

  void success(T result);

  void error(TTError error);
}
