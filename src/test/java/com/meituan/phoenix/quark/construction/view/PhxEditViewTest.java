/*
 * Checks that the edit view keeps its text field, a bound ObservableField and a count label in
 * agreement in both directions. Typing into the field updates the ObservableField and the counter
 * once the main looper runs. Setting the ObservableField writes the text back into the field and
 * the counter.
 */
package com.meituan.phoenix.quark.construction.view;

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
    public void inflatesItsBindingAndKeepsTextAndCounterInStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhxEditView view = new PhxEditView(activity, null);
        ObservableField<String> text = new ObservableField<>("");
        view.setText(text);
        // With a limit of 20, the counter reads as the text length over 20.
        view.setTextLimit(20);

        view.binding.editText.setText("hello");
        // Idles the main looper, so that any updates posted to it run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", text.get());
        // "hello" has 5 characters, so the counter reads 5/20.
        assertEquals("5/20", view.binding.countView.getText().toString());

        text.set("hi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", view.binding.editText.getText().toString());
        assertEquals("2/20", view.binding.countView.getText().toString());
    }
}
