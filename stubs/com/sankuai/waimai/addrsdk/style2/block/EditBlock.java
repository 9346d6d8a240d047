// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the edit form (address, house number, contact, phone); the address service that saves it is not rebuilt.
package com.sankuai.waimai.addrsdk.style2.block;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sankuai.waimai.addrsdk.mvp.bean.Address;

import java.util.List;

public class EditBlock {
    private final LinearLayout view;
    public final EditText addressText;
    public final EditText houseNumberText;
    public final EditText nameText;
    public final EditText phoneText;
    private boolean initialized;

    public EditBlock(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        addressText = add(context);
        houseNumberText = add(context);
        nameText = add(context);
        phoneText = add(context);
        phoneText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    private EditText add(Context context) {
        EditText text = new EditText(context);
        text.setSingleLine();
        view.addView(text);
        return text;
    }

    public LinearLayout getView() {
        return view;
    }

    /** The user's phones: the first is offered for a new address. */
    public void setPhones(List<String> phones) {
        if (phones != null && !phones.isEmpty()) {
            phoneText.setHint(phones.get(0));
        }
    }

    public void show(Address address) {
        addressText.setText(address.getAddress());
        houseNumberText.setText(address.getHouseNumber());
        nameText.setText(address.getName());
        phoneText.setText(address.getPhone());
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean canExit(Activity activity) {
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
