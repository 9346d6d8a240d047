// Stand-in for the chat library's file list adapter (its package holds no file of the app): a row
// per path, its name, with a holder tag telling the path and whether it is a folder.
package com.meituan.phoenix.chat.msg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {
    private final Context context;
    public ArrayList<String> fileList;

    public FileListAdapter(Context context, ArrayList<String> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    @Override
    public int getCount() {
        return fileList == null ? 0 : fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        File file = new File(fileList.get(position));
        ViewHolder holder = new ViewHolder();
        holder.path = file.getPath();
        holder.isDirectory = file.isDirectory();
        row.setText(holder.isDirectory ? file.getName() + "/" : file.getName());
        row.setPadding(32, 32, 32, 32);
        row.setTag(holder);
        return row;
    }

    public static class ViewHolder {
        public String path;
        public boolean isDirectory;
    }
}
