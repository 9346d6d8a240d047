/*
 * Runs the system ping command against a list of hosts in parallel and gathers each host's raw
 * output lines into one JSON object keyed by host. Hosts come from the JSON array given to the
 * constructor when it is a non-empty array, and otherwise from the config's pingHosts. execute
 * submits one Callable per host to a three-thread pool and waits for all of them with invokeAll.
 * It then publishes the object through the volatile result field before calling onFinished.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.android.jarvis.Jarvis;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class PingDiagnosticTask extends BaseDiagnosticTask {

    /**
     * Volatile so that a thread calling getResult sees the object assigned at the end of execute.
     */
    public volatile JsonElement result;
    public JsonElement hosts;

    public PingDiagnosticTask() {
    }

    public PingDiagnosticTask(JsonElement hosts) {
        this.hosts = hosts;
    }

    @Override
    public int getCount() {
        String[] hosts = getHosts();
        return hosts == null ? 0 : hosts.length;
    }

    @Override
    public void execute() {
        onStart();

        String[] hostsArray = getHosts();
        if (hostsArray == null || hostsArray.length == 0) {
            return;
        }

        // At most three pings run at a time, and the pool is shut down in finally whether or not
        // collection fails.
        ExecutorService executorService = Jarvis.newFixedThreadPool("networkdiagnostic-PingDiagnosticTask", 3);
        JsonObject result = new JsonObject();

        List<Callable<Pair<String, JsonArray>>> pingTasks = new ArrayList<>();
        for (final String host : hostsArray) {
            pingTasks.add(new Callable<Pair<String, JsonArray>>() {
                @Override
                public Pair<String, JsonArray> call() {
                    return new Pair<>(host, pingHost(host));
                }
            });
        }

        try {
            // invokeAll blocks until every task ends and returns futures in host order, so keys
            // are added in that order; a repeated host overwrites the earlier entry.
            List<Future<Pair<String, JsonArray>>> futures = executorService.invokeAll(pingTasks);
            for (int i = 0; i < futures.size(); i++) {
                try {
                    Pair<String, JsonArray> pair = futures.get(i).get();
                    // Hosts that pingHost rejects or fails on yield a null array and are left out.
                    if (pair == null || TextUtils.isEmpty(pair.first) || pair.second == null) {
                        continue;
                    }
                    result.add(pair.first, pair.second);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        } finally {
            executorService.shutdown();
        }

        this.result = result;
        onFinished();
    }

    @Override
    public JsonElement getResult() {
        return result;
    }

    public final String[] getHosts() {
        // getConfig() must return non-null here, because it is read before the constructor
        // override is checked.
        String[] hostsFromConfig = getConfig().pingHosts;

        if (null == hosts) {
            return hostsFromConfig;
        }

        if (!(hosts instanceof JsonArray)) {
            return hostsFromConfig;
        }

        JsonArray array = (JsonArray) hosts;
        if (array.size() == 0) {
            return hostsFromConfig;
        }

        String[] hosts = new String[array.size()];

        for (int i = 0; i < array.size(); i++) {
            // Elements are converted with getAsString, which throws for object and null entries,
            // so one such element makes the whole call throw.
            hosts[i] = array.get(i).getAsString();
        }

        return hosts;
    }

    public final JsonArray pingHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        String target = host.trim();
        // A leading dash is refused so that ping cannot read the target as an option, for example
        // "-f".
        if (TextUtils.isEmpty(target) || target.startsWith("-")) {
            return null;
        }

        JsonArray result = null;
        BufferedReader bufferedReader = null;
        Process process = null;
        BufferedReader bufferedReaderErr = null;

        try {
            result = new JsonArray();
            // Passed as an array so the host stays a single argument with no shell splitting; -c 5
            // sends five probes and -w 5 limits the run to five seconds.
            String[] cmd = {"ping", "-c", "5", "-w", "5", target};

            process = Runtime.getRuntime().exec(cmd);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            bufferedReaderErr = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            String line;

            // Standard output lines come first and then error lines, so any error text follows the
            // normal output in the array.
            while ((line = bufferedReader.readLine()) != null) {
                result.add(line);
            }

            while ((line = bufferedReaderErr.readLine()) != null) {
                result.add(line);
            }

            bufferedReader.close();
            bufferedReaderErr.close();
            process.destroy();
        } catch (Exception e) {
            // Any failure discards partial output, which makes execute skip this host.
            result = null;
        } finally {
            // Runs for every attempt that reaches the try, but not for empty or dash-prefixed
            // hosts, which return earlier.
            notifyListener();
        }

        return result;
    }

    @Override
    public String getName() {
        return "ping";
    }

}
