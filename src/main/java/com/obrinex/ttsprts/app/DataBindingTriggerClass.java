/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.obrinex.ttsprts.app;

public class DataBindingTriggerClass {
}
