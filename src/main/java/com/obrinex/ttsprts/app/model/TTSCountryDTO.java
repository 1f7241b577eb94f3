/*
 * Package-private Serializable class with no fields or methods.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

class TTSCountryDTO implements Serializable {

}
