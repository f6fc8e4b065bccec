package app.contacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.camera.model.Userd;

/**
 * Favourite dialog ids, kept like SponsorStore's: a JSON array of Userd in the "fibro"
 * preferences, here under "_favorite"; every call rereads the stored list.
 */
public class FavoritesStore {
    private static final String KEY = "_favorite";
    private static FavoritesStore instance;

    public static FavoritesStore getInstance() {
        if (instance == null) {
            instance = new FavoritesStore();
        }
        return instance;
    }

    public boolean isFavorite(long id) {
        for (Userd user : load()) {
            if (user.getChat_id() != null && user.getChat_id() == id) {
                return true;
            }
        }
        return false;
    }

    public void addFavorite(long id) {
        if (isFavorite(id)) {
            return;
        }
        ArrayList<Userd> list = load();
        Userd user = new Userd();
        user.setChat_id(id);
        list.add(user);
        save(list);
    }

    public void removeFavorite(long id) {
        ArrayList<Userd> list = load();
        list.removeIf(user -> user.getChat_id() != null && user.getChat_id() == id);
        save(list);
    }

    private static SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("fibro", Context.MODE_PRIVATE);
    }

    private static ArrayList<Userd> load() {
        try {
            Userd[] users = new Gson().fromJson(prefs().getString(KEY, "[]"), Userd[].class);
            if (users != null) {
                return new ArrayList<>(Arrays.asList(users));
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    private static void save(ArrayList<Userd> list) {
        prefs().edit().putString(KEY, new Gson().toJson(list)).commit();
    }
}
