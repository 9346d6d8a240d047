/*
 * Shows the signed-in account's addresses in a list and marks the one whose id came in the
 * arguments. When the fragment allows picking, a tap marks the tapped row and passes the adapter's
 * selected address to the hosting activity if that activity is an AddressSelectListener.
 * onCreateView builds the list, adapter and empty view, and onViewCreated then starts the load,
 * whose callbacks write into the adapter and the empty view, so both must already exist.
 * onDestroyView cancels the load so no callback reaches a torn-down view.
 */
package com.meituan.passport.addifun.information.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.passport.AccountManager;
import com.meituan.passport.addifun.information.address.adapter.AddressAdapter;
import com.meituan.passport.addifun.information.address.listener.AddressSelectListener;
import com.meituan.passport.api.OpenApi;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The account's addresses from the account server, with the one of the given id picked; a tap picks
 * another and hands it to the screen. Without a server answer the list stays empty and says why.
 */
public class AddressFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView listView;
    public TextView emptyView;
    private AddressAdapter adapter;
    private Subscription loading;

    /**
     * Stores the id under "id". onCreateView reads it back and falls back to -1 when that key is
     * absent.
     */
    public static AddressFragment newInstance(long addressId) {
        AddressFragment fragment = new AddressFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("id", addressId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public AddressAdapter getAdapter() {
        return adapter;
    }

    /** Whether a tap picks the address for the screen's caller. */
    public boolean isSelectable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        emptyView = new TextView(inflater.getContext());
        // Uses -1 when the fragment has no arguments or no "id", as happens when it is made
        // without newInstance.
        adapter = new AddressAdapter(inflater.getContext(), getArguments() == null ? -1 : getArguments().getLong("id", -1));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A subclass that returns false, such as MyAddressFragment, makes taps do nothing,
                // not even mark the row.
                if (!isSelectable()) {
                    return;
                }
                adapter.select(position);
                // A host that is not an AddressSelectListener still sees the row marked but gets
                // no callback.
                if (getActivity() instanceof AddressSelectListener) {
                    ((AddressSelectListener) getActivity()).onAddressSelected(adapter.getSelectedAddress());
                }
            }
        });
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(listView);
        root.addView(emptyView);
        // The TextView shows in place of the list while the adapter has no rows, so a failed
        // load's message written into it becomes visible.
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User user = AccountManager.getInstance(getContext()).getUser();
        // Without a signed-in user an empty token is sent instead of null.
        String token = user == null ? "" : user.token;
        // The subscription is kept so onDestroyView can cancel it. Results arrive on the main
        // thread because both callbacks touch views.
        loading = PassportPlugins.getInstance().getApiFactory().create(OpenApi.class).addressList(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<Address> addresses) -> adapter.setAddresses(addresses),
                        throwable -> emptyView.setText(throwable.getMessage()));
    }

    @Override
    public void onDestroyView() {
        // loading is still null if the view is destroyed before onViewCreated has run.
        if (loading != null) {
            loading.unsubscribe();
        }
        super.onDestroyView();
    }
}
