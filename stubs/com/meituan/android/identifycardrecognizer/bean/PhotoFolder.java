package com.meituan.android.identifycardrecognizer.bean;

import java.util.ArrayList;

// Stands in for the ID card recognizer's photo folder: a name and its photos' paths.
public class PhotoFolder {
    private final String name;
    private final ArrayList<String> photoList = new ArrayList<>();

    public PhotoFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getPhotoList() {
        return photoList;
    }
}
