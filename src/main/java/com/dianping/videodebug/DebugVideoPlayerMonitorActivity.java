/*
 * Shows a debug list of the video players currently held by PlayerRegistry and opens a detail
 * screen for the one the user taps. onCreate copies the registry's players into the players list,
 * which PlayerAdapter then uses as its backing data. Each row is drawn by a PlayerViewHolder that
 * is reused across scrolls and shows the player's toString text. Tapping a row whose player has a
 * non-empty pid starts DebugVideoStatisticDetailActivity with that pid under the "pid" extra.
 * Every method first asks PatchProxy whether a replacement is installed and, if so, forwards the
 * call and skips its own body.
 */
package com.dianping.videodebug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dianping.imagemanager.videoview.R;
import com.dianping.videodebug.clickfilter.PlayerInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DebugVideoPlayerMonitorActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Static hook passed to PatchProxy by every method here; while it holds no replacement for a
     * method, the local body runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the same entries the adapter shows, because ArrayAdapter keeps the list it is given
     * rather than a copy.
     */
    public List<PlayerInfo> players;
    public PlayerAdapter adapter;

    public DebugVideoPlayerMonitorActivity() {
        // The list is created only on the local path, so a dispatched constructor leaves players
        // unset.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a25ff2726e302a6eb38dfcfdcedb30fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a25ff2726e302a6eb38dfcfdcedb30fe");
        } else {
            players = new ArrayList<PlayerInfo>();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "35191d266ca330fb3adfe68f4b110041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "35191d266ca330fb3adfe68f4b110041");
            return;
        }
        super.onCreate(savedInstanceState);

        // The shared layout draws its own title bar with a back control, so the platform action
        // bar is hidden to avoid two headers.
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_debug_list);
        // The button row and right button of the shared list layout are not used on this screen.
        findViewById(R.id.lyt_buttons).setVisibility(View.GONE);
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("播放器实例监控");
        TextView back = (TextView) findViewById(R.id.back);
        // Players are loaded before the adapter is attached, so the first draw already has every
        // row and no notifyDataSetChanged call is needed.
        loadPlayers();
        ListView list = (ListView) findViewById(R.id.list_view);
        adapter = new PlayerAdapter(this, R.layout.debug_data_list_item, players);
        list.setAdapter(adapter);
        // Only the back control is wired to this listener, which is why onClick checks just that
        // id.
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "725180dfe6cf11c2cd1c49e2dda72b3f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "725180dfe6cf11c2cd1c49e2dda72b3f");
            return;
        }

        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Appends every player currently held by the registry. A null or empty map
     * leaves the list empty. Rows follow the map's iteration order. The list is never cleared
     * here, so a second call would add each player again.
     */
    private void loadPlayers() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "60e592b19caffeb1a9983436b12d3683", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "60e592b19caffeb1a9983436b12d3683");
            return;
        }

        Map<String, PlayerInfo> ps = PlayerRegistry.getInstance().getPlayers();
        if (null != ps && ps.size() > 0) {
            Collection<PlayerInfo> values = ps.values();
            for (PlayerInfo player : values) {
                players.add(player);
            }
        }
    }

    /**
     * Adapts PlayerInfo entries to rows built from itemLayout, pairing each inflated row with a
     * holder.
     */
    class PlayerAdapter extends ArrayAdapter<PlayerInfo> {
        public static ChangeQuickRedirect quickRedirect;
        public int itemLayout;

        public PlayerAdapter(Context context, int resource, List<PlayerInfo> players) {
            super(context, resource, players);
            if (PatchProxy.isSupport(new Object[]{DebugVideoPlayerMonitorActivity.this, context, Integer.valueOf(resource), players}, this, quickRedirect, false, "5497f068205ab29d4e4bf408accf1181", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{DebugVideoPlayerMonitorActivity.this, context, Integer.valueOf(resource), players}, this, quickRedirect, false, "5497f068205ab29d4e4bf408accf1181");
                return;
            }
            // Kept so getView can inflate the same row layout that was passed to super.
            itemLayout = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, quickRedirect, false, "ef671fc00a49bf122b3735b43b40b120", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, quickRedirect, false, "ef671fc00a49bf122b3735b43b40b120");
            }

            PlayerViewHolder holder;
            // A null convertView means no row is free to reuse, so one is inflated and its holder
            // stored as the tag; a recycled row brings its holder back through getTag.
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
                holder = new PlayerViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PlayerViewHolder) convertView.getTag();
            }
            // Binding runs on both paths, because a recycled row still shows the player it had
            // before.
            holder.bind(position);
            return convertView;
        }

        /**
         * Caches the row's text view and remembers which player the row shows, so a tap can open
         * that player's details.
         */
        class PlayerViewHolder implements View.OnClickListener {
            public static ChangeQuickRedirect quickRedirect;
            public TextView dataView;
            public PlayerInfo player;

            public PlayerViewHolder(View view) {
                if (PatchProxy.isSupport(new Object[]{PlayerAdapter.this, view}, this, quickRedirect, false, "43bae0f54d5e45d0c7dca988489611d7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{PlayerAdapter.this, view}, this, quickRedirect, false, "43bae0f54d5e45d0c7dca988489611d7");
                    return;
                }

                dataView = (TextView) view.findViewById(R.id.data);
                // Kept non-selectable, unlike the detail screen's rows, so the text view serves as
                // the tap target for the click listener set next.
                dataView.setTextIsSelectable(false);
                dataView.setOnClickListener(this);
            }

            public void bind(int position) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "cdde19e7b50f0a8a86fac9d62b80abe1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "cdde19e7b50f0a8a86fac9d62b80abe1");
                    return;
                }
                // The bound player is stored so onClick uses the entry the row shows now, not the
                // one it showed before recycling.
                this.player = getItem(position);
                dataView.setText(player.toString());
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "a244d76bdabbbbc898a91143c8ab24f2", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "a244d76bdabbbbc898a91143c8ab24f2");
                    return;
                }

                // Rows without a player or with a null or empty pid do nothing when tapped.
                if (null != player && !TextUtils.isEmpty(player.pid)) {
                    Intent intent = new Intent(DebugVideoPlayerMonitorActivity.this, DebugVideoStatisticDetailActivity.class);
                    // The key "pid" must match the one the detail activity reads in its onCreate.
                    intent.putExtra("pid", player.pid);
                    startActivity(intent);
                }
            }
        }
    }
}
