package com.obrinex.creator_integrations_ticketplus.exceptions;

/**
 * Thrown by LibAuthUtil.saveAuth when the token could not be stored.
 */
public class AuthenticationException extends Exception {
}
