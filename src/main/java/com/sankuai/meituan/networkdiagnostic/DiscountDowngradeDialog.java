/*
 * Collects diagnostic tasks and runs them together in the background, reporting start, progress
 * and result to a FirstButtonClickListener. addTask gives each task this object as its progress
 * listener, plus the shared config, and start copies the list into a new AsyncTask. Task progress
 * comes back through onProgress, is republished by the AsyncTask and is delivered to the listener
 * on the main thread. When all tasks have finished, their results are merged into one JSON object
 * whose text is passed to onFinished.
 */
package com.sankuai.meituan.networkdiagnostic;

import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.BaseDiagnosticTask;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.DiagnosticTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class DiscountDowngradeDialog implements SecondButtonClickListener {

    public DiagnosticConfig config;
    public DiagnosticAsyncTask task;
    public List<BaseDiagnosticTask> tasks;
    public FirstButtonClickListener listener;

    public static final class DiagnosticAsyncTask extends AsyncTask<Void, Integer, String> {

        public List<BaseDiagnosticTask> tasks;
        public FirstButtonClickListener listener;

         public DiagnosticAsyncTask(List<BaseDiagnosticTask> tasks,
                                    FirstButtonClickListener l){
             super();
             this.tasks = tasks;
             this.listener = l;
        }

        @Override
        public String doInBackground(Void... args) {
            // All tasks are submitted at once, and invokeAll blocks until every one has completed
            // or failed.
            final ExecutorService es = Jarvis.newFixedThreadPool("networkdiagnostic-DiagnosticEngine", 4);
            final List<Callable<Void>> callables = new ArrayList<>();
            for (final DiagnosticTask task : tasks) {
                callables.add(new Callable<Void>() {
                    @Override
                    public Void call() {
                        task.execute();
                        return null;
                    }
                });
            }
            try {
                List<Future<Void>> futures = es.invokeAll(callables);
                for (int i = 0; i < futures.size(); i++) {
                    try {
                        // Each get only surfaces that task's own exception, which is ignored so
                        // the other tasks' results are still collected.
                        futures.get(i).get();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                // Reached when invokeAll is interrupted, as by cancel(true); the null string then
                // reaches the listener.
                return null;
            } finally {
                es.shutdown();
            }
            final JsonObject json = new JsonObject();
            // Runs after every task is done and writes results in list order, which is the order
            // addTask was called.
            for (DiagnosticTask task : tasks) {
                ((BaseDiagnosticTask) task).addResultTo(json);
            }
            return json.toString();
        }

        @Override
        public void onCancelled(String s) {
            super.onCancelled();
            // Code 2 marks cancellation; once cancelled, AsyncTask calls this instead of
            // onPostExecute.
            if (null != listener) listener.onFinished(s, 2);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (null != listener) listener.onFinished(s, 0);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (null != listener) listener.onProgress(values[0]);
        }

        @Override
        public void onPreExecute() {
            int count = 0;
            for (DiagnosticTask task : tasks)
                count += task.getCount();
            if (null != listener) listener.onStart(count);
        }

        public final void reportProgress(int percentage) {
            // Callable from any worker thread; publishProgress hands the value to onProgressUpdate
            // on the main thread.
            publishProgress(percentage);
        }
    }

    public DiscountDowngradeDialog(FirstButtonClickListener l, DiagnosticConfig config) {
        this.tasks = new ArrayList<>();
        this.listener = l;
        this.config = config;
    }

    @Override
    public void onProgress(int percentage) {
        // Progress arriving before start or after release finds no AsyncTask and is dropped.
        if (null == task) return;
        task.reportProgress(percentage);
    }

    public void addTask(BaseDiagnosticTask task) {
        if (null == task) return;
        tasks.add(task);
        // Registering this object routes the task's progress through onProgress to the running
        // AsyncTask.
        task.setListener(this);
        task.setConfig(config);
    }

    public void cancel() {
        if (null != task && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    public void release() {
        if (null != tasks) {
            // Empties this holder's list; a running AsyncTask keeps its own copy.
            tasks.clear();
            tasks = null;
        }
        task = null;
        listener = null;
        config = null;
    }

    public void start() {
        // An AsyncTask executes only once, so each start creates a new one; it gets a copy of the
        // tasks list.
        task = new DiagnosticAsyncTask(new ArrayList<>(tasks), listener);
        task.execute();
    }
}
