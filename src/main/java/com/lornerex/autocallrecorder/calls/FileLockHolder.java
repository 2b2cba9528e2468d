/*
 * Maps a directory and a name to a "<name>.lck" file and to an in-process ReentrantLock that every
 * holder with the same absolute path shares through the static LOCKS map. unlock closes the
 * channel when one is set, ignores close errors, then releases the lock.
 */
package com.lornerex.autocallrecorder.calls;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHolder {
    public static final HashMap LOCKS = new HashMap();
    public FileChannel channel;
    public final File lockFile;
    public final Lock lock;
    public final boolean readOnly;

    public FileLockHolder(String name, File file, boolean readOnly) {
        this.lockFile = new File(file, name + ".lck");
        String absolutePath = this.lockFile.getAbsolutePath();
        HashMap hashMap = LOCKS;
        // Lookup and insert happen under one lock on the map, so two holders for the same path
        // always get the same lock object; entries are never removed.
        synchronized (hashMap) {
            Lock lock = (Lock) hashMap.get(absolutePath);
            if (lock == null) {
                lock = new ReentrantLock();
                hashMap.put(absolutePath, lock);
            }
            this.lock = lock;
        }
        this.readOnly = readOnly;
    }

    public final void unlock() {
        FileChannel fileChannel = this.channel;
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException unused) {
            }
        }
        // ReentrantLock.unlock throws IllegalMonitorStateException if the calling thread does not
        // hold the lock.
        this.lock.unlock();
    }
}
