package app.buffer;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.bytes.ByteChunk;
import app.settings.BufferSettings;

public final class StreamBuffer {
	/**
	 * Whether the larger (8192) chunk size is used instead of 1024
	 */
	public boolean useLargeBuffer;

	/**
	 * Settings passed in at construction
	 */
	public Object config;

	/**
	 * Initially empty pending reference
	 */
	public Serializable pending;

	/**
	 * Marked reference to the chunk
	 */
	public Object bufferRef;

	public StreamBuffer(BufferSettings config, boolean useLargeBuffer) {
		this.config = config;
		// The field is typed Serializable, but it holds an AtomicReference that starts empty.
		pending = new AtomicReference<Serializable>(null);
		this.useLargeBuffer = useLargeBuffer;
		// The chunk size is fixed here: 8192 when useLargeBuffer is true, otherwise 1024.
		Object instance = new ByteChunk(useLargeBuffer ? 8192 : 1024);
		// The chunk reference starts unmarked.
		bufferRef = new AtomicMarkableReference(instance, false);
	}

	/**
	 * Leaves every field at its default, so pending and bufferRef stay null.
	 */
	public StreamBuffer() {

	}
}
