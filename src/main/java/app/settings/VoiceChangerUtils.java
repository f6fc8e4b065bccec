/*
 * Builds and persists a seven-step voice changer setting, in which each slider level corresponds
 * to one bitrate in bitRates. createView reads the stored bitrate from the "fibro" preferences and
 * puts the slider at the matching level. showDialog places that slider in an alert, and on OK
 * onConfirm passes the chosen level to saveBitRate. saveBitRate stores the bitrate, pushes it to
 * MediaController and reloads AppSettings.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import config.AppSettings;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AlertsCreator;
import org.telegram.ui.Components.SlideChooseView;

public abstract class VoiceChangerUtils {


    /**
     * Index i of this table is slider level i; 16000 at index 3 is the centre label, with three
     * lower and three higher steps on either side.
     */
    static final int[] bitRates = new int[]{
            12000,
            13000,
            14500,
            16000,
            19000,
            22000,
            25000
    };

    static final int[] icons = new int[]{
            R.drawable.input_mic,
            R.drawable.input_mic,
            R.drawable.input_mic,
            R.drawable.input_mic,
            R.drawable.input_mic,
            R.drawable.input_mic,
            R.drawable.input_mic
    };

    /**
     * Maps the stored bitrate back to its index, for example 19000 gives level 4, shown as "+1". A
     * stored value not in the table, or no value (read as 16000), leaves the centre level 3.
     */
    public static View createView(Context context, SlideChooseView.Callback delegate) {
        SlideChooseView cell = new SlideChooseView(context);
        cell.setBackgroundColor(Theme.q2(Theme.a6));
        SharedPreferences preferences = MessagesController.getGlobalMainSettings();
        cell.setCallback(delegate);
        SharedPreferences preferences2 = ApplicationLoader.applicationContext.getSharedPreferences("fibro", Activity.MODE_PRIVATE);
        int bitRate = preferences2.getInt("VoiceChanger", 16000);
        int selectedLevel = 3;
        for (int i = 0, size = bitRates.length; i < size; i++) {
            if (bitRates[i] == bitRate) {
                selectedLevel = i;
                break;
            }
        }
        cell.setOptions(selectedLevel,
                "-3",
                "-2",
                "-1",
                LocaleController.getString("NiceWriter0", R.string.NiceWriter0),
                "+1",
                "+2",
                "+3"
        );
        return cell;
    }


    /**
     * The level must be 0 to 6; any other index throws when the table is read. commit writes
     * synchronously, so the value is stored before MediaController and AppSettings.reload are
     * updated.
     */
    public static void saveBitRate(int bitrateLevelInList) {
        int bitRate = bitRates[bitrateLevelInList];
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("fibro", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("VoiceChanger", bitRate);
        editor.commit();
        MediaController.getInstance().setBitRate(bitRate);
        AppSettings.reload(ApplicationLoader.applicationContext);
    }

    /**
     * The dialog arguments are not read; only the shared level and the callback are used.
     */
    static void onConfirm(AtomicInteger bitRateLevel, SlideChooseView.Callback callback, DialogInterface dialog, int i) {
        saveBitRate(bitRateLevel.get());
        callback.onOptionSelected(1);
    }

    public static void showDialog(Context context, SlideChooseView.Callback callback) {

        AlertDialog.Builder builder = AlertsCreator.createSimpleAlert(context, LocaleController.getString("VoiceChanger", R.string.VoiceChanger), "");
        // Shared between the slider callback and the OK listener. It holds the level that is saved
        // on confirm, starting at the level the slider shows.
        AtomicInteger bitRateLevel = new AtomicInteger();
        SlideChooseView slider = (SlideChooseView) createView(context, new VoiceChangerCallback(bitRateLevel));
        // Starts the shared level at what the slider shows, so pressing OK without moving it saves
        // the current level again.
        bitRateLevel.set(slider.getSelectedIndex());
        builder.setView(slider);
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), new VoiceChangerCancelListener(callback));
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new VoiceChangerConfirmListener(bitRateLevel, callback));
        builder.create().show();
    }
}
