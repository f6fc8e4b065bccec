/*
 * Keeps a list of sponsor chat ids and answers membership checks against it. Each add, remove and
 * check loads the stored list, then changes or scans it; add and remove write the whole list back
 * through saveSponsors. Only refresh assigns the sponsors field, and the other methods work on
 * freshly loaded lists instead. getInstance returns one lazily created instance.
 */
package app.contacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.camera.model.ChatIdEntry;

/**
 * Sponsor chat ids kept as a JSON array of ChatIdEntry in the "fibro" preferences under
 * "_sponsor"; every call rereads the stored list.
 */
public class SponsorStore {
    private static SponsorStore instance;

    ArrayList sponsors = new ArrayList();

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SponsorStore getInstance() {
        SponsorStore mySponsorStore = instance;
        if (null == mySponsorStore) {
            mySponsorStore = new SponsorStore();
            instance = mySponsorStore;
        }
        return mySponsorStore;
    }

    /**
     * A missing key makes loadSponsors return null, so a new list is started. Duplicates are not
     * checked, so adding an id twice stores it twice.
     */
    public void addSponsor(Long chat_id) {
        List sponsors_list = loadSponsors();
        ChatIdEntry entry = new ChatIdEntry();
        entry.setChat_id(chat_id);
        if (sponsors_list == null) sponsors_list = new ArrayList();
        sponsors_list.add(entry);
        saveSponsors(sponsors_list);

    }

    public void saveSponsors(List list) {
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("fibro", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        Gson gsonObj = new Gson();
        String strJson = gsonObj.toJson(list);
        edit.putString("_sponsor", strJson);
        // commit writes synchronously and returns only after the preferences are stored.
        edit.commit();

    }

    public ArrayList loadSponsors() {
        List list = new ArrayList();
        try {

            SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("fibro", Context.MODE_PRIVATE);
            boolean savedok = prefs.contains("_sponsor");
            String sponsors_str = "";
            // Returns null when nothing was ever saved. Stored JSON that fails to parse instead
            // gives an empty list, because the caught exception leaves list as its initial
            // ArrayList.
            if (!savedok) return null;

            sponsors_str = prefs.getString("_sponsor", null);


            Gson gsonObj = new Gson();
            ChatIdEntry[] entries = gsonObj.fromJson(sponsors_str, ChatIdEntry[].class);
            list = Arrays.asList(entries);
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and
            // removeSponsor removes from the result.
            list = new ArrayList(list);

        } catch (Exception e) {
        }
        return (ArrayList) list;
    }

    public void removeSponsor(Long chat_id) {
        ArrayList sponsors = loadSponsors();
        // If nothing was ever saved there is nothing to remove, so the preferences stay untouched.
        if (null == sponsors)
            return;
        for (int i = 0; i < sponsors.size(); i++) {
            // After a removal the next element is skipped because i still advances.
            if (chat_id.equals(((ChatIdEntry) sponsors.get(i)).getChat_id())) sponsors.remove(i);
        }
        saveSponsors(sponsors);
    }

    public void refresh() {
        sponsors = loadSponsors();
    }

    public boolean isSponsor(Long chat_id) {
        ArrayList sponsors = loadSponsors();
        if (null == sponsors) return false;
        boolean result = false;
        for (int i = 0; i < sponsors.size(); i++) {
            // Scans the whole list without stopping early; the check calls equals on the boxed
            // chat_id, so a null argument throws NullPointerException.
            if (chat_id.equals(((ChatIdEntry) sponsors.get(i)).getChat_id())) result = true;
        }
        return result;
    }
}
