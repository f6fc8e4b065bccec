/*
 * Favourite dialog ids, kept by one lazily created instance; each method passes the id straight to
 * DialogIdStore under the "_favorite" key.
 */
package app.contacts;

/** Favourite dialog ids, stored under "_favorite" in "fibro". */
public class FavoritesStore extends DialogIdStore {
    private static FavoritesStore instance;

    private FavoritesStore() {
        super("_favorite");
    }

    /**
     * Created on the first call; later calls get the same object.
     */
    public static FavoritesStore getInstance() {
        if (instance == null) {
            instance = new FavoritesStore();
        }
        return instance;
    }

    public boolean isFavorite(long id) {
        return contains(id);
    }

    public void addFavorite(long id) {
        add(id);
    }

    public void removeFavorite(long id) {
        remove(id);
    }
}
