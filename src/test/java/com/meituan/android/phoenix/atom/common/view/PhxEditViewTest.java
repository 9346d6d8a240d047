/*
 * Checks PhxEditView's two-way binding with an ObservableField. Typing into etContent updates the
 * field and the character count; setting the field updates the EditText.
 */
package com.meituan.android.phoenix.atom.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhxEditViewTest {

    @Test
    public void bindsTextBothWaysAndCountsItAgainstTheLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhxEditView view = new PhxEditView(activity, null);
        ObservableField<String> text = new ObservableField<>("");
        view.setText(text);
        // With a limit of 30, the limit label reads /30, shown separately from the count.
        view.setTextLimit(30);

        view.binding.etContent.setText("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", text.get());
        // The count is the typed length: hello has 5 characters.
        assertEquals("5", view.binding.tvCount.getText().toString());
        assertEquals("/30", view.binding.tvLimit.getText().toString());

        // A value set on the field from code must flow back into the EditText once the looper has
        // run.
        text.set("hi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", view.binding.etContent.getText().toString());
    }
}
