/*
 * Abstract Room database base that holds a shared static instance slot and a four-thread executor
 * for database writes.
 */
package com.dorvovik.memeplus.Database;

import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RoomDB extends RoomDatabase {
    public static RoomDB instance;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

}
