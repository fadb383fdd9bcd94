package io.fendaren.core.storage;

/**
 * Allows to obtain an {@link Accessor} to a storage entry.
 */
public interface AccessorStorage extends Storage {
	<T> Accessor<T> getAccessor(String key);
}
