package app.contacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.camera.model.Userd;

/**
 * Hidden dialog ids, kept like SponsorStore's: a JSON array of Userd in the "fibro"
 * preferences, here under "_hidden"; every call rereads the stored list.
 */
public class HiddenDialogsStore {
    private static final String KEY = "_hidden";
    private static HiddenDialogsStore instance;

    public static HiddenDialogsStore getInstance() {
        if (instance == null) {
            instance = new HiddenDialogsStore();
        }
        return instance;
    }

    public boolean isHidden(long id) {
        for (Userd user : load()) {
            if (user.getChat_id() != null && user.getChat_id() == id) {
                return true;
            }
        }
        return false;
    }

    public void addHidden(long id) {
        if (isHidden(id)) {
            return;
        }
        ArrayList<Userd> list = load();
        Userd user = new Userd();
        user.setChat_id(id);
        list.add(user);
        save(list);
    }

    public void removeHidden(long id) {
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
