package com.renrelor.core.resource.model;

/**
 * How much of a resource has arrived; total is -1 when the server did not say.
 */
public class ResourceStatus {
	private final Resource resource;
	private final long loaded;
	private final long total;

	public ResourceStatus(Resource resource, long loaded, long total) {
		this.resource = resource;
		this.loaded = loaded;
		this.total = total;
	}

	public Resource getResource() {
		return resource;
	}

	public long getLoaded() {
		return loaded;
	}

	public long getTotal() {
		return total;
	}
}
