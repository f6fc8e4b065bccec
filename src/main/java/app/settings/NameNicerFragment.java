/*
 * Screen for choosing the source name used for name styling: either a name the user types or the
 * account's own first name. createView sets up the action bar, inflates the selection layout,
 * styles its labels and icons with the theme colour and a medium font, and wires the two choices.
 * Each choice puts the name into the static NameStylesFragment.sourceName field and then opens
 * NameStylesFragment, or shows a toast when the name is empty. The field must therefore be set
 * before that fragment is presented.
 */
package app.settings;

import app.contacts.NameStylesFragment;
import app.contacts.TypefaceText;
import config.AppSettings;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class NameNicerFragment extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("NameNicer", R.string.NameNicer));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // id -1 is the back button set up above; it closes this screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // A white FrameLayout becomes fragmentView and hosts the inflated layout, which is added
        // at the end.
        FrameLayout fl = new FrameLayout(context);
        fl.setBackgroundColor(Color.WHITE);
        fragmentView = fl;

        View selectNameView = getParentActivity().getLayoutInflater().inflate(R.layout.my_app_select_name, null);

        TextView des_help = (TextView) selectNameView.findViewById(R.id.des_help);
        ImageView mg1 = (ImageView) selectNameView.findViewById(R.id.mg1);
        ImageView mg2 = (ImageView) selectNameView.findViewById(R.id.mg2);
        // MULTIPLY tints both icons with the same theme colour that is used for the two button
        // labels.
        mg1.setColorFilter(new PorterDuffColorFilter(Theme.q2(Theme.n8), PorterDuff.Mode.MULTIPLY));
        mg2.setColorFilter(new PorterDuffColorFilter(Theme.q2(Theme.n8), PorterDuff.Mode.MULTIPLY));

        TextView b1 = (TextView) selectNameView.findViewById(R.id.b1);
        TextView b2 = (TextView) selectNameView.findViewById(R.id.b2);

        des_help.setText(LocaleController.getString("SelectHelp", R.string.SelectHelp));
        b1.setText(LocaleController.getString("CreateNewName", R.string.CreateNewName));
        b2.setText(LocaleController.getString("ContinueWithYourName", R.string.ContinueWithYourName));

        // The same font file is loaded for each label and again for the dialog strings below.
        des_help.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        b1.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        b2.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        b1.setTextColor(Theme.q2(Theme.n8));
        b2.setTextColor(Theme.q2(Theme.n8));

        RelativeLayout ly_select_01 = (RelativeLayout) selectNameView.findViewById(R.id.ly_select_01);
        RelativeLayout ly_select_02 = (RelativeLayout) selectNameView.findViewById(R.id.ly_select_02);
        RelativeLayout ly_color_02 = (RelativeLayout) selectNameView.findViewById(R.id.ly_color_02);

        // The colour section is hidden when AppSettings.hideNameColors is set and shown otherwise.
        if (AppSettings.hideNameColors)
            ly_color_02.setVisibility(View.GONE);
        else
            ly_color_02.setVisibility(View.VISIBLE);

        ly_select_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null first name makes the equals call below throw; the empty catch
                    // swallows that, so the tap then does nothing.
                    NameStylesFragment.sourceName =
                            UserConfig.getInstance(currentAccount).getCurrentUser().first_name;

                    // An empty first name shows a toast instead of opening the styles screen.
                    if (NameStylesFragment.sourceName.equals("")) {
                        Toast.makeText(getParentActivity(),
                                LocaleController.getString("UsernameEmpty", R.string.UsernameEmpty),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        presentFragment(new NameStylesFragment());
                    }

                } catch (NullPointerException e) {
                }
            }
        });

        ly_select_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The field has no input type or length limit. Any text that is not empty is
                    // passed on, including text made only of spaces.
                    final EditText input = new EditText(getParentActivity());

                    // The message and both button labels are wrapped by TypefaceText.apply with
                    // the medium font.
                    new AlertDialog.Builder(getParentActivity())
                            .setMessage(TypefaceText.apply(AndroidUtilities.getTypeface("fonts/rmedium.ttf"), LocaleController.getString("EnterAName", R.string.EnterAName)))
                            .setView(input)
                            .setPositiveButton(TypefaceText.apply(AndroidUtilities.getTypeface("fonts/rmedium.ttf"), LocaleController.getString("Continue", R.string.Continue)), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs when Continue is tapped, after the surrounding try has
                                    // already finished, so a NullPointerException here is not
                                    // caught by that block.
                                    NameStylesFragment.sourceName =
                                            String.valueOf(input.getText());

                                    if (NameStylesFragment.sourceName.equals("")) {
                                        Toast.makeText(getParentActivity(),
                                                LocaleController.getString("UsernameEmpty", R.string.UsernameEmpty),
                                                Toast.LENGTH_SHORT).show();

                                    } else {
                                        presentFragment(new NameStylesFragment());
                                    }
                                }
                            })
                            .setNegativeButton(TypefaceText.apply(AndroidUtilities.getTypeface("fonts/rmedium.ttf"), LocaleController.getString("Cancel", R.string.Cancel)), null)
                            .create()
                            .show();
                } catch (NullPointerException e) {
                }
            }
        });

        // Added last, after every listener has been set.
        fl.addView(selectNameView);

        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
