/*
 * Raw-typed Callback subtype that adds no methods of its own.
 */
package com.renrelor.core.request;

import com.renrelor.core.task.Callback;

public interface ResponseCallback extends Callback {
}
