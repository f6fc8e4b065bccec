/*
 * Screen that lets the user set a password by typing it twice and pressing Save. The click handler
 * checks the two fields in a fixed order and shows a message for the first failed rule. If every
 * rule passes, it writes the result of AppSettings.hashPassword for the text, not the text itself,
 * to private shared preferences and closes the screen. Nothing is loaded back, so the fields
 * always start empty.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.MediaActionDrawable;

import config.AppSettings;

public class PasscodeSetupFragment extends BaseFragment {
    int failCount = 0;
    int lockLevel = 0;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("PasswordManager", R.string.PasswordManager));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the action bar's back button, so back simply closes the screen without
                // saving.
                if (id == -1) finishFragment();
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.WHITE);
        // The white background is fixed here rather than taken from the theme.
        fragmentView = frameLayout;

        MediaActionDrawable backDrawable = new MediaActionDrawable();
        backDrawable.setIcon(2, false);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Declared final so the Save click listener below can read both fields when it fires.
        final EditText passwordEditText = new EditText(context);
        final EditText passwordEditText1 = new EditText(context);

        TextView passwordTextView = new TextView(context);

        TextView newPasswordTextView1 = new TextView(context);
        passwordTextView.setText(LocaleController.getString("NewPassword", R.string.NewPassword));
        newPasswordTextView1.setText(LocaleController.getString("NewPasswordRepeat", R.string.NewPasswordRepeat));
        newPasswordTextView1.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        passwordTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        linearLayout.addView(passwordTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 53, 10.0f, 10.0f, 10.0f, 10.0f));

        linearLayout.addView(passwordEditText, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 53, 10.0f, 0.0f, 10.0f, 10.0f));

        linearLayout.addView(newPasswordTextView1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 53, 10.0f, 10.0f, 10.0f, 10.0f));

        linearLayout.addView(passwordEditText1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 53, 10.0f, 0.0f, 10.0f, 10.0f));

        Button saveButton = new Button(context);

        saveButton.setText(LocaleController.getString("Save", R.string.Save));
        saveButton.setTextColor(Color.WHITE);

        saveButton.setBackgroundColor(Theme.getColor(Theme.key_buttonBackground));
        // The button goes into the vertical list after the second field, so it sits between the
        // inputs and the description text added later.
        linearLayout.addView(saveButton, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 10.0f, 0.0f, 10.0f, 10.0f));
        saveButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        frameLayout.addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 10.0f, 10.0f, 10.0f, 10.0f));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mismatch is checked first, so "" against "x" reports NoMatch and never reaches
                // the empty check.
                if (!passwordEditText.getText().toString().equals(passwordEditText1.getText().toString())) {
                    AppSettings.showMessage(getParentActivity(), LocaleController.getString("NoMatch", R.string.NoMatch));


                } else if (passwordEditText.getText().toString().equals("") || passwordEditText1.getText().toString().equals("")) {
                    AppSettings.showMessage(getParentActivity(), LocaleController.getString("PLeaseFill", R.string.PLeaseFill));

                } else if (passwordEditText.getText().toString().length() < 7 || passwordEditText1.getText().toString().length() < 7) {

                    AppSettings.showMessage(getParentActivity(), LocaleController.getString("EnterAt", R.string.EnterAt));

                } else {
                    // Stored in the "fibro" preferences file under the name of the PasswordMain
                    // enum constant, so changing either would leave an existing saved value
                    // unread.
                    SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("fibro", Activity.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(AppSettings.AppSettingKey.PasswordMain.name(), AppSettings.hashPassword(passwordEditText.getText().toString()));
                    // apply() writes in the background, so the screen can close at once without
                    // waiting on disk.
                    editor.apply();

                    finishFragment();
                }

            }
        });


        TextView textView = new TextView(context);

        textView.setText(LocaleController.getString("desLockActivity", R.string.desLockActivity));
        // Added after the Save button, so the description shows below it.
        linearLayout.addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 53, 10.0f, 10.0f, 10.0f, 10.0f));
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));


        return fragmentView;
    }


}
