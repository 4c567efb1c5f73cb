/*
 * Lazily builds one Room database, filled from a bundled asset file, and hands out its DAO.
 */
package com.nortavel.holybible;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class SongsDB extends RoomDatabase {

    private static SongsDB songDbInstance;

    public abstract SongDao songDao();

    public static synchronized SongsDB getInstance(Context context){
        if (songDbInstance==null){
            // On first creation Room copies the asset; on a version mismatch with no migration, it
            // drops and recreates the tables.
            songDbInstance = Room.databaseBuilder(context.getApplicationContext(), SongsDB.class, "bible_sw.db")
                    .createFromAsset("bible_sw.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return songDbInstance;
    }

}
