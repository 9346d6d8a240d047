/*
 * Lets the user pick a file from external storage and returns its absolute path to the caller.
 * onCreate lists the storage root when the medium is mounted, and initView shows the list through
 * FileListAdapter. Tapping a directory replaces the list in place with that directory's contents.
 * Tapping a file ends the activity with RESULT_OK and a "path" extra. listFiles both returns the
 * new list and stores it in fileList, and the adapter's own list is swapped to match before
 * notifyDataSetChanged.
 */
package com.meituan.phoenix.chat.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.adapter.FileListAdapter;
import com.meituan.phoenix.chat.msg.titlebar.ChatTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;

public class ChooseFileActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Absolute paths of the entries shown. It is replaced wholesale on each directory change and
     * stays null if the storage root is not a directory.
     */
    ArrayList<String> fileList;
    FileListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29052, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29052, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        ChatTitleBar titleBar = new ChatTitleBar(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.chat_view_choose_file);
        titleBar.afterSetContentView();
        titleBar.setTitle("选择文件");
        // Both a missing medium and a missing root directory show a toast and call finish().
        // finish() only requests closing, so execution continues to initView below.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String path = Environment.getExternalStorageDirectory().toString();
            File file = new File(path);
            if (file.exists()) {
                if (file.isDirectory()){  // 获得文件下的文件夹  文件
                    // file.list() gives null on an I/O error; listFiles turns that into an empty
                    // list.
                    String[] fileName = file.list();  // 文件和文件夹的名称
                    fileList = listFiles(fileName,file.getAbsolutePath());
                }
            } else {
                Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29055, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29055, new Class[0], Void.TYPE);
            return;
        }
        ListView listView = (ListView) findViewById(R.id.list_choose_file);
        adapter = new FileListAdapter(this,fileList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 29056, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 29056, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
            // The row's tag is cast to FileListAdapter.ViewHolder, so the adapter must set one on
            // every row view it returns.
            FileListAdapter.ViewHolder holder = (FileListAdapter.ViewHolder) view.getTag();
            if (holder.isDirectory) {  // 进入文件夹
                File file = new File(holder.path);
                if (file.exists()) {
                    fileList = listFiles(file.list(), file.getAbsolutePath());
                    // The adapter keeps its own reference to the list, so it is pointed at the new
                    // one before being notified.
                    adapter.fileList = fileList;
                    adapter.notifyDataSetChanged();
                }
            } else {  // 返回选中的文件
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // Only the chosen path is added; the other extras of the reused launching intent
                // go back with it.
                bundle.putString("path", holder.path);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Joins each name onto path with the separator. Plain files are kept, directories only when
     * hasFiles is true, and names that no longer exist are dropped. The order follows File.list,
     * which guarantees none.
     */
    final ArrayList<String> listFiles(String[] fileName, String path) {
        if (PatchProxy.isSupport(new Object[]{fileName, path}, this, changeQuickRedirect, false, 29053, new Class[]{String[].class, String.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{fileName, path}, this, changeQuickRedirect, false, 29053, new Class[]{String[].class, String.class}, ArrayList.class);
        }
        fileList = new ArrayList<>();
        if (null != fileName) {
            for (String name : fileName) {
                File file = new File(path + File.separator + name);
                if (file.exists()) {
                    if (file.isDirectory()) {  // 是文件夹
                        if (hasFiles(file)) {
                            fileList.add(path + File.separator + name);
                        }
                    } else {  // 是文件
                        fileList.add(path + File.separator + name);
                    }
                }
            }
        }

        return fileList;
    }

    /**
     * Returns false for an unreadable directory, an empty one, or one with no existing entries,
     * since list() then gives null or nothing usable. Otherwise the first existing child decides:
     * a file gives true, and a directory gives the result of checking that directory recursively.
     */
    private boolean hasFiles(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 29054, new Class[]{File.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, 29054, new Class[]{File.class}, Boolean.TYPE);
        }
        String[] names = file.list();
        if (null != names) {
            for (String s : names) {
                File child = new File(file.getAbsolutePath() + File.separator + s);
                // the first existing entry decides the result
                if (child.exists()) {
                    if (child.isDirectory() && !hasFiles(child)) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
