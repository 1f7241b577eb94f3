/*
 * Base callback whose three onFinish overloads do nothing unless overridden, while subclasses must
 * implement onError.
 */
package com.obrinex.ttadserver.interfaces;

import com.obrinex.ttadserver.models.Response;

import java.util.List;

public abstract class OnFinishState {

    public void onFinish(String s){

    }

    public void onFinish(Response response){

    }

    public void onFinish(List<Response> response){

    }

    public abstract void onError(String error);
}
