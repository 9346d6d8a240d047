/*
 * Runs a screen for adding or editing one address record and sending it to a backend service.
 * onCreate binds the form views and builds an AddressRequest from each field's parameter and
 * action providers. It configures the add-address service with that request, then reads an
 * optional JSON "address" extra and a "copy" flag, prefills the form and snapshots the starting
 * values. The district button opens a DistrictPopup, whose choice lands in selectedAddress and
 * feeds the province, city and district id getters. Saving runs validateAndSubmit, which submits
 * only when every field passes; onSaveSuccess then returns the saved address as the result, and
 * back navigation with unsaved changes asks for confirmation first. Nearly every method first asks
 * PatchProxy whether its key is redirected and, if so, runs accessDispatch instead of the local
 * body.
 */
package com.meituan.passport.addifun.information.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.passport.PassportActivity;
import com.meituan.passport.ServiceLocator;
import com.meituan.passport.addifun.PassportResources;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResultCallback;
import com.meituan.passport.dialogs.TipDialog;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.request.AddressRequest;
import com.meituan.passport.service.AddressService;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.PassportUtils;
import com.meituan.passport.view.PassportClearTextView;
import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.SnackBar;

import java.util.regex.Pattern;

/**
 * Acts as the submit service's ResultCallback, so a successful save arrives in onSaveSuccess on
 * this same instance.
 */
public class AddressEditActivity extends PassportActivity implements ResultCallback {
    /**
     * Static redirect table read by each PatchProxy.isSupport call in this class; when it reports
     * a match for a method key, that method's local body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set from the "copy" intent extra, false by default; when true and an address was passed in,
     * onCreate resets that address's id to -1.
     */
    private boolean isCopy;

    /**
     * Display height in pixels, taken in onCreate and copied into each DistrictPopup created by
     * showRegionPicker.
     */
    private int screenHeight;

    private Button districtButton;

    private PassportEditText nameEdit;

    private PassportEditText phoneEdit;

    /**
     * Address parsed from the JSON "address" extra, or null when the screen adds a new record; it
     * drives the title, prefilling, the popup's initial data and the default-changed flag in
     * onSaveSuccess.
     */
    private Address editingAddress;

    /**
     * Starts as the same object as editingAddress and is replaced only by a non-null
     * onRegionSelected choice; the province, city and district id getters read from it.
     */
    private Address selectedAddress;

    private PassportEditText addressEdit;

    private PassportEditText zipcodeEdit;

    private CheckBox defaultCheckBox;

    /**
     * The six initial* fields hold the trimmed form values captured at the end of onCreate, after
     * prefilling, and onBackPressed compares the live form against them.
     */
    private String initialName;

    private String initialPhone;

    private String initialDistrict;

    private String initialAddress;

    private String initialZipcode;

    private boolean initialDefaultChecked;

    /**
     * A fresh popup is assigned on each showRegionPicker call; onPause dismisses it and clears
     * this reference.
     */
    private DistrictPopup districtPopup;

    private TextView checkedText;

    /**
     * Built once in onCreate from the edit fields' parameter providers and the action providers,
     * then handed to submitService before any submit can happen.
     */
    private AddressRequest request;

    /**
     * Looked up under TYPE_ADD_ADDRESS for both adding and editing; its request, activity and
     * callback are all set in onCreate before the save button can be used.
     */
    private AddressService<AddressRequest, Address> submitService;

    /**
     * Created in onCreate and passed to every DistrictPopup, so it must exist before the district
     * button is clicked.
     */
    private AddressEditHelper helper;

