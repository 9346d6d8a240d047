/*
 * Builds a mixed RecyclerView list from UserGroupable entries and picks one of four row kinds by
 * each entry's runtime class: a group grid, a landlord switch, a bottom slogan logo, or a student
 * certification card. getItemViewType maps those classes to codes 0 to 3. onCreateViewHolder
 * inflates the layout and holder for each code, and onBindViewHolder repeats the instanceof checks
 * to cast the holder and fill it. A group row nests a second RecyclerView that shows the group's
 * own items through OperationAdapter, four per row. As in OperationAdapter, each method first
 * defers to PatchProxy when changeQuickRedirect supplies a replacement.
 */
package com.meituan.phoenix.guest.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.imui.video.VideoLayoutUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.user.group.BottomSloganLoader;
import com.meituan.phoenix.guest.user.group.LandlordSwitchHandler;
import com.meituan.phoenix.guest.user.group.StudentCertItem;
import com.meituan.phoenix.user.group.UserGroup;
import com.meituan.phoenix.user.group.UserGroupable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkPicasso;

import java.util.List;

public class UserCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entries are held by reference from the caller. The runtime class of each entry, not a stored
     * field, decides which row kind it gets.
     */
    public List<UserGroupable> items;
    /**
     * Used to build the nested grid layout manager and adapter and to start image loads.
     */
    public Context context;

    public UserCenterAdapter(Context context, List<UserGroupable> items) {
        if(PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, 10589505)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect,10589505);
            return;
        }
        this.context = context;
        this.items = items;
    }

    /**
     * The returned codes must line up with the branches of onCreateViewHolder. Checks run top to
     * bottom, so the first matching class wins. Any other class yields -1, which matches none of
     * the layouts below.
     */
    @Override
    public int getItemViewType(int position) {
        if(PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 8842168)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 8842168);
        }

        UserGroupable item = items.get(position);

        if (item instanceof UserGroup) {
            return 0;
        } else if (item instanceof LandlordSwitchHandler){
            return 1;
        } else if (item instanceof BottomSloganLoader){
            return 2;
        }else if (item instanceof StudentCertItem){
            return 3;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 14745209)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,14745209);
            return;
        }
        
        // RecyclerView created this holder from getItemViewType for the same position, so the cast
        // in each branch matches the layout that the branch's class was given.
        UserGroupable item = items.get(position);
        if (item instanceof UserGroup) {
            bindGroupItem((GroupViewHolder) holder, (UserGroup)item);
        } else if (item instanceof LandlordSwitchHandler){
            SwitchModeViewHolder switchModeViewHolder = (SwitchModeViewHolder) holder;
            // Click listeners are set again on every bind, so a recycled holder always acts on the
            // item now at this position.
            switchModeViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LandlordSwitchHandler) item).switchToLandlord();
                }
            });

            switchModeViewHolder.modeText.setText(((LandlordSwitchHandler)item).label);
        } else if (item instanceof StudentCertItem){
            StudentViewHolder studentViewHolder = (StudentViewHolder) holder;
            studentViewHolder.title.setText(((StudentCertItem) item).getPrivilegeText());
            studentViewHolder.desc.setText(((StudentCertItem) item).getDescription());
            studentViewHolder.forwardText.setText(((StudentCertItem) item).getActionText());
            studentViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((StudentCertItem) item).openChatLink();
                }
            });
            // The background image URL comes from getBottomText. The same drawable is used as the
            // placeholder while loading and as the error fallback, so the card shows it until a
            // load succeeds.
            ForkPicasso.with(context).load(((StudentCertItem) item).getBottomText()).
                    error(R.drawable.phx_guest_bg_mine_student).
                    placeholder(R.drawable.phx_guest_bg_mine_student).fitCenter()
                    .into(studentViewHolder.background);
        } else if (item instanceof BottomSloganLoader){
            BrandLogoViewHolder brandLogoViewHolder = (BrandLogoViewHolder) holder;
            // The logo is loaded from the slogan link on every bind. Its width was set once, when
            // the holder was created in adjustLogoWidth, and is not touched here.
            ForkPicasso.with(context).load(((BottomSloganLoader) item).getBottomSloganLink()).dontTransform()
                    .into(brandLogoViewHolder.logo);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 14721263)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,14721263);
        }
        // Each code matches one return value of getItemViewType. Every layout is inflated with
        // attachToRoot false so RecyclerView attaches it.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_user_center_group_normal, parent, false);
            return new GroupViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_user_center_operation, parent, false);
            return new SwitchModeViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_user_brand_logo, parent, false);
            return new BrandLogoViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_user_studen_layout, parent, false);
            return new StudentViewHolder(view);
        }

        // Reached only for a code outside 0..3, such as the -1 that getItemViewType gives for an
        // unrecognised class.
        return null;
    }

    /**
     * Runs on every bind of a group row. Each run gives the nested list a new four-column
     * GridLayoutManager and a new OperationAdapter over item.items, replacing whatever a recycled
     * holder showed before. For example, a group of 6 items lays out as a row of 4 cells and then
     * a row of 2.
     */
    public final void bindGroupItem(GroupViewHolder holder, UserGroup item) {
        if(PatchProxy.isSupport(new Object[]{holder, item}, this, changeQuickRedirect, 13548079)) {
            PatchProxy.accessDispatch(new Object[]{holder, item}, this, changeQuickRedirect,13548079);
            return;
        }

        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        holder.recyclerView.setAdapter(new OperationAdapter(context, item.items));
        // getTitle() must be non-null here because equals is called on it. A group whose title
        // equals this key gets a 16dp top margin above its grid. The cast requires the nested
        // list's parent to be a LinearLayout.
        if (item.getTitle().equals("guest_about_mt_minsu_V2")){//页面样式优化适配
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) holder.recyclerView.getLayoutParams());
            layoutParams.topMargin = DeviceUtils.dpToPx(16.0F);
            holder.recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9103980)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,9103980);

        }
        return items.size();
    }

    /**
     * Holds the nested RecyclerView that bindGroupItem fills with a group's items.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RecyclerView recyclerView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            if(PatchProxy.isSupport(new Object[]{UserCenterAdapter.this, itemView}, this, changeQuickRedirect, 3396142)) {
                PatchProxy.accessDispatch(new Object[]{UserCenterAdapter.this, itemView}, this, changeQuickRedirect,3396142);
                return;
            }
            recyclerView = itemView.findViewById(R.id.rv_op_item_list);
        }
    }

    /**
     * Row for switching to landlord mode: container takes the click and modeText shows the item's
     * label.
     */
    public class SwitchModeViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LinearLayout container;
        public TextView modeText;
        public SwitchModeViewHolder(View itemView) {
            super(itemView);
            if(PatchProxy.isSupport(new Object[]{UserCenterAdapter.this, itemView}, this, changeQuickRedirect, 8620831)) {
                PatchProxy.accessDispatch(new Object[]{UserCenterAdapter.this, itemView}, this, changeQuickRedirect,8620831);
                return;
            }
            container = itemView.findViewById(R.id.ll_bottom_switch_mode);
            modeText = itemView.findViewById(R.id.tv_bottom_switch_mode);
        }
    }

    public class BrandLogoViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ImageView logo;
        public BrandLogoViewHolder(View itemView) {
            super(itemView);
            if(PatchProxy.isSupport(new Object[]{UserCenterAdapter.this, itemView}, this, changeQuickRedirect, 7881101)) {
                PatchProxy.accessDispatch(new Object[]{UserCenterAdapter.this, itemView}, this, changeQuickRedirect,7881101);
                return;
            }
            // The logo view is looked up and sized here, once per holder, so later binds only load
            // the image into it.
            adjustLogoWidth();
        }

        /**
         * Sets the logo width to 70% of the screen width, truncated to whole pixels; on a 1080 px
         * wide screen, (int)(1080 * 0.7) gives 756 px. If the inflated view has no layout params
         * yet, WRAP_CONTENT params are created first so there is an object to set the width on.
         * The cast requires any existing params to be LinearLayout params, and the height is left
         * as found.
         */
        public final void adjustLogoWidth() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5307274)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,5307274);
                return;
            }

            logo = itemView.findViewById(R.id.iv_brand_logo);
            int displayWidth= VideoLayoutUtils.getScreenWidth(itemView.getContext());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
           if(layoutParams == null){
               layoutParams = new LinearLayout.LayoutParams(
                       ViewGroup.LayoutParams.WRAP_CONTENT,
                       ViewGroup.LayoutParams.WRAP_CONTENT);
           }
            layoutParams.width = (int) (displayWidth * 0.7);
            logo.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the student certification card's three texts, its clickable container and its
     * background image, all filled in onBindViewHolder.
     */
    public class StudentViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView title, desc, forwardText;
        public RelativeLayout container;
        public ImageView background;
        public StudentViewHolder(View itemView) {
            super(itemView);
            if(PatchProxy.isSupport(new Object[]{UserCenterAdapter.this, itemView}, this, changeQuickRedirect, 9935500)) {
                PatchProxy.accessDispatch(new Object[]{UserCenterAdapter.this, itemView}, this, changeQuickRedirect,9935500);
                return;
            }
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            forwardText = itemView.findViewById(R.id.tv_forward_text);
            container = itemView.findViewById(R.id.rl_student_container);
            background = itemView.findViewById(R.id.iv_background);
        }
    }
}
