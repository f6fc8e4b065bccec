package app.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter over sections. The flat list is the sections' rows one after another
 * (getCountForSection rows each); a section's header is not a row of its own: StickyListView
 * draws getSectionHeaderView over the section's first row, and keeps the top section's header
 * pinned until that section's last row scrolls away.
 */
public abstract class BaseSectionsAdapter extends BaseAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract int getItemViewType(int section, int position);

    public abstract boolean isRowEnabled(int section, int position);

    /** The section that holds the flat position (the last section for positions past the end). */
    public int getSectionForPosition(int position) {
        // Each call walks the sections. With counts 2 and 3, positions 0-1 are section 0, 2-4
        // section 1, and 5 or more also section 1; with no sections it is 0.
        int start = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            start += getCountForSection(section);
            // An empty section never matches, because start does not grow past it.
            if (position < start) {
                return section;
            }
        }
        return Math.max(0, sections - 1);
    }

    /** The row of the flat position within its section. */
    public int getPositionInSection(int position) {
        // Subtracts the earlier sections' rows: with counts 2 and 3, position 3 is row 1 of
        // section 1.
        int section = getSectionForPosition(position);
        for (int i = 0; i < section; i++) {
            position -= getCountForSection(i);
        }
        return position;
    }

    @Override
    public int getCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            count += getCountForSection(section);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getItem(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(getSectionForPosition(position), getPositionInSection(position), convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False so that ListView asks isEnabled for each row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return isRowEnabled(getSectionForPosition(position), getPositionInSection(position));
    }
}
