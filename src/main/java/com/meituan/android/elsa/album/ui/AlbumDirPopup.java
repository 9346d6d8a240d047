/*
 * Shows a list of album folders in a drop-down PopupWindow under an anchor view and reports which
 * folder was chosen. The popup and its RecyclerView are built on the first show and reused after
 * that. The adapter calls back into this object, which passes the choice to the external listener
 * and then closes the popup. Each method except the two plain accessors first asks PatchProxy
 * whether a redirect is registered for its id; if one is, the call is dispatched there and the
 * method's own body does not run.
 */
package com.meituan.android.elsa.album.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.android.elsa.album.AlbumInfo;
import com.meituan.android.elsa.album.AlbumLayoutIds;
import com.meituan.android.elsa.album.AlbumViewIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AlbumDirPopup implements AlbumDirSelectListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public View anchorView;
    public int maxHeight;
    /**
     * Set by show and cleared by hide; it reflects only calls made through this class.
     */
    public boolean showing;
    public PopupWindow popupWindow;
    public List<AlbumInfo> albums;
    /**
     * May stay null; onDirSelected then only hides the popup.
     */
    public AlbumDirSelectListener listener;

    public AlbumDirPopup(Context context, View anchorView, int maxHeight, List<AlbumInfo> albums) {
        if(PatchProxy.isSupport(new Object[]{context, anchorView, new Integer(maxHeight), albums}, this, changeQuickRedirect, 5145697)) {
            PatchProxy.accessDispatch(new Object[]{context, anchorView, new Integer(maxHeight), albums}, this, changeQuickRedirect, 5145697);
        }else {
            this.context = context;
            this.anchorView = anchorView;
            this.maxHeight = maxHeight;
            this.albums = albums;
        }

    }

    /**
     * The adapter wired in setupList calls this; the listener is told before the popup is
     * dismissed.
     */
    @Override
    public void onDirSelected(AlbumInfo albumInfo) {
        if(PatchProxy.isSupport(new Object[]{albumInfo}, this, changeQuickRedirect, 12906746)) {
            PatchProxy.accessDispatch(new Object[]{albumInfo}, this, changeQuickRedirect, 12906746);
        }else {
            if (listener != null) {
                listener.onDirSelected(albumInfo);
            }
            hide();
        }

    }
    /**
     * Needs show to have run at least once, because popupWindow is only created there.
     */
    public void hide() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15618259)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15618259);
        }else {
            showing = false;
            popupWindow.dismiss();
        }

    }
    /**
     * Connects the inflated recv_album_dir list to an adapter over albums with a vertical
     * LinearLayoutManager, and registers this popup as the click listener so that selections come
     * back through onDirSelected.
     */
    public final void setupList(View popContentView){
        if(PatchProxy.isSupport(new Object[]{popContentView}, this, changeQuickRedirect, 7550735)) {
            PatchProxy.accessDispatch(new Object[]{popContentView}, this, changeQuickRedirect, 7550735);
        }else {
            RecyclerView recyclerView = (RecyclerView) popContentView.findViewById(AlbumViewIds.recv_album_dir);
            AlbumDirAdapter adapter = new AlbumDirAdapter(context, albums);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
        }

    }
    public void show() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13962863)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13962863);
        }else {
            // The content view, popup and adapter are built once; later calls re-show the same
            // window.
            if (popupWindow == null) {
                View popContentView = LayoutInflater.from(context).inflate(AlbumLayoutIds.elsa_layout_album_dir, null);
                // Full window width, with the height capped at the maxHeight given to the
                // constructor.
                popupWindow = new PopupWindow(popContentView, WindowManager.LayoutParams.MATCH_PARENT, maxHeight);
                setupList(popContentView);
            }
            popupWindow.showAsDropDown(anchorView);
            showing = true;
        }

    }
    public boolean isShowing() {
        return showing;
    }
    public void setListener(AlbumDirSelectListener albumDirSelectListener) {
        this.listener = albumDirSelectListener;
    }
}
