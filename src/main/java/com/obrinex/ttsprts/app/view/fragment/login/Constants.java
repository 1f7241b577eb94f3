/*
 * Declares an empty Constants class with no fields or methods.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

public class Constants {
}
