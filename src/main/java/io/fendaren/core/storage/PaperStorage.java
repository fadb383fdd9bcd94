/*
 * Implements the key-value storage on Paper's default book, with each Storage call going straight
 * to the book; accessors read and write back through this object by key.
 */
package io.fendaren.core.storage;

import android.content.Context;

import io.paperdb.Book;
import io.paperdb.Paper;

/**
 * A {@link Storage} backed by {@link Paper}.
 */
public class PaperStorage implements AccessorStorage {
	private Book book;

	public PaperStorage(Context context) {
		// Paper has to be initialised with a context before Paper.book() is called.
		Paper.init(context);
		book = Paper.book();
	}

	@Override
	public void clear() {
		book.destroy();
	}

	@Override
	public void delete(String key) {
		book.delete(key);
	}

	@Override
	public <T> T get(String key) {
		return book.read(key);
	}

	@Override
	public <T> Accessor<T> getAccessor(String key) {
		return new StorageAccessor<>(this, key);
	}

	@Override
	public <T> void set(String key, T value) {
		book.write(key, value);
	}
}
