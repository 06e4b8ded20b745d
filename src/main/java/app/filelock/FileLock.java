/*
 * Pairs a lock file path with a ReentrantLock shared through a static registry, so FileLocks for
 * one path in the process contend on one lock object. release closes the channel if set, ignoring
 * close errors, then unlocks, so the calling thread must hold the lock.
 */
package app.filelock;

import com.google.android.gms.internal.measurement.w6_2;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLock {

	// One in-process lock per lock file path, shared by all instances
	public static final HashMap lockRegistry = new HashMap();

	public final File lockFile;
	public final Lock lock;
	public final boolean shared;

	public FileLock(String name, File file, boolean shared) {
		lockFile = new File(file, w6_2.f(name, ".lck"));
		String path = lockFile.getAbsolutePath();
		// Synchronising on the registry makes lookup and insert one step, so two threads never
		// create different locks for one path.
		synchronized (lockRegistry) {
			Object existing = (Lock) lockRegistry.get(path);
			if (existing == null) {
				existing = new ReentrantLock();
				lockRegistry.put(path, existing);
			}
			lock = ((Lock) (existing));
		}
		this.shared = shared;
	}

	public void release() {
		AbstractInterruptibleChannel channel = this.channel;
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException e) {
			}
		}
		lock.unlock();
	}

	public FileChannel channel;

}
