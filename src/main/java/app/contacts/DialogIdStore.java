/*
 * Persists a list of dialog ids as JSON under one preferences key, shared by the favourites and
 * hidden stores. Each query or change loads the whole list from preferences, and each change
 * writes the whole list back, so nothing is cached between calls.
 */
package app.contacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.camera.model.ChatIdEntry;

/**
 * Dialog ids kept like SponsorStore's: a JSON array of ChatIdEntry in the "fibro" preferences
 * under the store's key; every call rereads the stored list.
 */
abstract class DialogIdStore {
    private final String key;

    DialogIdStore(String key) {
        this.key = key;
    }

    boolean contains(long id) {
        for (ChatIdEntry entry : load()) {
            if (entry.getChat_id() != null && entry.getChat_id() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends without checking for the id, so adding it twice stores two entries; remove then
     * drops both.
     */
    void add(long id) {
        ArrayList<ChatIdEntry> list = load();
        ChatIdEntry entry = new ChatIdEntry();
        entry.setChat_id(id);
        list.add(entry);
        save(list);
    }

    void remove(long id) {
        ArrayList<ChatIdEntry> list = load();
        list.removeIf(entry -> entry.getChat_id() != null && entry.getChat_id() == id);
        save(list);
    }

    private SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("fibro", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "[]", and unparsable JSON or a JSON null also yields an empty list;
     * the copy into a new ArrayList gives add and removeIf a list they can change.
     */
    private ArrayList<ChatIdEntry> load() {
        try {
            ChatIdEntry[] entries = new Gson().fromJson(prefs().getString(key, "[]"), ChatIdEntry[].class);
            if (entries != null) {
                return new ArrayList<>(Arrays.asList(entries));
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    private void save(ArrayList<ChatIdEntry> list) {
        prefs().edit().putString(key, new Gson().toJson(list)).commit();
    }
}
