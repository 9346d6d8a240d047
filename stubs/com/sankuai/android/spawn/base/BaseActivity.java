// Stand-in for the spawn SDK's base screen: an AppCompat activity whose setActionText puts one
// text action in the action bar.
package com.sankuai.android.spawn.base;

import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class BaseActivity extends AppCompatActivity {
    private String actionText;
    private View.OnClickListener actionListener;

    public void setActionText(String text, View.OnClickListener listener) {
        actionText = text;
        actionListener = listener;
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (actionText != null) {
            menu.add(actionText).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (actionText != null && actionText.equals(String.valueOf(item.getTitle()))) {
            actionListener.onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
