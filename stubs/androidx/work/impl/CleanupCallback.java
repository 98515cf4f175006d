// Stand-in for WorkManager's database callback type (the app only casts to it).
package androidx.work.impl;

import androidx.room.RoomDatabase;

public class CleanupCallback extends RoomDatabase.Callback {
}
