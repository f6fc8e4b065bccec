/*
 * ListView that draws section headers from a BaseSectionsAdapter over its rows so each visible
 * section's header stays readable while scrolling. The view registers itself as its own scroll
 * listener; on each scroll it works out which sections are on screen, obtains a header view for
 * each (reusing earlier ones) and stores the header's y offset as an Integer tag. dispatchDraw
 * then paints those headers after the rows, at their tagged offsets, fading the top one as the
 * next section pushes it out. A listener set by callers is kept aside and sent every scroll event
 * first.
 */
package app.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;

public class StickyListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Null whenever the adapter given to setAdapter is not a BaseSectionsAdapter, which turns off
     * all header drawing.
     */
    private BaseSectionsAdapter adapter;
    /**
     * Headers to paint on the next draw, each tagged with its Integer top offset by onScroll.
     */
    private ArrayList attachedViews = new ArrayList();
    /**
     * Headers from the previous scroll, handed back to the adapter as convertView before any new
     * view is made.
     */
    private ArrayList recycledViews = new ArrayList();

    private OnScrollListener scrollListener;
    private int firstSection;
    private int visibleSectionCount;
    /**
     * Starting at -1 makes the first scroll always compute the visible sections, since real
     * positions and counts are never negative.
     */
    private int lastFirstVisible = -1;
    private int lastVisibleCount = -1;

    public StickyListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    private View obtainView(int section, View convertView)
    {
        // Only views built without a convertView are measured here; reused ones were measured when
        // first built or on resize.
        boolean isNew = convertView == null;
        View headerView = adapter.getSectionHeaderView(section, convertView, this);
        if (isNew) {
            measureView(headerView, false);
        }
        return headerView;
    }

    private void measureView(View view, boolean force)
    {
        // Measures with the header's own layout params as exact sizes, then lays it out at the
        // origin, because it is never added as a child and so gets no layout pass from the list.
        if ((view.isLayoutRequested()) || (force))
        {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            int widthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
            try
            {
                view.measure(widthSpec, heightSpec);
            }
            catch (Exception e)
            {
                FileLog.e("tmessages", e);
            }
            // Layout still runs if measuring threw, using whatever size the view already had.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // Called first so the headers are painted over the rows.
        super.dispatchDraw(canvas);
        if ((adapter == null) || (attachedViews.isEmpty())) {
            return;
        }
        for (View headerView : (ArrayList<View>) attachedViews)
        {
            int saveCount = canvas.save();
            // The tag is always set in onScroll before the view is added to attachedViews.
            int top = (Integer) headerView.getTag();
            // In right-to-left layouts the header is aligned to the right edge.
            float x = LocaleController.isRTL ? getWidth() - headerView.getWidth() : 0.0F;
            float y = top;
            canvas.translate(x, y);
            canvas.clipRect(0, 0, getWidth(), headerView.getMeasuredHeight());
            // Fade the header out while it is being pushed off the top
            if (top < 0) {
                // Alpha grows linearly with how much is still showing: for a 100 px header at top
                // -40 it is (-40/100 + 1) * 255 = 153; at -100 it is 0.
                canvas.saveLayerAlpha(0.0F, y, headerView.getWidth(), top + canvas.getHeight(), (int)((y / headerView.getMeasuredHeight() + 1.0F) * 255.0F));
            }
            headerView.draw(canvas);
            // Restoring to the first save count also pops the alpha layer, if one was made.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (scrollListener != null) {
            // Forwarded before any header work, so callers still get events when no sections
            // adapter is set.
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (adapter == null) {
            return;
        }
        // Every scroll moves all current headers into the pool, so on an empty adapter nothing is
        // drawn afterwards.
        recycledViews.addAll(attachedViews);
        attachedViews.clear();
        if (adapter.getCount() == 0) {
            return;
        }
        // Work out which sections are visible only when the visible range changed
        if ((lastFirstVisible != firstVisibleItem) || (lastVisibleCount != visibleItemCount))
        {
            lastFirstVisible = firstVisibleItem;
            lastVisibleCount = visibleItemCount;
            visibleSectionCount = 1;
            firstSection = adapter.getSectionForPosition(firstVisibleItem);
            // sectionEnd is the first position after the top section: with the top item at
            // position 5, 2 rows into a section of 4, it is 4 + 5 - 2 = 7. Later sections are
            // added until the end passes the last visible position.
            int sectionEnd = adapter.getCountForSection(firstSection) + firstVisibleItem - adapter.getPositionInSection(firstVisibleItem);
            while (sectionEnd < firstVisibleItem + visibleItemCount) {
                sectionEnd += adapter.getCountForSection(firstSection + visibleSectionCount);
                visibleSectionCount++;
            }
        }
        // When the visible range is unchanged, the cached firstSection and visibleSectionCount are
        // reused and only the offsets are recomputed.
        int position = firstVisibleItem;
        for (int section = firstSection; section < firstSection + visibleSectionCount; section++)
        {
            View convertView;
            if (!recycledViews.isEmpty()) {
                // Views are taken from the front of the pool, so headers tend to go back to the
                // same section slots.
                convertView = (View) recycledViews.get(0);
                recycledViews.remove(0);
            } else {
                convertView = null;
            }
            View headerView = obtainView(section, convertView);
            attachedViews.add(headerView);
            int count = adapter.getCountForSection(section);
            if (section == firstSection) {
                int positionInSection = adapter.getPositionInSection(position);
                // The top section's header stays pinned at 0 unless the section is about to leave
                // the screen.
                int tag = 0;
                if (positionInSection == count - 1) {
                    // Last row of the section: header is pushed fully out
                    tag = -headerView.getHeight();
                } else if (positionInSection == count - 2) {
                    View child = getChildAt(position - firstVisibleItem);
                    int top;
                    if (child != null) {
                        top = child.getTop();
                    } else {
                        // With no child on screen, a 100 dp negative offset leaves the header
                        // drawn above the top edge.
                        top = -AndroidUtilities.dp(100.0F);
                    }
                    if (top < 0) {
                        tag = top;
                    }
                }
                headerView.setTag(tag);
                // Subtracts the rows already scrolled past so position lands on the first row of
                // the next section.
                count -= adapter.getPositionInSection(firstVisibleItem);
            } else {
                View child = getChildAt(position - firstVisibleItem);
                // Later headers sit on top of their section's first row, which is the child at
                // that position.
                headerView.setTag(child != null ? child.getTop() : -AndroidUtilities.dp(100.0F));
            }
            position += count;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if ((adapter == null) || (attachedViews.isEmpty())) {
            return;
        }
        for (View headerView : (ArrayList<View>) attachedViews)
        {
            // A size change can change the exact sizes, so every attached header is measured
            // again.
            measureView(headerView, true);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        super.setOnItemClickListener(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener)
    {
        // Stored instead of passed to super, so this view stays the list's scroll listener and
        // forwards each event.
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter)
    {
        if (adapter == listAdapter) {
            // Setting the same adapter again keeps the current headers and pool.
            return;
        }
        // Headers from the old adapter are dropped so they are never reused as convertView for the
        // new one.
        attachedViews.clear();
        recycledViews.clear();
        adapter = listAdapter instanceof BaseSectionsAdapter ? (BaseSectionsAdapter) listAdapter : null;
        super.setAdapter(listAdapter);
    }
}
