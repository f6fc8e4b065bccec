// Stand-in for the host app's RecyclerListView: a RecyclerView that hands row clicks to a listener and shows an empty view.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class RecyclerListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListenerExtended {
        void onItemClick(View view, int position, float x, float y);
    }

    /** An adapter that says which rows take clicks. */
    public abstract static class SelectionAdapter extends RecyclerView.Adapter {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener onItemClickListener;
    private OnItemClickListenerExtended onItemClickListenerExtended;
    private View emptyView;
    private float touchX = Float.NaN, touchY = Float.NaN;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerListView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListenerExtended listener) {
        onItemClickListenerExtended = listener;
    }

    /** Whether a touch at (x, y) in this list may select a row. */
    public boolean allowSelectChildAtPosition(float x, float y) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = ev.getX();
            touchY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            touchX = touchY = Float.NaN;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Rows that carry this list's click listener (a row with its own listener keeps it). */
    private final Set<View> clickRows = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (clickRows.contains(child) || !child.hasOnClickListeners()) {
            child.setOnClickListener(this::onChildClick);
            clickRows.add(child);
        }
    }

    /** Hands a click on a row (a real tap or child.performClick()) to the listener. */
    private void onChildClick(View child) {
        float x = touchX, y = touchY;
        touchX = touchY = Float.NaN;
        if (Float.isNaN(x)) {
            // No touch: a programmatic click lands in the middle of the row.
            x = child.getX() + child.getWidth() / 2f;
            y = child.getY() + child.getHeight() / 2f;
        }
        ViewHolder holder = getChildViewHolder(child);
        int position = holder == null ? NO_POSITION : holder.getAdapterPosition();
        if (position == NO_POSITION || !allowSelectChildAtPosition(x, y)) {
            return;
        }
        if (getAdapter() instanceof SelectionAdapter && !((SelectionAdapter) getAdapter()).isEnabled(holder)) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(child, position);
        }
        if (onItemClickListenerExtended != null) {
            onItemClickListenerExtended.onItemClick(child, position, x - child.getX(), y - child.getY());
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    /** The empty view is shown, and the list hidden, while the adapter has no rows. */
    public void setEmptyView(View view) {
        emptyView = view;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    /** Rebinds every row. */
    public void invalidateViews() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Overscroll glow is not drawn here; the colour is ignored. */
    public void setGlowColor(int color) {
    }

    public void setTopGlowOffset(int offset) {
    }
}
