// Stand-in for the house album's tab model (the album module's models are in no file): the tab's title.
package com.dianping.voyager.house.album.model;

public class AlbumTab {
    public String title;
}
