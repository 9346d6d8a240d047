/*
 * Dialog that lists login options, one tappable row per ItemData. newInstance copies the items
 * into the arguments Bundle. onCreate restores them, or an empty list, and caches a
 * LayoutInflater. onViewCreated inflates a TextView per item into a LinearLayout, choosing each
 * background by position and adding dividers between rows. Rows, the backdrop and the cancel
 * button get click handlers built from this fragment. ItemData is Parcelable so the list can live
 * in the Bundle. Each method defers to PatchProxy first when a replacement is registered.
 */
package com.meituan.passport.mtui.oauth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.dialogs.BaseDialogFragment;
import com.meituan.passport.mtui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class OAuthDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-visible and never assigned inside this class.
     */
    ItemSelectListener listener;
    private LayoutInflater inflater;
    /**
     * Null until onCreate runs; onViewCreated calls size() on it, so onCreate must come first in
     * the lifecycle.
     */
    private ArrayList<ItemData> items;

    public OAuthDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1bf5a4a1a5c39323c83377c7b7cedd66", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1bf5a4a1a5c39323c83377c7b7cedd66", new Class[0], Void.TYPE);
        }
    }



    /**
     * Build instances through this factory so the arguments Bundle carries the list; a fragment
     * created with the bare constructor gets an empty list in onCreate.
     */
    public static OAuthDialogFragment newInstance(List<ItemData> items) {
        if (PatchProxy.isSupport(new Object[]{items}, null, quickRedirect, true, "168571d281680bb97045a3719eeeab41", 4611686018427387904L, new Class[]{List.class},
                OAuthDialogFragment.class)) {
            return (OAuthDialogFragment) PatchProxy.accessDispatch(new Object[]{items}, null, quickRedirect, true, "168571d281680bb97045a3719eeeab41", new Class[]{List.class},
                    OAuthDialogFragment.class);
        }
        OAuthDialogFragment fragment = new OAuthDialogFragment();
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, so any List is copied; later changes to the
        // caller's list do not reach the fragment.
        ArrayList<ItemData> data = new ArrayList<>(items);
        // The key "data" must match the one read in onCreate.
        bundle.putParcelableArrayList("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LinearLayout.LayoutParams createItemParams() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bbf56fd659f931fcca3dabaa8eb2cb05", 4611686018427387904L, new Class[0], LinearLayout.LayoutParams.class)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bbf56fd659f931fcca3dabaa8eb2cb05", new Class[0],
                    LinearLayout.LayoutParams.class);
        }
        // Full width and 1 pixel high, so the divider shows as a thin horizontal line.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
    }

    private View createDivider() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c802921241efbc505cbf69293e72462e", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c802921241efbc505cbf69293e72462e", new Class[0], View.class);
        }
        final View divider = new View(getContext());
        // Color.parseColor reads an eight-digit string as #AARRGGBB, so the first pair sets the
        // divider's alpha.
        divider.setBackgroundColor(Color.parseColor("#C74D4D4D"));
        return divider;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, quickRedirect, false, "ad90ae36de8bd687cadb71c7d27339ae", 4611686018427387904L, new Class[]{LayoutInflater.class,
                ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, quickRedirect, false, "ad90ae36de8bd687cadb71c7d27339ae", new Class[]{LayoutInflater.class,
                    ViewGroup.class}, View.class);
        }
        // attachToRoot is false, so the dialog machinery attaches the returned view itself.
        return inflater.inflate(R.layout.passport_fragment_dialog_other_more, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "25d3b260e976717d4478c8a7b58461b1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "25d3b260e976717d4478c8a7b58461b1", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Without arguments the list is empty, and the loop in onViewCreated adds no rows.
            if (getArguments() != null) {
                items = getArguments().getParcelableArrayList("data");
            } else {
                items = new ArrayList<>();
            }
            // getContext must be non-null here, which holds while the fragment is attached during
            // onCreate.
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "f69ed07731ca1495decbc085131c2d55", 4611686018427387904L, new Class[]{View.class,
                Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "f69ed07731ca1495decbc085131c2d55", new Class[]{View.class,
                    Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.passport_more_other);
        // The item count and the running position decide each row's background and whether a
        // divider precedes it.
        int len = items.size();
        int index = 0;
        for (ItemData item : items) {
            // p is the row's zero-based position, taken before the increment.
            int p = index++;
            final String label = item.label;
            final View itemView;
            // A patch can supply the row view for a label; otherwise a TextView is inflated from
            // the item layout.
            if (PatchProxy.isSupport(new Object[]{label, container}, this, quickRedirect, false, "a671a4dd72426a1b3f1dd0716dd065e9", 4611686018427387904L, new Class[]{String.class,
                    ViewGroup.class}, View.class)) {
                itemView = (View) PatchProxy.accessDispatch(new Object[]{label, container}, this, quickRedirect, false, "a671a4dd72426a1b3f1dd0716dd065e9", new Class[]{String.class,
                        ViewGroup.class}, View.class);
            } else {
                // Inflated unattached, so the code below controls insertion order: divider first,
                // then the row.
                final TextView textView = (TextView) inflater.inflate(R.layout.passport_oauth_more_item, container, false);
                itemView = textView;
                textView.setText(label);
            }
            // Example with 3 items: row 0 gets the start background and no divider; row 1 gets a
            // divider and keeps the layout's own background; row 2 gets a divider and the end
            // background. With 1 item, it gets the single background and no divider.
            if (1 == len) {
                itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_single_bg_selector));
            } else if (p == 0) {
                itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_start_bg_selector));
            } else {
                if (p == len - 1) {
                    itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_end_bg_selector));
                }
                // Every row after the first is preceded by a divider, so dividers appear only
                // between rows.
                container.addView(createDivider(), createItemParams());
            }
            // Each handler captures its own item, so a tap reports the row that was tapped.
            itemView.setOnClickListener(ItemClickHandler.create(this, item));
            container.addView(itemView);
        }
        // Both ids must exist in the inflated layout; findViewById returns null otherwise.
        view.findViewById(R.id.passport_more_other_bg).setOnClickListener(BackgroundClickHandler.create(this));
        view.findViewById(R.id.passport_more_other_cancel).setOnClickListener(CancelClickHandler.create(this));
    }

    /**
     * Callback receiving the dialog and the chosen item.
     */
    public interface ItemSelectListener {
        void onItemSelected(DialogFragment dialog, ItemData item);
    }

    public static class ItemData implements Parcelable {
        /**
         * Parcelable requires this static CREATOR so that getParcelableArrayList can rebuild
         * items.
         */
        public static final Creator<ItemData> CREATOR;
        public static ChangeQuickRedirect quickRedirect;
        public String key;
        public String label;

        static {
            if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "35b50a9511651973d157a9bdc8a9c197", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "35b50a9511651973d157a9bdc8a9c197", new Class[0], Void.TYPE);
                // The creator is left unset when a patch takes over initialization.
                CREATOR = null;
            } else {
                CREATOR = new Creator<ItemData>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final ItemData createFromParcel(Parcel in) {
                        if (PatchProxy.isSupport(new Object[]{in}, this, quickRedirect, false, "bec933bb07472a949c321c3821fb501e", 4611686018427387904L, new Class[]{Parcel.class},
                                ItemData.class)) {
                            return (ItemData) PatchProxy.accessDispatch(new Object[]{in}, this, quickRedirect, false, "bec933bb07472a949c321c3821fb501e", new Class[]{Parcel.class},
                                    ItemData.class);
                        }
                        // Delegates to the Parcel constructor, which reads fields in write order.
                        return new ItemData(in);
                    }

                    @Override
                    public final ItemData[] newArray(int size) {
                        // Needed by Parcel when it rebuilds arrays of this type.
                        return new ItemData[size];
                    }
                };
            }
        }

        /**
         * Leaves key and label null; create fills both.
         */
        public ItemData() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fbc2299a85c11e0447926f711308d532", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fbc2299a85c11e0447926f711308d532", new Class[0], Void.TYPE);
            }
        }

        /**
         * Reads key then label, the same order writeToParcel writes them; swapping either side
         * would swap the two values on restore.
         */
        public ItemData(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, quickRedirect, false, "711bc166b31dc779ba66cc2e8e647189", 4611686018427387904L, new Class[]{Parcel.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, quickRedirect, false, "711bc166b31dc779ba66cc2e8e647189", new Class[]{Parcel.class}, Void.TYPE);
                return;
            }
            this.key = in.readString();
            this.label = in.readString();
        }

        /**
         * Convenience factory that sets both fields on a fresh instance.
         */
        public static ItemData create(String key, String label) {
            if (PatchProxy.isSupport(new Object[]{key, label}, null, quickRedirect, true, "248a54b19bc5e3ed984614b6911039d9", 4611686018427387904L, new Class[]{String.class,
                    String.class}, ItemData.class)) {
                return (ItemData) PatchProxy.accessDispatch(new Object[]{key, label}, null, quickRedirect, true, "248a54b19bc5e3ed984614b6911039d9", new Class[]{String.class, String.class},
                        ItemData.class);
            }
            ItemData data = new ItemData();
            data.key = key;
            data.label = label;
            return data;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, quickRedirect, false, "e8cf24469b598d23f3457342fc67d480", 4611686018427387904L,
                    new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, quickRedirect, false, "e8cf24469b598d23f3457342fc67d480", new Class[]{Parcel.class, Integer.TYPE},
                        Void.TYPE);
            } else {
                // Write order must stay in step with the Parcel constructor.
                dest.writeString(this.key);
                dest.writeString(this.label);
            }
        }
    }
}
