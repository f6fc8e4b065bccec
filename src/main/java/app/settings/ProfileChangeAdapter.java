/*
 * Builds a list of profile changes recorded for contacts, one row per ContactChange. Each row
 * shows the contact's user cell on top and, below it, the time of the change next to a label for
 * its kind. getItemView first creates a layout and two new text views and stores the text views in
 * the typeView and timeView fields, then calls bindModel, which writes into those fields. That
 * order is required because bindModel reads the fields rather than taking the views as arguments.
 * Everything sits in one section with no header and one view type, and every row is enabled.
 */
package app.settings;

import app.contacts.PersianDate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import config.AppSettings;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.camera.model.ContactChange;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.P_2;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Single-section list of ContactChange profile changes; every row is built fresh from items.
 */
public class ProfileChangeAdapter extends BaseSectionsAdapter {
    private Context context;
    private List<ContactChange> items;
    /**
     * These hold the views of the row most recently built by getItemView; bindModel writes into
     * them, so they only refer to the right row directly after getItemView assigns them.
     */
    private TextView typeView;
    private TextView timeView;
    public ProfileChangeAdapter(Context context, List<ContactChange> items)
    {
        this.items = items;
        this.context = context;
    }
    @Override
    public int getCountForSection(int section) {
        // The section argument is ignored because getSectionCount reports a single section; the
        // whole list is that section.
        return items.size();
    }
    private void bindModel(ContactChange model)
    {
        // Types 1 to 4 pick the picture, phone, username and name change labels; for any other
        // type no text is set on typeView.
        switch (model.getType())
        {
            case 1:
                typeView.setText(LocaleController.getString("SuperTypeChangePic", R.string.SuperTypeChangePic));
                break;
            case 2:
                typeView.setText(LocaleController.getString("SuperTypeChangePhone", R.string.SuperTypeChangePhone));
                break;
            case 3:
                typeView.setText(LocaleController.getString("SuperTypeChangeUsername", R.string.SuperTypeChangeUsername));
                break;
            case 4:
                typeView.setText(LocaleController.getString("SuperTypeChangeName", R.string.SuperTypeChangeName));
                break;
        }
        // For the "fa" language the date is shown converted, falling back to the plain time on failure
        if(AppSettings.getLanguage().equals("fa"))
        {
            // The converted text has the form "(hours:minutes) year month day", built from the
            // same timestamp. For example, a change at 14:30 gives "(14:30) " followed by the
            // converted year, month and day separated by spaces. Any exception during conversion
            // or formatting falls back to model.getTime(), as in the other branch.
            try{
                PersianDate df = (new PersianDate()).convert(new Date(model.getDate()));
                String s = "("+(new Date(model.getDate())).getHours()+":"+(new Date(model.getDate())).getMinutes()+") "+df.getYear() + " " + df.getMonth()+ " " + df.getDay();
                timeView.setText(s);
            }catch (Exception e)
            {
                timeView.setText(model.getTime());
            }
        }else{
            timeView.setText(model.getTime());

        }
    }
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout r = new RelativeLayout(context);
        r.setPadding(20,0,20,0);
        typeView = new ThemedTextView(context);
        typeView.setPadding(20,0,20,0);
        typeView.setGravity(Gravity.RIGHT);
        typeView.setTextColor(Theme.q2(Theme.b9));
        typeView.setTextSize(14);
        timeView = new ThemedTextView(context);
        timeView.setPadding(20,0,20,0);
        timeView.setGravity(Gravity.LEFT);
        timeView.setTextColor(Theme.q2(Theme.b9));
        timeView.setTextSize(14);

        // Must run after typeView and timeView are created above, since bindModel writes into
        // those fields.
        bindModel(items.get(position));
        r.addView(timeView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP|Gravity.LEFT));
        r.addView(typeView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP|Gravity.RIGHT));

        UserCell userCell = new UserCell(context, 5, 1, false);
        l.addView(userCell,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        l.addView(r,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        l.addView(new P_2(context),LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        userCell.setColors(-5723992, -12876608);
        l.setTag("Contacts");
        // The user is looked up by the change's uid in the MessagesController of the currently
        // selected account, so the cell shows whatever that controller returns for the id.
        userCell.setData(MessagesController.getInstance(UserConfig.selectedAccount).getUser(items.get(position).getUid()), null, null, 0);
        l.setTag("Contacts");

        return l;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // No header view is supplied for the single section.
        return null;
    }

    @Override
    public Object getItem(int section, int position) {
        // Position indexes items directly and the section is ignored, matching getCountForSection.
        return items.get(position);
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int section, int position) {
        return 0;
    }

    @Override
    public boolean isRowEnabled(int section, int position) {
        return true;
    }
}
