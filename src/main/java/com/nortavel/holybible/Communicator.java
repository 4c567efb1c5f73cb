/*
 * Callback contract that delivers a chosen SongEntity and receives a SearchView query listener.
 */
package com.nortavel.holybible;

import androidx.appcompat.widget.SearchView;

public interface Communicator {


     void respond(SongEntity songEntity);


    void initializeSearchObject(SearchView.OnQueryTextListener queryTextListener);

}
