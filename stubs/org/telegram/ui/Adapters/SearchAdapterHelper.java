// Stand-in for the host app's SearchAdapterHelper: the global (server) search; there is no server, so each search finds nothing.
package org.telegram.ui.Adapters;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLObject;

public class SearchAdapterHelper {
    private final ArrayList<TLObject> localServerSearch = new ArrayList<>();
    private String lastFoundUsername;
    private SearchAdapterHelperDelegate delegate;

    public interface SearchAdapterHelperDelegate {
        void onDataSetChanged(int searchId);
    }

    /**
     * The global flag is ignored in this stub.
     */
    public SearchAdapterHelper(boolean global) {
    }

    public void setDelegate(SearchAdapterHelperDelegate delegate) {
        this.delegate = delegate;
    }

    /** Starts a search for the query (null clears); its (empty) results are reported on the main thread. */
    public void queryServerSearch(String query, boolean allowUsername, boolean allowChats, boolean allowBots, boolean allowSelf, boolean canAddGroupsOnly, long channelId, boolean phoneNumbers, int type, int searchId) {
        localServerSearch.clear();
        lastFoundUsername = query;
        if (query != null && delegate != null) {
            AndroidUtilities.runOnUIThread(() -> delegate.onDataSetChanged(searchId));
        }
    }

    /** Drops the server results that the local results already hold. */
    public void mergeResults(ArrayList<?> localResults) {
        if (localResults != null) {
            localServerSearch.removeAll(localResults);
        }
    }

    public ArrayList<TLObject> getLocalServerSearch() {
        return localServerSearch;
    }

    public String getLastFoundUsername() {
        return lastFoundUsername;
    }
}
