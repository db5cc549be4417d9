package com.renrelor.core.request;

import java.io.File;

/**
 * A job that makes its request and hears its outcome.
 */
public interface Task extends RequestListener<File> {
	Request<File> createRequest();
}
