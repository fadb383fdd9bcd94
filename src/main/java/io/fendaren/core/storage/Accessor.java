package io.fendaren.core.storage;

/**
 * An object that gives access to some value.
 */
public interface Accessor<T> {
	/**
	 * Reads the current value through to the backing store on every call.
	 */
	T get();

	void set(T value);
}
