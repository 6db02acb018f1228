/*
 * Keeps its own copy of the items and binds each row from one ItemTest: name, version,
 * availability and dashboard marker, then one button per format and a fetch button. Button clicks
 * pass only the row position to the OnItemClickListener, plus a MODE constant for format buttons,
 * so the receiver reads the item back with getItem. update replaces the copy and setItemFetcheable
 * toggles every fetch button; both call notifyDataSetChanged so visible rows are rebound.
 */
package com.garmedex.mediationlayer.test.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garmedex.mediationlayer.R;
import com.garmedex.mediationlayer.test.models.ItemTest;

import java.util.ArrayList;
import java.util.List;

/**
 * The test screen's list: one item_test row per network, in the order given.
 */
public final class ItemTestAdapter extends BaseAdapter {

    /**
     * The modes the presenter switches on.
     */
    public static final int MODE_BANNER = 1001;
    public static final int MODE_INTERSTITIAL = 1002;
    public static final int MODE_REWARDED = 1004;

    private final Context context;
    /**
     * A private copy: later changes to the caller's list do not reach the screen until update is
     * called.
     */
    private final List<ItemTest> items = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * Starts true, so fetch buttons are enabled until setItemFetcheable(false).
     */
    private boolean itemFetcheable = true;

    public ItemTestAdapter(Context context, List<ItemTest> items, OnItemClickListener listener) {
        this.context = context;
        this.items.addAll(items);
        this.listener = listener;
    }

    public void update(List<ItemTest> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemFetcheable(boolean itemFetcheable) {
        this.itemFetcheable = itemFetcheable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemTest getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's getName() value.
        return items.get(position).getName();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; a new one is inflated with attachToRoot false, since the
        // parent list adds it itself.
        final View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_test, parent, false);
        final ItemTest item = items.get(position);

        ((TextView) row.findViewById(R.id.name)).setText(item.getHumanReadableName());
        ((TextView) row.findViewById(R.id.version)).setText(item.getVersion());
        final TextView available = row.findViewById(R.id.available);
        available.setText(item.isAvailable() ? R.string.text_available : R.string.text_not_available);
        available.setTextColor(context.getResources().getColor(item.isAvailable() ? R.color.color_yes : R.color.color_no));
        row.findViewById(R.id.dashboardInfo).setVisibility(item.isHasDashboardInfo() ? View.VISIBLE : View.GONE);

        bindFormat(row.findViewById(R.id.banner), position, MODE_BANNER, item.isHasBanner(), item.isLoadedBanner());
        bindFormat(row.findViewById(R.id.interstitial), position, MODE_INTERSTITIAL, item.isHasInterstitial(), item.isLoadedInterstitial());
        bindFormat(row.findViewById(R.id.rewarded), position, MODE_REWARDED, item.isHasRewarded(), item.isLoadedRewarded());

        final Button fetch = row.findViewById(R.id.fetch);
        // Fetch shows when the network serves at least one format; an item with only rewarded
        // still shows it.
        fetch.setVisibility(item.isHasBanner() || item.isHasInterstitial() || item.isHasRewarded() ? View.VISIBLE : View.GONE);
        fetch.setEnabled(itemFetcheable);
        // Listeners are set again on every bind, so a recycled row reports its new position rather
        // than the one it was first built for.
        fetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFetchClick(position);
            }
        });
        return row;
    }

    /**
     * A format button shows only for a format the network serves; its colour tells whether an ad
     * is loaded.
     */
    private void bindFormat(View button, final int position, final int mode, boolean hasFormat, boolean loaded) {
        button.setVisibility(hasFormat ? View.VISIBLE : View.GONE);
        // A loaded format gives color_yes, otherwise button_grey; the colour is set even when the
        // button is hidden.
        button.setBackgroundColor(context.getResources().getColor(loaded ? R.color.color_yes : R.color.button_grey));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNetworkClick(position, mode);
            }
        });
    }

    public interface OnItemClickListener {
        void onNetworkClick(int position, int mode);

        void onFetchClick(int position);
    }
}
