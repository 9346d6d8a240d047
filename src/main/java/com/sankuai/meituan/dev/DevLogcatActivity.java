/*
 * Shows the device log in a text view with level-based coloring, and lets the user narrow it by
 * keyword or severity. onCreate starts LoadLogcatTask, which dumps the log once on a background
 * thread, stores the raw lines in logLines and shows the latest 100 lines. Every later filter runs
 * a FilterLogcatTask over that stored list rather than reading the log again. Both tasks format
 * through buildColoredLog, which trims to the last 100 lines and drops lines below a minimum
 * level. startFilter keeps at most one filter task alive by cancelling the previous one.
 */
package com.sankuai.meituan.dev;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DevLogcatActivity extends AppCompatActivity
{

    public DevLogcatActivity()
    {
    }

    /**
     * Static entry point the search view's listener uses to run a keyword filter on this activity.
     */
    public static void applyQuery(DevLogcatActivity devlogcatactivity, String s)
    {
        devlogcatactivity.filterByKeyword(s);
    }

    /**
     * Returns null for a null or empty list, and skips empty lines and any line whose parsed level
     * is below i. Because unparseable lines get -1, even i = 0 drops them. Each kept line gets a
     * newline and one color span that covers both the line and its newline.
     */
    public static SpannableStringBuilder buildColoredLog(List<String> list, int i)
    {
        Object aobj[] = {
            list, Integer.valueOf(i)
        };
        if(PatchProxy.isSupport(aobj, null, changeQuickRedirect, 11488700))
        {
            return (SpannableStringBuilder)PatchProxy.accessDispatch(aobj, null, changeQuickRedirect, 11488700);
        }
        if(list == null || list.size() <= 0)
        {
            return null;
        }
        // at most the last 100 lines
        int j = list.size() - 100;
        // Example: 250 lines give j = 150 and subList(150, 250), which is 100 lines. With 100
        // lines or fewer, j clamps to 0.
        if(j < 0)
        {
            j = 0;
        }
        list = list.subList(j, list.size());
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
        for(String s : list)
        {
            if(!TextUtils.isEmpty(s))
            {
                SpannableString spannablestring = new SpannableString(s);
                // Example: with i = 6, "E/Tag( 12): x" gives 6 and is kept, while a W line gives 5
                // and is skipped.
                int k = parseLevel(s);
                if(k < i)
                {
                    continue;
                }
                ForegroundColorSpan foregroundcolorspan;
                // Only E lines (level 6) get the opaque red; F lines parse to 100 and get the same
                // gray as the rest.
                if(k == 6)
                {
                    foregroundcolorspan = new ForegroundColorSpan(0xffff0000);
                } else
                {
                    foregroundcolorspan = new ForegroundColorSpan(0xff888888);
                }
                // j is reused here as the start offset of the line about to be appended, so the
                // span starts exactly at this line.
                j = spannablestringbuilder.length();
                spannablestringbuilder.append(spannablestring).append("\n");
                spannablestringbuilder.setSpan(foregroundcolorspan, j, spannablestringbuilder.length(), 33);
            }
        }

        return spannablestringbuilder;
    }

    /**
     * Unfiltered rendering: threshold 0 keeps every line with a recognized level.
     */
    public static SpannableStringBuilder buildLogText(List<String> list)
    {
        Object aobj[] = {
            list
        };
        if(PatchProxy.isSupport(aobj, null, changeQuickRedirect, 1959318))
        {
            return (SpannableStringBuilder)PatchProxy.accessDispatch(aobj, null, changeQuickRedirect, 1959318);
        } else
        {
            return buildColoredLog(list, 0);
        }
    }

    public final void filterByKeyword(String s)
    {
        Object aobj[] = {
            s
        };
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 13931689))
        {
            PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 13931689);
            return;
        } else
        {
            startFilter(0, s);
            return;
        }
    }

    /**
     * Maps logcat's single-letter priority to the android.util.Log values for V through E (2 to
     * 6). F maps to 100 so it passes every threshold, and any other letter gives -1.
     */
    public static int levelFromChar(char c)
    {
        Object aobj[] = {
            Character.valueOf(c)
        };
        if(PatchProxy.isSupport(aobj, null, changeQuickRedirect, 13814867))
        {
            return ((Integer)PatchProxy.accessDispatch(aobj, null, changeQuickRedirect, 13814867)).intValue();
        }
        switch(c)
        {
        case 'I':
            return 4;

        case 'V':
            return 2;

        case 'W':
            return 5;

        case 'D':
            return 3;

        case 'E':
            return 6;

        case 'F':
            return 100;

        default:
            return -1;
        }
    }

    /**
     * Returns -1 for null or empty text or when no level marker is found; otherwise returns the
     * level of the first match.
     */
    public static int parseLevel(String s)
    {
        Object aobj[] = {
            s
        };
        if(PatchProxy.isSupport(aobj, null, changeQuickRedirect, 14197275))
        {
            return ((Integer)PatchProxy.accessDispatch(aobj, null, changeQuickRedirect, 14197275)).intValue();
        }
        if(TextUtils.isEmpty(s))
        {
            return -1;
        }
        // lines of the "time" format start with a 19-character timestamp
        int start = !Character.isDigit(s.charAt(0)) || s.length() < 19 ? 0 : 19;
        // The pattern captures the level letter before the slash, then the tag up to '(', then the
        // process id with an optional "*number" part, and requires "): " after it. Example: "01-02
        // 03:04:05.678 E/AndroidRuntime( 1234): boom" is searched from index 19, group 1 is "E",
        // and the result is 6.
        Matcher matcher = logLinePattern.matcher(s);
        if(matcher.find(start))
        {
            return levelFromChar(matcher.group(1).charAt(0));
        }
        return -1;
    }

    /**
     * i is the minimum level and s the keyword; a null or empty s means no keyword filter.
     */
    public final void startFilter(int i, String s)
    {
        Object aobj[] = {
            Integer.valueOf(i), s
        };
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 6809904))
        {
            PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 6809904);
            return;
        }
        // A cancelled AsyncTask does not get onPostExecute, so cancelling here stops an older,
        // slower filter from overwriting the newer result.
        if(loadTask != null)
        {
            loadTask.cancel(true);
        }
        loadTask = new FilterLogcatTask(i, s);
        loadTask.execute(new Void[0]);
        // Hidden again in FilterLogcatTask.onPostExecute.
        progressBar.setVisibility(0);
    }

    public void onCreate(Bundle bundle)
    {
        Object aobj[] = {
            bundle
        };
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 11568562))
        {
            PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 11568562);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.dev_activity_debug_logcat);
        logView = (TextView)findViewById(R.id.text_log);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        progressBar.setVisibility(0);
        (new LoadLogcatTask(this)).execute(new Void[0]);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        Object aobj[] = {
            menu
        };
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 6612568))
        {
            return ((Boolean)PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 6612568)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.devmode_logcat, menu);
        android.support.v7.widget.SearchView searchview = new android.support.v7.widget.SearchView(this);
        EditText edittext = (EditText)searchview.findViewById(R.id.search_src_text);
        if(edittext != null)
        {
            // The edit field may be absent, hence the null check; -1 as an ARGB int is opaque
            // white.
            edittext.setTextColor(-1);
        }
        menu.findItem(R.id.search_bar).setActionView(searchview);
        searchview.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {

            // Only submitted queries filter; text changes while typing do nothing. Returning false
            // lets the SearchView also run its default submit handling.
            public boolean onQueryTextSubmit(String s)
            {
                applyQuery(DevLogcatActivity.this, s);
                return false;
            }

            public boolean onQueryTextChange(String s)
            {
                return false;
            }
        });
        return true;
    }

    public void onDestroy()
    {
        Object aobj[] = new Object[0];
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 11618336))
        {
            PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 11618336);
            return;
        }
        super.onDestroy();
        // Cancelling stops a pending filter result from reaching the views of a destroyed
        // activity, and nulling drops the task reference.
        if(loadTask != null)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        Object aobj[] = {
            menuitem
        };
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 6082315))
        {
            return ((Boolean)PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 6082315)).booleanValue();
        }
        int i = menuitem.getItemId();
        // "all" shows every recognized line, "error" keeps levels 6 and up (E and F), and
        // "runtime" filters by a keyword at level 0. Each option starts from the full logLines, so
        // filters do not stack.
        if(i == R.id.all)
        {
            startFilter(0, null);
        } else
        {
            if(i == R.id.search_error)
            {
                startFilter(6, null);
                return super.onOptionsItemSelected(menuitem);
            }
            if(i == R.id.search_runtime)
            {
                filterByKeyword("AndroidRuntime");
            }
        }
        return super.onOptionsItemSelected(menuitem);
    }

    public static final Pattern logLinePattern;
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView logView;
    public ProgressBar progressBar;
    /**
     * Written by LoadLogcatTask's background thread and read by FilterLogcatTask's background
     * thread; volatile makes the stored list visible across those threads. It stays null until
     * loading finishes.
     */
    public volatile List<String> logLines;
    /**
     * Holds only the most recent filter task, kept for cancellation.
     */
    public FilterLogcatTask loadTask;

    static 
    {
        logLinePattern = Pattern.compile("(\\w)/([^(]+)\\(\\s*(\\d+)(?:\\*\\s*\\d+)?\\): ");
    }

    /**
     * Static and holding only a weak reference, so a long log dump does not keep a finished
     * activity from being collected; each use checks the reference again.
     */
    public static class LoadLogcatTask extends AsyncTask<Void, Void, SpannableStringBuilder>
    {

        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<DevLogcatActivity> activityRef;

        public LoadLogcatTask(DevLogcatActivity devlogcatactivity)
        {
            Object aobj[] = {
                devlogcatactivity
            };
            if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 4895317))
            {
                PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 4895317);
                return;
            }
            activityRef = new WeakReference<>(devlogcatactivity);
        }

        public SpannableStringBuilder doInBackground(Void... avoid)
        {
            Object aobj[] = {
                avoid
            };
            if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 2846313))
            {
                return (SpannableStringBuilder)PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 2846313);
            }
            List<String> lines = new ArrayList<>();
            // -d makes logcat dump the current buffer and exit, so readLine eventually returns
            // null and the loop ends. -v time gives the timestamped lines that parseLevel expects.
            String command[] = {
                "logcat", "-v", "time", "-d"
            };
            BufferedReader reader = null;
            Process process = null;
            try
            {
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
                String line;
                while((line = reader.readLine()) != null)
                {
                    lines.add(line);
                }
            }
            catch(IOException ioexception)
            {
                // On an I/O error, the lines read so far are kept and still shown.
                ioexception.printStackTrace();
            }
            finally
            {
                if(reader != null)
                {
                    try
                    {
                        reader.close();
                    }
                    catch(IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                }
                // Destroying the process after closing the reader ends logcat if it is still
                // running.
                if(process != null)
                {
                    process.destroy();
                }
            }
            // The full list is stored for later filters, while only the last 100 lines are
            // returned for display.
            if(activityRef != null && activityRef.get() != null)
            {
                activityRef.get().logLines = lines;
            }
            return buildLogText(lines);
        }

        public void onPostExecute(SpannableStringBuilder spannablestringbuilder)
        {
            Object aobj[] = {
                spannablestringbuilder
            };
            if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 13822593))
            {
                PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 13822593);
                return;
            }
            super.onPostExecute(spannablestringbuilder);
            if(activityRef != null && activityRef.get() != null)
            {
                activityRef.get().progressBar.setVisibility(8);
                activityRef.get().logView.setText(spannablestringbuilder);
            }
        }
    }

    /**
     * An inner class, so it reads logLines and updates progressBar and logView of the enclosing
     * activity directly.
     */
    public class FilterLogcatTask extends AsyncTask<Void, Void, SpannableStringBuilder>
    {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int minLevel;
        public String keyword;

        public FilterLogcatTask(int i, String s)
        {
            Object aobj[] = {
                DevLogcatActivity.this, Integer.valueOf(i), s
            };
            if(PatchProxy.isSupport(aobj, this, FilterLogcatTask.changeQuickRedirect, 4941430))
            {
                PatchProxy.accessDispatch(aobj, this, FilterLogcatTask.changeQuickRedirect, 4941430);
                return;
            }
            minLevel = i;
            keyword = s;
        }

        public SpannableStringBuilder doInBackground(Void... avoid)
        {
            Object aobj[] = {
                avoid
            };
            if(PatchProxy.isSupport(aobj, this, FilterLogcatTask.changeQuickRedirect, 11003322))
            {
                return (SpannableStringBuilder)PatchProxy.accessDispatch(aobj, this, FilterLogcatTask.changeQuickRedirect, 11003322);
            }
            // If loading has not finished yet or found nothing, the result is null and
            // onPostExecute clears the text view.
            if(CollectionUtils.isEmpty(logLines))
            {
                return null;
            }
            List<String> lines = logLines;
            if(!TextUtils.isEmpty(keyword))
            {
                lines = new ArrayList<>();
                for(String s : logLines)
                {
                    // Example: keyword "runtime" matches "E/AndroidRuntime( 1234): boom" because
                    // both sides are lowercased before the contains check.
                    if(!TextUtils.isEmpty(s) && s.toLowerCase().contains(keyword.toLowerCase()))
                    {
                        lines.add(s);
                    }
                }
            }
            return buildColoredLog(lines, minLevel);
        }

        public void onPostExecute(SpannableStringBuilder spannablestringbuilder)
        {
            Object aobj[] = {
                spannablestringbuilder
            };
            if(PatchProxy.isSupport(aobj, this, FilterLogcatTask.changeQuickRedirect, 150633))
            {
                PatchProxy.accessDispatch(aobj, this, FilterLogcatTask.changeQuickRedirect, 150633);
                return;
            }
            super.onPostExecute(spannablestringbuilder);
            progressBar.setVisibility(8);
            logView.setText(spannablestringbuilder);
        }
    }
}
