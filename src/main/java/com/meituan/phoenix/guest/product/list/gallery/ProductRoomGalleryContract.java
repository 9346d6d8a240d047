package com.meituan.phoenix.guest.product.list.gallery;

import java.util.List;

/**
 * The listing gallery screen: its category tabs and its list of pictures.
 */
public interface ProductRoomGalleryContract {
    interface View {
        void scrollToTab(int index);

        void addTabs(List<String> titles, List<String> categories);

        void scrollMediaList(int position);
    }
}
