package app.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.B2_2;
import org.telegram.ui.Cells.J1_2;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.n3_2;
import org.telegram.ui.Cells.p4_2;
import org.telegram.ui.Cells.s2_2;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * A settings page: an action bar with the title and back, and a list whose rows are the keys
 * added by {@link #initRows()}, each at the position {@link #addRow(String)} returned for it.
 */
public abstract class BaseSettingsFragment extends BaseFragment {

    /**
     * One key per list position; the adapter's count is this list's size, and openRow looks keys
     * up in it.
     */
    private final ArrayList<String> rows = new ArrayList<>();
    private BaseListAdapter adapter;
    protected RecyclerListView listView;

    protected abstract String getTitle();

    /** Not shown: the action bar has no subtitle line. */
    protected String getSubtitle() {
        return "";
    }

    /** The page's deep-link key ("" for pages without one). */
    protected String getKey() {
        return "";
    }

    /** The key of a page, for callers outside this package. */
    public static String keyOf(BaseSettingsFragment page) {
        // Static so that callers outside the package can read the protected getKey.
        return page.getKey();
    }

    /** Adds the page's rows with {@link #addRow(String)}; overrides call super first. */
    protected void initRows() {
        // Clearing first keeps a rebuilt view from holding every row twice.
        rows.clear();
    }

    /** Appends a row and returns its position. */
    protected int addRow(String key) {
        rows.add(key);
        // Positions start at 0 in the order rows are added.
        return rows.size() - 1;
    }

    protected void onItemClick(View view, int position, float x, float y) {
    }

    protected BaseListAdapter createAdapter(Context context) {
        return new BaseListAdapter(context) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(getTitle());
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // Rows are built before the adapter is attached, so its first count already sees them.
        initRows();
        FrameLayout frameLayout = new FrameLayout(context);
        // Light grey behind the list; every cell but type 1 paints itself white over it.
        frameLayout.setBackgroundColor(0xfff0f0f0);
        fragmentView = frameLayout;
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = createAdapter(context);
        listView.setAdapter(adapter);
        // The cast picks the extended listener, which also passes the touch x and y.
        listView.setOnItemClickListener((RecyclerListView.OnItemClickListenerExtended) this::onItemClick);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    /** Clicks the row with this key, or runs the fallback when the page has no such row. */
    public void openRow(String key, Runnable fallback) {
        // With a repeated key, indexOf finds the first row. Before createView, listView is null
        // and the fallback runs.
        int position = rows.indexOf(key);
        if (position < 0 || listView == null) {
            fallback.run();
            return;
        }
        // scrollToPosition only requests the scroll, so the holder may not be attached yet.
        listView.scrollToPosition(position);
        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // Not laid out yet: click a freshly bound cell of that row.
            holder = adapter.createViewHolder(listView, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        // x and y are 0 because no touch took place.
        onItemClick(holder.itemView, position, 0, 0);
    }

    /** Creates the cell for each view type; subclasses pick the types and bind them. */
    public abstract class BaseListAdapter extends RecyclerListView.SelectionAdapter {
        protected Context context;

        public BaseListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // One item per row key.
            return rows.size();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int type = holder.getItemViewType();
            // Cells of types 1 and 4 take no clicks.
            return type != 1 && type != 4;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // A type with no case here gets a p4_2 cell.
            switch (viewType) {
                case 1:
                    view = new ShadowSectionCell(context);
                    break;
                case 3:
                    view = new B2_2(context);
                    break;
                case 4:
                    view = new J1_2(context);
                    break;
                case 6:
                    view = new n3_2(context);
                    break;
                case 8:
                    view = new s2_2(context);
                    break;
                default:
                    view = new p4_2(context);
                    break;
            }
            // Type 1 keeps its own background.
            if (viewType != 1) {
                view.setBackgroundColor(0xffffffff);
            }
            // Full width; the height comes from the cell itself.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }
    }
}
