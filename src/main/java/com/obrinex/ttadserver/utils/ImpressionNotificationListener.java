/*
 * Declares an empty public class with no fields or methods.
 */
package com.obrinex.ttadserver.utils;

public class ImpressionNotificationListener {  
	
}
