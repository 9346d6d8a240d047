/*
 * Adapter that a BalanceEditText registers on itself, turning each TextWatcher callback into the
 * matching TextChangeListener call on that field's textListener. It keeps no state besides the
 * field it was built for. Each callback reads textListener at the moment of the edit, so a
 * listener set after construction still receives later changes.
 */
package com.meituan.android.payaccount.balance.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BalanceEditTextWatcher
    implements TextWatcher
{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; its textListener is read again on every callback.
     */
    public final BalanceEditText editText;

    public BalanceEditTextWatcher(BalanceEditText balanceedittext)
    {
        editText = balanceedittext;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        if(PatchProxy.isSupport(new Object[] {
            editable
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            Editable.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                editable
            }, this, changeQuickRedirect, false, "", new Class[] {
                Editable.class
            }, Void.TYPE);
        } else
        {
            // The Editable itself is passed on, so any change the listener makes to it edits the
            // field and fires these callbacks again.
            editText.textListener.afterTextChanged(editable);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(PatchProxy.isSupport(new Object[] {
            charsequence, new Integer(i), new Integer(j), new Integer(k)
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                charsequence, new Integer(i), new Integer(j), new Integer(k)
            }, this, changeQuickRedirect, false, "", new Class[] {
                CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE
            }, Void.TYPE);
        } else
        {
            // Drops start, count and after; the listener sees only the text as it was before the
            // change.
            editText.textListener.beforeTextChanged(charsequence);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(PatchProxy.isSupport(new Object[] {
            charsequence, new Integer(i), new Integer(j), new Integer(k)
        }, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {
            CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                charsequence, new Integer(i), new Integer(j), new Integer(k)
            }, this, changeQuickRedirect, false, "", new Class[] {
                CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE
            }, Void.TYPE);
        } else
        {
            // Forwards start and count and drops before. For example, replacing two selected
            // characters at index 3 with one typed character gives i = 3, j = 2, k = 1, and the
            // listener receives (text, 3, 1).
            editText.textListener.onTextChanged(charsequence, i, k);
        }
    }
}
