/*
 * Declares a key-value store with typed get and set, single-key delete and clear.
 */
package io.fendaren.core.storage;

/**
 * A key-value storage.
 */
public interface Storage {
	void clear();

	void delete(String key);

	<T> T get(String key);

	<T> void set(String key, T value);
}
