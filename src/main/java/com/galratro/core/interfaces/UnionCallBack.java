/*
 * Either success with a typed result or failure with a message text.
 */
package com.galratro.core.interfaces;

public interface UnionCallBack<T> {

    void onSuccess(T result);

    void onFailure(String msg);
}
