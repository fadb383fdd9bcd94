/*
 * Binds one key to a Storage, so that get and set read and write that single entry; T is the
 * caller's assumption and is not checked.
 */
package io.fendaren.core.storage;

/**
 * Implements an {@link Accessor} using {@link Storage}.
 */
public class StorageAccessor<T> implements Accessor<T> {
	private final Storage storage;

	private final String key;

	public StorageAccessor(Storage storage, String key) {
		this.storage = storage;
		this.key = key;
	}

	@Override
	public T get() {
		return storage.get(key);
	}

	@Override
	public void set(T value) {
		storage.set(key, value);
	}
}
