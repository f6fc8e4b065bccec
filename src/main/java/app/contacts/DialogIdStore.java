package app.contacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.camera.model.Userd;

/**
 * Dialog ids kept like SponsorStore's: a JSON array of Userd in the "fibro" preferences under
 * the store's key; every call rereads the stored list.
 */
abstract class DialogIdStore {
    private final String key;

    DialogIdStore(String key) {
        this.key = key;
    }

    boolean contains(long id) {
        for (Userd user : load()) {
            if (user.getChat_id() != null && user.getChat_id() == id) {
                return true;
            }
        }
        return false;
    }

    void add(long id) {
        ArrayList<Userd> list = load();
        Userd user = new Userd();
        user.setChat_id(id);
        list.add(user);
        save(list);
    }

    void remove(long id) {
        ArrayList<Userd> list = load();
        list.removeIf(user -> user.getChat_id() != null && user.getChat_id() == id);
        save(list);
    }

    private SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("fibro", Context.MODE_PRIVATE);
    }

    private ArrayList<Userd> load() {
        try {
            Userd[] users = new Gson().fromJson(prefs().getString(key, "[]"), Userd[].class);
            if (users != null) {
                return new ArrayList<>(Arrays.asList(users));
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    private void save(ArrayList<Userd> list) {
        prefs().edit().putString(key, new Gson().toJson(list)).commit();
    }
}
