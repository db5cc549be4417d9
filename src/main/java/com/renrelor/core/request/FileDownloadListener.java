/*
 * Joins File result callbacks with ResourceStatus updates for downloads.
 */
package com.renrelor.core.request;

import com.renrelor.core.resource.model.ResourceStatus;

import java.io.File;

public interface FileDownloadListener extends RequestListener<File>,
		StatusCallback<ResourceStatus> {
}
