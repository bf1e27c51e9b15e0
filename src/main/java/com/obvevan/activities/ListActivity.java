package com.obvevan.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Customization;

import java.util.List;

import org.json.JSONObject;

/**
 * Base screen for a list of T with an optional footer row. Subclasses supply the rows and the
 * delete rule, and must call one of the onCreate overloads below, because that is where
 * mListAdapter is assigned before onResume calls refresh().
 */
public abstract class ListActivity<T> extends BaseIMAActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /* Intent extras */
    public static final String INTENT_EXTRA_HAS_FOOTER = "hasFooter";
    public static final String INTENT_EXTRA_FOOTER_TEXT = "footerText";
    public static final String INTENT_EXTRA_FOOTER_TYPE = "footerType";

    public static final int FOOTER_TYPE_NONE = 0;
    public static final int FOOTER_TYPE_ADD = 1;
    public static final int FOOTER_TYPE_SELECT = 2;

    /* UI */
    protected ListView mListView;
    protected TextView mFooterTextView;

    /* Data */
    private   ArrayAdapter<T> mListAdapter;

    /**
     * Sets up the list with the default list layout.
     */
    public void onCreate(Bundle savedInstanceState, ArrayAdapter<T> listAdapter) {
        onCreate(savedInstanceState, R.layout.activity_list, listAdapter);
    }

    /**
     * Sets up the list with the given layout and adapter.
     */
    public void onCreate(Bundle savedInstanceState, int layoutResID, ArrayAdapter<T> listAdapter) {
        super.onCreate(savedInstanceState, layoutResID);

        /* UI */
        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setDivider(null);

        if (getIntent().getBooleanExtra(INTENT_EXTRA_HAS_FOOTER, false) == true) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_footer, null);
            mFooterTextView = (TextView) layout.findViewById(R.id.footer);

            // An unknown footer type keeps the layout's own drawables and gravity.
            switch (getIntent().getIntExtra(INTENT_EXTRA_FOOTER_TYPE, FOOTER_TYPE_NONE)) {
                case FOOTER_TYPE_NONE:
                    mFooterTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mFooterTextView.setGravity(Gravity.CENTER);
                    break;

                case FOOTER_TYPE_ADD:
                    mFooterTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_menu_add), null, null, null);
                    mFooterTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    break;

                case FOOTER_TYPE_SELECT:
                    mFooterTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow), null);
                    mFooterTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    break;

                default:
                    break;
            }

            mFooterTextView.setText(getIntent().getStringExtra(INTENT_EXTRA_FOOTER_TEXT));
            mFooterTextView.setOnClickListener(this);

            getListView().addFooterView(layout);
        }

        getListView().setOnItemClickListener(this);
        getListView().setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // When the "isSelect" extra is true, no Delete entry is ever offered.
                if (getIntent().getBooleanExtra("isSelect", false) == false) {
                    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

                    // Check if editable
                    if (info.position >= 0 && info.position < mListAdapter.getCount()) {
                        if (canDeleteItem(mListAdapter.getItem(info.position))) {
                            // Item id 0 is what onContextItemSelected treats as Delete, so change
                            // both together.
                            menu.add(0, 0, 0, R.string.Delete);
                        }
                    }
                }
            }
        });

        /* Data */
        mListAdapter = listAdapter;
        getListView().setAdapter(mListAdapter);
    }

    /**
     * Hook method called when activity resumes.
     */
    @Override
    protected void onResume() {
        // Reloading on every resume lets changes made in other screens show up when the user
        // returns.
        refresh();

        super.onResume();
    }

    /**
     * Refresh the list.
     */
    protected void refresh() {
        // Turned off so that clear() and each add() do not redraw the list one by one. The single
        // notifyDataSetChanged() at the end redraws once and, in ArrayAdapter, switches
        // auto-notify back on.
        mListAdapter.setNotifyOnChange(false);

        mListAdapter.clear();

        List<T> items;

        items = getItems();

        // A null result from getItems() leaves the list empty.
        if (items != null) {
            for (T item : items) {
                mListAdapter.add(item);
            }
        }

        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Override this method.
     * This method should return the items to display in the list.
     *
     * @return list of items
     */
    protected abstract List<T> getItems();

    /**
     * Override this method.
     * Should return true if item can be deleted (trigger by "Delete" item in context menu), false otherwise
     *
     * @param item item to delete
     * @return true if item can be deleted
     */
    protected abstract boolean canDeleteItem(T item);

    /**
     * Override this method.
     * Action triggered when item is deleted (trigger by "Delete" item in context menu) (deletion code).
     *
     * @param item item to delete
     */
    protected abstract void onDeleteItem(T item);

    /**
     * Override this method.
     * Action triggered when an item is clicked.
     *
     * @param item item clicked
     */
    protected abstract void onItemClick(T item);

    /**
     * Override this method.
     * Action triggered when footer is clicked
     */
    protected abstract void onFooterClick();

    /**
     * Called when ListView item is clicked
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        // The footer also reaches this listener, at position getCount(), so it is filtered out
        // here. Footer taps are handled by onClick.
        if (position >= 0 && position < mListAdapter.getCount()) {
            onItemClick(mListAdapter.getItem(position));
        }
    }

    /**
     * Called when item of the context menu is selected.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 0: {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();

                // Item 0 is only added by the listener above for a position inside the adapter, so
                // info.position is in range here.
                onDeleteItem(mListAdapter.getItem(info.position));
                // The list is rebuilt from getItems(), so the deletion only shows if onDeleteItem
                // changed what getItems() returns.
                refresh();

                return true;
            }

            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mFooterTextView) {
            onFooterClick();
        }
    }

    protected ListView getListView() {
        return mListView;
    }

    public static void applyRowBackground(Context context, View view) {
        JSONObject customization = Customization.getProperties(context);

        int color;

        if (customization.optJSONObject("App").has("rowBackgroundColor") == true) {
            color = Customization.parseColor(customization.optJSONObject("App").optString("rowBackgroundColor"));

            if (customization.optJSONObject("App").has("rowBackgroundColorAlpha") == true) {
                // A fraction from 0 to 1 is scaled and truncated, so 0.5 gives 127. A non-numeric
                // value falls back to 1.0, which gives 255.
                int alpha = (int) (customization.optJSONObject("App").optDouble("rowBackgroundColorAlpha", 1.0f) * 255.0f);

                color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            }

            // The comparison happens after the alpha is applied, so plain white keeps the view's
            // own background, while white at 0.5 alpha is still set.
            if (color != Color.WHITE) {
                view.setBackgroundColor(color);
            }
        }
    }
}
