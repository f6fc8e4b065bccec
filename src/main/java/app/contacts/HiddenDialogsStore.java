/*
 * Hidden dialog ids, kept by one lazily created instance; each method passes the id straight to
 * DialogIdStore under the "_hidden" key.
 */
package app.contacts;

/** Hidden dialog ids, stored under "_hidden" in "fibro". */
public class HiddenDialogsStore extends DialogIdStore {
    private static HiddenDialogsStore instance;

    private HiddenDialogsStore() {
        super("_hidden");
    }

    /**
     * Created on the first call; later calls get the same object.
     */
    public static HiddenDialogsStore getInstance() {
        if (instance == null) {
            instance = new HiddenDialogsStore();
        }
        return instance;
    }

    public boolean isHidden(long id) {
        return contains(id);
    }

    public void addHidden(long id) {
        add(id);
    }

    public void removeHidden(long id) {
        remove(id);
    }
}
