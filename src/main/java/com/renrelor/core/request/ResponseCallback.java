package com.renrelor.core.request;

import com.renrelor.core.task.Callback;

/**
 * Extends the raw Callback type, so onComplete receives an Object.
 */
public abstract interface ResponseCallback extends Callback{
}