    /**
     * Only the redirect check runs here; all field setup happens in onCreate.
     */
    public AddressEditActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d9bae2a3968fd8cd028c0b67d84ec75", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d9bae2a3968fd8cd028c0b67d84ec75", new Class[0], Void.TYPE);
        }
    }

    /**
     * Joins province, city and district names with single spaces, for example "A", "B", "C" gives
     * "A B C"; a null address gives the empty string.
     */
    private String formatAddress(Address address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, patchRedirect, false, "6cfdcc83f1567dbf297b21b0c0db8f17", 4611686018427387904L, new Class[]{Address.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{address}, this, patchRedirect, false, "6cfdcc83f1567dbf297b21b0c0db8f17", new Class[]{Address.class}, String.class);
        }
        StringBuilder builder = new StringBuilder();
        if (address != null) {
            builder.append(address.getProvinceName()).append(" ").append(address.getCityName()).append(" ").append(address.getDistrictName());
        }
        return builder.toString();
    }

    /**
     * Returns null while adding; for a copied address it returns -1, because onCreate overwrote
     * the id before any save.
     */
    public static Long getAddressId(AddressEditActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "a58eb1bd285ef327e9396c764176dbda", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "a58eb1bd285ef327e9396c764176dbda", new Class[0], Long.class);
        }
        if (activity.editingAddress == null) {
            return null;
        } else {
            return activity.editingAddress.getId();
        }
    }

    /**
     * Reads selectedAddress, so after a region pick this reflects the picker's choice rather than
     * the record passed in; null if no address was loaded or picked.
     */
    public static Long getCityId(AddressEditActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "c84c275b644dbfc05d807ec87f828e0f", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "c84c275b644dbfc05d807ec87f828e0f", new Class[0], Long.class);
        }
        if (activity.selectedAddress != null) {
            return activity.selectedAddress.getCity();
        } else {
            return null;
        }
    }

    /**
     * Same source and null rule as getCityId, for the district id.
     */
    public static Long getDistrictId(AddressEditActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "20bb25b3254b24ca2df8cb1ec5d51f79", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "20bb25b3254b24ca2df8cb1ec5d51f79", new Class[0], Long.class);
        }
        if (activity.selectedAddress != null) {
            return activity.selectedAddress.getDistrict();
        } else {
            return null;
        }
    }

    /**
     * Same source and null rule as getCityId, for the province id.
     */
    public static Long getProvinceId(AddressEditActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "ef892325c16d00600ee45e9cc0c76f00", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "ef892325c16d00600ee45e9cc0c76f00", new Class[0], Long.class);
        }
        if (activity.selectedAddress != null) {
            return activity.selectedAddress.getProvince();
        } else {
            return null;
        }
    }

    /**
     * The dialog and button index are not used; the isFinishing check keeps a second confirmation
     * from calling finish twice.
     */
    public static void onLeaveConfirmed(AddressEditActivity activity, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, activity, patchRedirect, false, "ae03f7c38ecf9fb5a8442f1b6823025d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, activity, patchRedirect, false, "ae03f7c38ecf9fb5a8442f1b6823025d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * A null choice is ignored, leaving both the button text and selectedAddress as they were;
     * otherwise the button shows the formatted names, which validateAndSubmit later checks for
     * emptiness.
     */
    public static void onRegionSelected(AddressEditActivity activity, Address selected) {
        if (PatchProxy.isSupport(new Object[]{selected}, activity, patchRedirect, false, "ac1018994dbe0293c2cdc29f447cfeaf", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selected}, activity, patchRedirect, false, "ac1018994dbe0293c2cdc29f447cfeaf", new Class[]{Address.class}, Void.TYPE);
        } else if (selected != null) {
            activity.districtButton.setText(activity.formatAddress(selected));
            activity.selectedAddress = selected;
        }
    }

    /**
     * Clears focus from all four text fields and hides the soft keyboard through the input_method
     * service before the popup opens.
     */
    public static void showRegionPicker(AddressEditActivity activity, View v) {
        if (PatchProxy.isSupport(new Object[]{v}, activity, patchRedirect, false, "82566a28a4d4e56ef4daf2ace6b1f71e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, activity, patchRedirect, false, "82566a28a4d4e56ef4daf2ace6b1f71e", new Class[]{View.class}, Void.TYPE);
            return;
        }
        activity.nameEdit.clearFocus();
        activity.phoneEdit.clearFocus();
        activity.addressEdit.clearFocus();
        activity.zipcodeEdit.clearFocus();
        InputMethodManager m = (InputMethodManager) activity.getSystemService("input_method");
        m.hideSoftInputFromWindow(activity.districtButton.getWindowToken(), 0);
        // The popup is seeded with the address loaded at start, not with selectedAddress.
        Address data = activity.editingAddress;
        // A separate redirect check covers popup construction; if it is taken, the method returns
        // without creating or showing a popup.
        if (PatchProxy.isSupport(new Object[]{data}, activity, patchRedirect, false, "5639a222e292397e9f45be598b30e1f7", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, activity, patchRedirect, false, "5639a222e292397e9f45be598b30e1f7", new Class[]{Address.class}, Void.TYPE);
            return;
        }
        // A new popup is built on every click and replaces any earlier reference.
        activity.districtPopup = new DistrictPopup(activity, activity.helper);
        activity.districtPopup.screenHeight = activity.screenHeight;
        DistrictPopup popup = activity.districtPopup;
        // wheels do not wrap around
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) 0)}, popup, DistrictPopup.patchRedirect, false, "542cfe56e9cab1a7c633f8f65887625e", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) 0)}, popup, DistrictPopup.patchRedirect, false, "542cfe56e9cab1a7c633f8f65887625e", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            popup.provinceWheel.setCyclic(false);
            popup.cityWheel.setCyclic(false);
            popup.districtWheel.setCyclic(false);
        }
        // The popup is anchored to the district button and sized with the current window height
        // from PassportUtils.
        activity.districtPopup.show(activity.districtButton, 80, 0, PassportUtils.getWindowHeight(activity), data);
        // The dismiss listener is attached after show, built from this activity.
        activity.districtPopup.dismissListener = PopupDismissListener.create(activity);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a message and
     * focusing the offending field where it has one. The rules are: a trimmed name of 2 to 15
     * characters, a non-empty phone accepted by PassportUtils.isPhoneNumber, non-empty district
     * text, an address of 5 to 60 characters that is not all digits, and a zip code of exactly 6
     * characters. For example, address "12345" passes the length rule but is rejected by the
     * digits pattern.
     */
    public static void validateAndSubmit(AddressEditActivity activity, View v) {
        // Starts true and is cleared only by a failed check; when the validation redirect at the
        // next check is taken, its returned boolean alone decides.
        boolean done = true;
        if (PatchProxy.isSupport(new Object[]{v}, activity, patchRedirect, false, "a5883f087d100d9a451444320704cff4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, activity, patchRedirect, false, "a5883f087d100d9a451444320704cff4", new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "8b772fc69c3c4fbc6679f02ed5ec7dbf", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            done = ((Boolean) PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "8b772fc69c3c4fbc6679f02ed5ec7dbf", new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            String name = activity.nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                activity.showToast(PassportResources.StringRes.passport_address_name_empty);
                activity.nameEdit.requestFocus();
                done = false;
            } else if (name.length() < 2 || name.length() > 15) {
                activity.showToast(PassportResources.StringRes.passport_address_name_length_invalid);
                activity.nameEdit.requestFocus();
                done = false;
            } else {
                String phone = activity.phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    activity.showToast(PassportResources.StringRes.passport_address_phone_number_empty);
                    activity.phoneEdit.requestFocus();
                    done = false;
                } else if (!PassportUtils.isPhoneNumber(phone)) {
                    activity.showToast(PassportResources.StringRes.passport_address_phone_number_error);
                    activity.phoneEdit.requestFocus();
                    done = false;
                } else {
                    // The region is validated from the button's visible text, not from
                    // selectedAddress.
                    String district = activity.districtButton.getText().toString().trim();
                    String address = activity.addressEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(district)) {
                        activity.showToast(PassportResources.StringRes.passport_address_edit_region);
                        done = false;
                    } else if (TextUtils.isEmpty(address)) {
                        activity.showToast(PassportResources.StringRes.passport_address_empty);
                        activity.addressEdit.requestFocus();
                        done = false;
                    } else if (address.length() < 5 || address.length() > 60) {
                        activity.showToast(PassportResources.StringRes.passport_address_length_invalid);
                        activity.addressEdit.requestFocus();
                        done = false;
                    } else if (PatchProxy.isSupport(new Object[]{address}, activity, patchRedirect, false, "0789b4e94f10f3af8a9d631c6c8fed72", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[]{address}, activity, patchRedirect, false, "0789b4e94f10f3af8a9d631c6c8fed72", new Class[]{String.class}, Boolean.TYPE)).booleanValue()
                            : Pattern.compile("[0-9]*").matcher(address).matches()) {
                        // the address must not consist of digits only
                        activity.showToast(PassportResources.StringRes.passport_address_not_numerci);
                        activity.addressEdit.requestFocus();
                        done = false;
                    } else {
                        String zipCode = activity.zipcodeEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(zipCode)) {
                            activity.showToast(PassportResources.StringRes.passport_zipcode_empty);
                            activity.zipcodeEdit.requestFocus();
                            done = false;
                        } else if (zipCode.length() != 6) {
                            activity.showToast(PassportResources.StringRes.passport_zipcode_length_invalid);
                            activity.zipcodeEdit.requestFocus();
                            done = false;
                        }
                    }
                }
            }
        }
        // Submits only when every check passed; the service already holds the request and
        // callback, so the outcome comes back through onSaveSuccess.
        if (done) {
            activity.submitService.submit();
        }
    }

    /**
     * Casts the service result to Address and marks whether its default flag differs from the
     * record that was loaded. When adding, editingAddress is null, so the flag is always false.
     * For example, a loaded address with isDefault false saved with isDefault true is marked
     * changed. Then it returns RESULT_OK (-1) with the address under "address" and finishes,
     * skipping all of this if the activity is already finishing.
     */
    @Override
    public final void onSaveSuccess(Object data) {
        Address address = (Address) data;
        if (PatchProxy.isSupport(new Object[]{address}, this, patchRedirect, false, "3dc043e63bf378e424d3ba4bdc3a5f8f", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, patchRedirect, false, "3dc043e63bf378e424d3ba4bdc3a5f8f", new Class[]{Address.class}, Void.TYPE);
        } else if (!isFinishing()) {
            Intent result = new Intent();
            result.putExtra("address", address);
            if (editingAddress != null && editingAddress.isDefault() != address.isDefault()) {
                address.setDefaultChanged(true);
            } else {
                address.setDefaultChanged(false);
            }
            setResult(-1, result);
            finish();
        }
    }

    /**
     * Despite its name, this shows a SnackBar built from the string resource.
     */
    private void showToast(int msgRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(msgRes)}, this, patchRedirect, false, "2f8ac8a05251887f8cc86c8d7b2751f1", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(msgRes)}, this, patchRedirect, false, "2f8ac8a05251887f8cc86c8d7b2751f1", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            new SnackBar(this, getText(msgRes), -1).show();
        }
    }

    /**
     * Compares each trimmed field, the district text and the checkbox with the snapshot from
     * onCreate. For example, a name changed from "Li" to "Li " still counts as unchanged after
     * trimming. On any difference it shows a confirmation dialog and consumes the back press;
     * otherwise it falls through to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1cc29ac5a7a58e3eef03d3f319eae7df", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1cc29ac5a7a58e3eef03d3f319eae7df", new Class[0], Void.TYPE);
        } else if (!isFinishing()) {
            boolean changed = false;
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a872520329573567025b186513c94af7", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                changed = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a872520329573567025b186513c94af7", new Class[0], Boolean.TYPE)).booleanValue();
            } else if (!TextUtils.equals(nameEdit.getParam().trim(), initialName) || !TextUtils.equals(phoneEdit.getParam().trim(), initialPhone) || !TextUtils.equals(districtButton.getText().toString().trim(), initialDistrict) || !TextUtils.equals(addressEdit.getParam().trim(), initialAddress) || !TextUtils.equals(zipcodeEdit.getParam().trim(), initialZipcode) || defaultCheckBox.isChecked() != initialDefaultChecked) {
                changed = true;
            }
            if (changed) {
                // If the dialog step is redirected, the method returns after the dispatch, so the
                // activity stays open and the default back handling does not run.
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "533268093b1457d053132e6aac0de8c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "533268093b1457d053132e6aac0de8c3", new Class[0], Void.TYPE);
                    return;
                }
                // The dialog is added to the support fragment manager under the tag "tips"; its
                // content comes from a provider built from this activity.
                TipDialog.Builder builder = TipDialog.Builder.create();
                builder.contentProvider = TipContentProvider.create(this);
                builder.confirmText = getString(PassportResources.StringRes.passport_confirm);
                builder.messageText = getString(PassportResources.StringRes.passport_address_edit_dialog_tip);
                builder.build().show(getSupportFragmentManager(), "tips");
                return;
            }
            // Reached only when nothing changed, so the activity closes without a prompt.
            super.onBackPressed();
        }
    }

    /**
     * The steps depend on their order. Views are bound first because the request wraps their
     * parameter providers; the request must exist before the service is given it. The intent is
     * parsed before the title and prefilling, which need editingAddress. The snapshot comes last
     * so that prefilled values do not count as user changes. Each step has its own redirect check,
     * and only the step that matches is replaced.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "d8aec01d2b579f7373845d9d380741fc", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "d8aec01d2b579f7373845d9d380741fc", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(PassportResources.LayoutRes.passport_activity_edit_address);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4a526dbee1f8b1f187d3ae943047dae1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4a526dbee1f8b1f187d3ae943047dae1", new Class[0], Void.TYPE);
        } else {
            nameEdit = (PassportEditText) findViewById(PassportResources.IdRes.edit_address_name);
            phoneEdit = (PassportEditText) findViewById(PassportResources.IdRes.edit_address_phone);
            districtButton = (Button) findViewById(PassportResources.IdRes.edit_address_district);
            addressEdit = (PassportEditText) findViewById(PassportResources.IdRes.edit_address_address);
            zipcodeEdit = (PassportEditText) findViewById(PassportResources.IdRes.edit_address_zipcode);
            defaultCheckBox = (CheckBox) findViewById(PassportResources.IdRes.checked_default);
            checkedText = (TextView) findViewById(PassportResources.IdRes.checked_text);
            ((PassportClearTextView) findViewById(PassportResources.IdRes.edit_address_address_clear)).setControlerView(addressEdit);
            ((PassportClearTextView) findViewById(PassportResources.IdRes.edit_address_name_clear)).setControlerView(nameEdit);
            ((PassportClearTextView) findViewById(PassportResources.IdRes.edit_address_phone_clear)).setControlerView(phoneEdit);
            ((PassportClearTextView) findViewById(PassportResources.IdRes.edit_address_zipcode_clear)).setControlerView(zipcodeEdit);
            // The helper is created here, before the district listener is installed, so
            // showRegionPicker can always pass it on.
            helper = AddressEditHelper.create(this);
            String saveText = getString(PassportResources.StringRes.passport_address_save);
            View.OnClickListener saveListener = SaveClickListener.create(this);
            // custom save button in the action bar
            if (PatchProxy.isSupport(new Object[]{saveText, saveListener}, this, patchRedirect, false, "1404655571d295ba5ba93c3d0bfa6fcd", 4611686018427387904L, new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{saveText, saveListener}, this, patchRedirect, false, "1404655571d295ba5ba93c3d0bfa6fcd", new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE);
            } else {
                // The inflated layout's button gets the save text and the save listener, which
                // leads to validateAndSubmit.
                View view = getLayoutInflater().inflate(PassportResources.LayoutRes.passport_actionbar_button, null);
                Button button = (Button) view.findViewById(PassportResources.IdRes.text);
                button.setText(saveText);
                button.setOnClickListener(saveListener);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowCustomEnabled(true);
                    // Gravity value 5 is Gravity.RIGHT, placing the save button at the right end
                    // of the action bar; with no action bar, no save button is added.
                    actionBar.setCustomView(view, new ActionBar.LayoutParams(5));
                }
            }
            districtButton.setOnClickListener(RegionClickListener.create(this));
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e0b4a6bb270a8a87972c359dceae6989", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e0b4a6bb270a8a87972c359dceae6989", new Class[0], Void.TYPE);
        } else {
            // Each field contributes a parameter action that supplies its value and an action
            // built from this activity; the default flag comes from a listener on the checkbox.
            request = new AddressRequest();
            request.nameParam = ClickActionHelper.toAction(nameEdit.getParamAction());
            request.phoneParam = ClickActionHelper.toAction(phoneEdit.getParamAction());
            request.zipcodeParam = ClickActionHelper.toAction(zipcodeEdit.getParamAction());
            request.addressParam = ClickActionHelper.toAction(addressEdit.getParamAction());
            request.defaultParam = ClickActionHelper.toAction(DefaultCheckListener.create(defaultCheckBox));
            request.nameAction = ClickActionHelper.toAction(NameActionProvider.create(this));
            request.phoneAction = ClickActionHelper.toAction(PhoneActionProvider.create(this));
            request.zipcodeAction = ClickActionHelper.toAction(ZipcodeActionProvider.create(this));
            request.addressAction = ClickActionHelper.toAction(AddressActionProvider.create(this));
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "26e576adfd53f84e5fcf023606646bc9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "26e576adfd53f84e5fcf023606646bc9", new Class[0], Void.TYPE);
        } else {
            // The same add-address service is used whether or not an address was passed in.
            submitService = ServiceLocator.getInstance().getService(ServiceType.TYPE_ADD_ADDRESS);
            submitService.setRequest(request);
            submitService.setActivity(this);
            submitService.setCallback(this);
        }
        // A missing or empty "address" extra leaves editingAddress null, and selectedAddress
        // follows it; isCopy defaults to false.
        if (getIntent() != null) {
            String json = getIntent().getStringExtra("address");
            if (!TextUtils.isEmpty(json)) {
                editingAddress = new Gson().fromJson(json, Address.class);
            }
            selectedAddress = editingAddress;
            isCopy = getIntent().getBooleanExtra("copy", false);
        }
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        int titleRes = PassportResources.StringRes.passport_add_address;
        // The edit title is used whenever an address was passed in, copies included.
        if (editingAddress != null) {
            titleRes = PassportResources.StringRes.passport_edit_address;
        }
        setTitle(titleRes);
        // a copied address is saved as a new one
        if (editingAddress != null && isCopy) {
            editingAddress.setId(-1L);
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bb98ecb5d8fdc6ed9fc99085b5f65042", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bb98ecb5d8fdc6ed9fc99085b5f65042", new Class[0], Void.TYPE);
        } else if (editingAddress != null) {
            // Prefilling runs only when editing or copying; a new address keeps the layout's empty
            // fields, so the snapshot records those values.
            nameEdit.setText(editingAddress.getName());
            phoneEdit.setText(editingAddress.getPhoneNumber());
            districtButton.setText(formatAddress(editingAddress));
            addressEdit.setText(editingAddress.getAddress());
            String zipCode = editingAddress.getZipCode();
            // A null or empty zip code becomes ""; codes shorter than six characters are
            // left-padded, for example "1234" becomes "001234", and longer ones are left
            // unchanged.
            if (PatchProxy.isSupport(new Object[]{zipCode, new Integer(6)}, null, PassportUtils.patchRedirect, true, "48deb4f4d673704af99f05ebe4551f19", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, String.class)) {
                zipCode = (String) PatchProxy.accessDispatch(new Object[]{zipCode, new Integer(6)}, null, PassportUtils.patchRedirect, true, "48deb4f4d673704af99f05ebe4551f19", new Class[]{String.class, Integer.TYPE}, String.class);
            } else if (TextUtils.isEmpty(zipCode)) {
                zipCode = "";
            } else {
                int length = zipCode.length();
                if (length != 6) {
                    // left-pad with zeros to six digits
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 6 - length; i++) {
                        builder.append("0");
                    }
                    zipCode = builder.append(zipCode).toString();
                }
            }
            zipcodeEdit.setText(zipCode);
            // A record that is already the default keeps its box checked and locked, and the label
            // text changes to say it is already set.
            defaultCheckBox.setChecked(editingAddress.isDefault());
            if (editingAddress.isDefault()) {
                defaultCheckBox.setEnabled(false);
                checkedText.setText(PassportResources.StringRes.passport_has_been_set_default_address);
            }
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c5d95a6bf9236a2057c64f1fbae93f55", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c5d95a6bf9236a2057c64f1fbae93f55", new Class[0], Void.TYPE);
        } else {
            // Uses getParam for the text fields and the button text for the district, the same
            // sources onBackPressed reads later.
            initialName = nameEdit.getParam().trim();
            initialPhone = phoneEdit.getParam().trim();
            initialDistrict = districtButton.getText().toString().trim();
            initialAddress = addressEdit.getParam().trim();
            initialZipcode = zipcodeEdit.getParam().trim();
            initialDefaultChecked = defaultCheckBox.isChecked();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the up arrow, which onOptionsItemSelected routes to onBackPressed.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(PassportResources.DrawableRes.passport_actionbar_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "70bdba376b7a8281ae89ef94b3ba7246", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "70bdba376b7a8281ae89ef94b3ba7246", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The up arrow shares the unsaved-change check with the hardware back key; other items go
        // to the default handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Dismisses any open district popup and drops the reference, so the next region click builds a
     * new one.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0eea99c2deff54b2d56fc306967925da", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0eea99c2deff54b2d56fc306967925da", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // A null popup means none was opened since the last pause, so there is nothing to dismiss.
        if (districtPopup != null) {
            districtPopup.dismiss();
            districtPopup = null;
        }
    }
}
