/*
 * Builds edit-page configs by hand and registers them under a category name, then opens the edit
 * activity on an intent that names that category. The first test checks the form's items, the
 * saved value, contact filling, the delete area and its dialog, and that an unknown category
 * finishes the page. openPassengerForm sets up a master item whose slave exists only under one
 * condition. Two tests use it, one for the slave's visibility and one for a result the page must
 * ignore.
 */
package com.meituan.android.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.contacts.config.AbstractCommonInfoConfig;
import com.meituan.android.contacts.config.CommonInfoConfigFactory;
import com.meituan.android.contacts.config.EditPageConfig;
import com.meituan.android.contacts.model.bean.CommonInfoItemConfigBean;
import com.meituan.android.contacts.model.bean.CommonInfoItemViewDataBean;
import com.meituan.android.contacts.model.bean.PlaneContactData;
import com.meituan.android.contacts.view.CommonInfoItemView;
import com.sankuai.meituan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;

/** The common-info edit screen builds its form from its category's config and fills it from a contact. */
@RunWith(RobolectricTestRunner.class)
public class CommonInfoEditActivityTest {
    /**
     * Makes an item config with only its key and title; callers add slaves or existence conditions
     * where a test needs them.
     */
    private static CommonInfoItemConfigBean item(String key, String title) {
        CommonInfoItemConfigBean bean = new CommonInfoItemConfigBean();
        bean.key = key;
        bean.title = title;
        return bean;
    }

    @Test
    public void buildsTheFormOfItsCategoryAndFillsAContact() {
        AbstractCommonInfoConfig config = new AbstractCommonInfoConfig();
        config.editPageConfig = new EditPageConfig();
        // LinkedHashMap keeps insertion order, which the test relies on when it expects the name
        // item as the form's first child.
        config.editPageConfig.commonInfoItemConfigBeanMap = new LinkedHashMap<>();
        config.editPageConfig.commonInfoItemConfigBeanMap.put("name", item("name", "Name"));
        config.editPageConfig.commonInfoItemConfigBeanMap.put("phone", item("phone", "Phone"));
        // A saved value keyed to the name item, which the form is expected to show when the page
        // opens.
        CommonInfoItemViewDataBean saved = new CommonInfoItemViewDataBean();
        saved.key = "name";
        saved.content = "Li Lei";
        config.editPageConfig.commonInfoItemViewDataBeanMap = new LinkedHashMap<>();
        config.editPageConfig.commonInfoItemViewDataBeanMap.put("name", saved);
        // Registered before the activity is built, because the page finds its config through the
        // category extra.
        CommonInfoConfigFactory.register("traveller", config);

        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), CommonInfoEditActivity.class.getName())
                .putExtra("operType", 0).putExtra("category", "traveller");
        CommonInfoEditActivity<?> page = Robolectric.buildActivity(CommonInfoEditActivity.class, intent).setup().get();
        assertEquals("编辑", page.getSupportActionBar().getTitle().toString());
        LinearLayout form = page.findViewById(R.id.ll_common_info_content);
        // One child per configured item, so two entries give two children.
        assertEquals(2, form.getChildCount());
        assertEquals("Li Lei", ((CommonInfoItemView) form.getChildAt(0)).getText());

        PlaneContactData contact = new PlaneContactData();
        contact.setName("Han Meimei");
        contact.setPhoneNum("13800000000");
        // Filling from the contact sets both the name and the phone items, replacing the saved
        // name.
        page.fillContact(contact);
        assertEquals("Han Meimei", page.findItemView("name").getText());
        assertEquals("13800000000", page.findItemView("phone").getText());
        // collectItems is expected to return one entry for each of the two configured items.
        assertEquals(2, page.collectItems().size());

        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_delete_area).getVisibility());
        // Clicking delete must show an alert dialog rather than act at once.
        page.findViewById(R.id.tv_contact_delete).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Copies the working intent but names a category with no registered config; create alone
        // must be enough for the page to finish itself.
        Intent unknown = new Intent(intent).putExtra("category", "nobody");
        assertTrue(Robolectric.buildActivity(CommonInfoEditActivity.class, unknown).create().get().isFinishing());
    }

    /**
     * idType lists passportNo as its slave, and passportNo exists only under the passport
     * condition, so the slave starts hidden until idType's text meets that condition.
     */
    private static CommonInfoEditActivity<?> openPassengerForm() {
        AbstractCommonInfoConfig config = new AbstractCommonInfoConfig();
        config.editPageConfig = new EditPageConfig();
        config.editPageConfig.commonInfoItemConfigBeanMap = new LinkedHashMap<>();
        CommonInfoItemConfigBean idType = item("idType", "ID type");
        idType.slaves = new String[]{"passportNo"};
        CommonInfoItemConfigBean passportNo = item("passportNo", "Passport number");
        passportNo.existConditions = new String[]{"passport"};
        config.editPageConfig.commonInfoItemConfigBeanMap.put("idType", idType);
        config.editPageConfig.commonInfoItemConfigBeanMap.put("passportNo", passportNo);
        CommonInfoConfigFactory.register("passenger", config);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), CommonInfoEditActivity.class.getName())
                .putExtra("operType", 0).putExtra("category", "passenger");
        return Robolectric.buildActivity(CommonInfoEditActivity.class, intent).setup().get();
    }

    @Test
    public void typingInAMasterItemShowsTheItemsItRules() {
        CommonInfoEditActivity<?> page = openPassengerForm();
        assertEquals(View.GONE, page.findItemView("passportNo").getVisibility());
        // The typed Passport differs in case from the condition passport, yet the slave becomes
        // visible.
        page.findItemView("idType").setText("Passport");
        assertEquals(View.VISIBLE, page.findItemView("passportNo").getVisibility());
    }

    @Test
    public void aResultThatIsNotThePickedContactIsPassedOver() {
        CommonInfoEditActivity<?> page = openPassengerForm();
        // Request code 7 with a canceled result and no data: the page must pass it over and leave
        // the slave hidden.
        page.onActivityResult(7, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, page.findItemView("passportNo").getVisibility());
    }
}
