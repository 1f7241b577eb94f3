/*
 * Callback receiving whether registration succeeded and the token that was sent.
 */
package com.obrinex.consola.push.interfaces;

public interface AddCellphoneListener {
    void onAddCellphone(Boolean success, String token);
}
