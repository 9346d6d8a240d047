/*
 * Reads the first line of this process's statm file and returns its first field times four. It
 * returns -1 when the file is missing, the number will not parse, or reading fails, and 0 when the
 * file is empty. Both streams are closed on the success and the failure paths, and close errors
 * are only printed.
 */
package com.meituan.crashreporter.util;

import android.os.Process;

import com.meituan.crashreporter.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class VmSizeReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getVmSize() {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        int i = 0;
        Object[] objects = new Object[0];
        // If PatchProxy supports this method, its dispatched Integer result is returned in place
        // of the file read.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, 15792276)) {
            return ((Integer) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, 15792276)).intValue();
        }
        try {
            // The path is built from the calling process's own pid.
            File file = new File("/proc/" + Process.myPid() + "/statm");
            if (!file.exists()) {
                return -1;
            }
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // A first line such as "12345 678 ..." yields 12345 * 4 = 49380.
            String readLine = bufferedReader.readLine();
            // A null line leaves i at 0, so an empty file returns 0 rather than -1.
            if (readLine != null) {
                if (CrashReporter.debug) {
                    System.out.println("vmSize info: " + readLine);
                }
                // statm 首列为页数，按每页 4KB 换算
                i = Integer.parseInt(readLine.split(" ")[0]) * 4;
            }
            try {
                inputStream.close();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            try {
                bufferedReader.close();
            } catch (Throwable th3) {
                th3.printStackTrace();
            }
            return i;
        } catch (Throwable th) {
            th.printStackTrace();
            // The null checks cover a failure thrown before either stream was created.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th5) {
                    th5.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable th6) {
                    th6.printStackTrace();
                }
            }
            return -1;
        }
    }
}
