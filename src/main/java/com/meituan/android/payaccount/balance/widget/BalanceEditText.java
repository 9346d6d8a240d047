/*
 * Text field that picks between the system soft keyboard and a CustomKeyboard when it gains focus
 * or is tapped, and passes text edits to a caller-supplied TextChangeListener. Every constructor
 * sets position to -1 and then runs init. init replaces the cursor drawable by reflection and
 * registers this view as its own touch, focus and editor-action listener, plus a
 * BalanceEditTextWatcher. The watcher relays TextWatcher callbacks to textListener, so
 * setEditTextListener has to be called before the first edit reaches it. Each method first asks
 * PatchProxy whether a replacement is registered on changeQuickRedirect; if so, it hands the call
 * to accessDispatch and skips its own body.
 */
package com.meituan.android.payaccount.balance.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.payaccount.R;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.utils.SoftKeyboardUtils;
import com.meituan.android.paybase.widgets.keyboard.CustomKeyboard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class BalanceEditText extends AppCompatEditText implements View.OnFocusChangeListener, View.OnTouchListener
{
    /**
     * Shared by all instances and passed to every PatchProxy check in this class, including the
     * static methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read directly by BalanceEditTextWatcher in the same package, which calls it with no null
     * check, so it must be set before editing starts.
     */
    protected TextChangeListener textListener;
    /**
     * Used only when position is not -1; each use in this class checks it for null first.
     */
    CustomKeyboard keyboard;
    // -1 means the system soft keyboard is used instead of the custom keyboard
    int position;

    public BalanceEditText(final Context context)
    {
        super(context);
        if(PatchProxy.isSupport(new Object[] {
            context
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            Context.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                context
            }, this, changeQuickRedirect, false, "", new Class[] {
                Context.class
            }, Void.TYPE);
        } else
        {
            // Defaults to the system keyboard before init registers the listeners that read
            // position.
            position = -1;
            init();
        }
    }

    public BalanceEditText(final Context context, final AttributeSet attributeset)
    {
        super(context, attributeset);
        if(PatchProxy.isSupport(new Object[] {
            context, attributeset
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            Context.class, AttributeSet.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                context, attributeset
            }, this, changeQuickRedirect, false, "", new Class[] {
                Context.class, AttributeSet.class
            }, Void.TYPE);
        } else
        {
            position = -1;
            init();
        }
    }

    public BalanceEditText(final Context context, final AttributeSet attributeset, final int i)
    {
        super(context, attributeset, i);
        if(PatchProxy.isSupport(new Object[] {
            context, attributeset, new Integer(i)
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            Context.class, AttributeSet.class, Integer.TYPE
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                context, attributeset, new Integer(i)
            }, this, changeQuickRedirect, false, "", new Class[] {
                Context.class, AttributeSet.class, Integer.TYPE
            }, Void.TYPE);
        } else
        {
            position = -1;
            init();
        }
    }

    /**
     * The cursor drawable is replaced before any listener is attached. A reflection failure is
     * only logged, so it never stops the listeners from being registered.
     */
    private void init()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else
        {
            try
            {
                // Replace the cursor drawable through reflection on TextView's private field
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                // The field is private in TextView, so access has to be opened before set can
                // write the drawable resource id into it.
                field.setAccessible(true);
                field.set(this, R.drawable.payaccount_balance_edittext_cursor);
            }
            catch (NoSuchFieldException nosuchfieldexception)
            {
                // A missing field leaves the default cursor in place; the scene name and exception
                // message are logged and init carries on.
                AnalyseUtils.logEvent("", (new AnalyseUtils.MapBuilder()).put("scene", "BalanceEditText_init").put("message", nosuchfieldexception.getMessage()).map);
            }
            catch (IllegalAccessException illegalaccessexception)
            {
                AnalyseUtils.logEvent("", (new AnalyseUtils.MapBuilder()).put("scene", "BalanceEditText_init").put("message", illegalaccessexception.getMessage()).map);
            }
            // onTouch returns false, so the view's normal touch handling (focus, cursor placement)
            // still runs after it.
            setOnTouchListener(this);
            // This nested patch check guards only the watcher registration, so a patch can replace
            // that step while the other listeners are still attached.
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            } else
            {
                // The watcher keeps this view and relays every edit to its textListener.
                addTextChangedListener(new BalanceEditTextWatcher(this));
            }
            setOnFocusChangeListener(this);
            // Goes to the static onEditorAction, whose true result marks each IME action as
            // handled, so TextView's default action handling does not run.
            setOnEditorActionListener((textview, i, keyevent) -> onEditorAction(this, textview, i, keyevent));
        }
    }

    /**
     * Takes the view as a parameter; the patch check uses that instance as its target.
     */
    public static void showKeyboard(BalanceEditText balanceedittext)
    {
        if(PatchProxy.isSupport(new Object[0], balanceedittext, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], balanceedittext, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else
        {
            SoftKeyboardUtils.showSoftKeyboard(balanceedittext);
        }
    }

    // Consumes every editor action
    public static boolean onEditorAction(BalanceEditText balanceedittext, TextView textview, int i, KeyEvent keyevent)
    {
        if(PatchProxy.isSupport(new Object[] {
            textview, new Integer(i), keyevent
        }, balanceedittext, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            TextView.class, Integer.TYPE, KeyEvent.class
        }, Boolean.TYPE))
        {
            return ((Boolean)PatchProxy.accessDispatch(new Object[] {
                textview, new Integer(i), keyevent
            }, balanceedittext, changeQuickRedirect, false, "", new Class[] {
                TextView.class, Integer.TYPE, KeyEvent.class
            }, Boolean.TYPE)).booleanValue();
        } else
        {
            return true;
        }
    }

    /**
     * Only gaining focus does anything; losing focus leaves both keyboards as they are. With
     * position -1, an open CustomKeyboard is hidden along with the cursor, and the system keyboard
     * is requested in a posted Handler message that runs after this callback returns. Otherwise,
     * when keyboard is set, the custom keyboard is shown at position with the cursor visible.
     */
    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if(PatchProxy.isSupport(new Object[] {
            view, new Byte(flag ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            View.class, Boolean.TYPE
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                view, new Byte(flag ? (byte) 1 : (byte) 0)
            }, this, changeQuickRedirect, false, "", new Class[] {
                View.class, Boolean.TYPE
            }, Void.TYPE);
        } else
        if(flag)
        {
            if(position == -1)
            {
                if(keyboard != null && keyboard.isShowing)
                {
                    keyboard.hide();
                    setCursorVisible(false);
                }
                (new Handler()).post(() -> showKeyboard(this));
            } else
            if(keyboard != null)
            {
                // view is this field, which registered itself in init, so the cast to EditText
                // holds.
                keyboard.show((EditText)view, position);
                setCursorVisible(true);
                return;
            }
            return;
        }
    }

    /**
     * Acts only on ACTION_UP (value 1). If a custom keyboard is configured, it is shown unless it
     * is already open; otherwise the system keyboard is requested, but only if the view already
     * has focus. In either case the cursor is made visible. Returns false unless a patch decides
     * otherwise, so the event still reaches the view's own handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        boolean flag = false;
        if(PatchProxy.isSupport(new Object[] {
            view, motionevent
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            View.class, MotionEvent.class
        }, Boolean.TYPE))
        {
            flag = ((Boolean)PatchProxy.accessDispatch(new Object[] {
                view, motionevent
            }, this, changeQuickRedirect, false, "", new Class[] {
                View.class, MotionEvent.class
            }, Boolean.TYPE)).booleanValue();
        } else
        if(PatchProxy.isSupport(new Object[] {
            view, motionevent
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            View.class, MotionEvent.class
        }, Boolean.TYPE))
        {
            flag = ((Boolean)PatchProxy.accessDispatch(new Object[] {
                view, motionevent
            }, this, changeQuickRedirect, false, "", new Class[] {
                View.class, MotionEvent.class
            }, Boolean.TYPE)).booleanValue();
        } else
        if(motionevent.getAction() == 1)
        {
            // Example: with position 0 and a keyboard set, the first tap opens the custom
            // keyboard, and later taps do nothing more while it stays open.
            if(position != -1 && keyboard != null)
            {
                if(!keyboard.isShowing)
                {
                    keyboard.show((EditText)view, position);
                }
            } else
            if(isFocused())
            {
                // On a tap that gives the view focus, nothing is requested here. The focus gain
                // that follows runs onFocusChange, which posts the request, so the keyboard is
                // asked for once.
                SoftKeyboardUtils.showSoftKeyboard(this);
            }
            // Restores the cursor that onFocusChange hides when it closes an open CustomKeyboard.
            setCursorVisible(true);
        }
        return flag;
    }

    /**
     * Replaces any earlier listener; just one receives callbacks at a time.
     */
    public void setEditTextListener(TextChangeListener textchangelistener)
    {
        textListener = textchangelistener;
    }


    /**
     * Narrower form of TextWatcher. beforeTextChanged gets only the text. onTextChanged gets the
     * text, the start index and the count of inserted characters, but not the count of replaced
     * ones.
     */
    public interface TextChangeListener
    {

        void afterTextChanged(Editable editable);

        void beforeTextChanged(CharSequence charsequence);

        /**
         * Example: typing 5 after 12.3 arrives as (12.35, 4, 1).
         */
        void onTextChanged(CharSequence charsequence, int i, int j);
    }

}
