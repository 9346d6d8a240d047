/*
 * Keeps static registries of commands and the requests waiting on watched methods. The INSTANT,
 * START and END maps are filled once, at class load, keyed by each command's getName. METHODS maps
 * a method number to a CommandInfo, and addMethodCommand fills it. Hooks call isHit or
 * getCommandInfoByMethod and then executeOnMethodStart or executeOnMethodEnd. Those run a copy of
 * the request list taken under the CommandInfo's lock. A failure in one request is caught and
 * turned into a Data error, so the other requests still run.
 */
package com.meituan.android.common.holmes;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.holmes.commands.method.MethodEndArgs;
import com.meituan.android.common.holmes.commands.method.MethodEndCommand;
import com.meituan.android.common.holmes.commands.method.MethodStartArgs;
import com.meituan.android.common.holmes.commands.method.MethodStartCommand;
import com.meituan.android.common.holmes.commands.v1.instant.FileUploadCommand;
import com.meituan.android.common.holmes.commands.v1.instant.LocalLogCommand;
import com.meituan.android.common.holmes.commands.v1.instant.SpCommand;
import com.meituan.android.common.holmes.commands.v1.instant.SqlCommand;
import com.meituan.android.common.holmes.commands.v1.method.ArgsCloneCommand;
import com.meituan.android.common.holmes.commands.v1.method.ReturnCloneCommand;
import com.meituan.android.common.holmes.commands.v1.method.ThisCloneCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The commands that HolmesParser received: instant ones run at once, method ones wait, by method
 * number, for the watched method to run. Commands are found by name.
 */
public class CommandManager {
    /**
     * These three maps are written only in the static block and only read afterwards.
     */
    private static final Map<String, InstantCommand> INSTANT = new HashMap<>();
    private static final Map<String, MethodStartCommand> START = new HashMap<>();
    private static final Map<String, MethodEndCommand> END = new HashMap<>();
    /**
     * Unlike the three maps above, this one is written at runtime whenever a method command is
     * added.
     */
    private static final Map<String, CommandInfo> METHODS = new ConcurrentHashMap<>();

    static {
        for (InstantCommand command : new InstantCommand[]{new SpCommand(), new SqlCommand(),
                new LocalLogCommand(), new FileUploadCommand()}) {
            // If two commands shared a name, the later one in the array would replace the earlier.
            INSTANT.put(command.getName(), command);
        }
        for (MethodStartCommand command : new MethodStartCommand[]{new ArgsCloneCommand(), new ThisCloneCommand()}) {
            START.put(command.getName(), command);
        }
        MethodEndCommand returnClone = new ReturnCloneCommand();
        END.put(returnClone.getName(), returnClone);
    }

    /** One request's command on a method: its request id, command name and arguments. */
    static class Request {
        final String id;
        final String name;
        final Map<String, String> args;

        Request(String id, String name, Map<String, String> args) {
            this.id = id;
            this.name = name;
            this.args = args;
        }
    }

    /** The commands waiting on one method, split into those run on entry and on return. */
    public static class CommandInfo {
        final List<Request> start = new ArrayList<>();
        final List<Request> end = new ArrayList<>();

        public boolean isEmpty() {
            return start.isEmpty() && end.isEmpty();
        }

        /** A command on the return value needs the method run through reflection. */
        public boolean needReflect() {
            return !end.isEmpty();
        }
    }

    /**
     * Runs the named instant command; an unknown name or a failure is told in the result.
     */
    public static Data executeInstant(String requestId, String name, Map<String, String> args) {
        InstantCommand command = INSTANT.get(name);
        if (command == null) {
            // Unknown names and failures are both answered with a "default" Data that carries the
            // error, not with an exception.
            Data data = new Data(requestId, "default");
            data.addError("unknown command " + name);
            return data;
        }
        try {
            return command.execute(requestId, args);
        } catch (Throwable e) {
            Data data = new Data(requestId, "default");
            data.addError(e);
            return data;
        }
    }

    /** Returns false for a name that is no method command. */
    public static boolean addMethodCommand(String methodNumber, String requestId, String name, Map<String, String> args) {
        // A name found in both START and END would count as a start command.
        boolean isStart = START.containsKey(name);
        if (!isStart && !END.containsKey(name)) {
            return false;
        }
        CommandInfo info = METHODS.get(methodNumber);
        if (info == null) {
            info = new CommandInfo();
            METHODS.put(methodNumber, info);
        }
        // Locks the same object that snapshot locks, so an add and a copy of the lists never run
        // at once.
        synchronized (info) {
            (isStart ? info.start : info.end).add(new Request(requestId, name, args));
        }
        return true;
    }

    public static boolean isHit(String methodNumber) {
        // A null number answers false rather than throwing, since ConcurrentHashMap rejects null
        // keys.
        return methodNumber != null && METHODS.containsKey(methodNumber);
    }

    public static CommandInfo getCommandInfoByMethod(String methodNumber) {
        return methodNumber == null ? null : METHODS.get(methodNumber);
    }

    public static List<Data> executeOnMethodStart(MethodStartArgs args, CommandInfo info) {
        List<Data> result = new ArrayList<>();
        for (Request request : snapshot(info, info.start)) {
            try {
                // START.get finds a command here, because addMethodCommand only queued names
                // present in START.
                result.add(START.get(request.name).execute(args, request.id, request.args));
            } catch (Throwable e) {
                // The failed request yields an "object" Data with the error, and the loop goes on
                // with the next request.
                result.add(failure(request, e));
            }
        }
        return result;
    }

    public static List<Data> executeOnMethodEnd(MethodEndArgs args, CommandInfo info) {
        List<Data> result = new ArrayList<>();
        for (Request request : snapshot(info, info.end)) {
            try {
                result.add(END.get(request.name).execute(args, request.id, request.args));
            } catch (Throwable e) {
                result.add(failure(request, e));
            }
        }
        return result;
    }

    private static List<Request> snapshot(CommandInfo info, List<Request> requests) {
        if (info == null) {
            return Collections.emptyList();
        }
        synchronized (info) {
            // The copy is taken under the lock, so requests added while the loop runs take effect
            // on the next call.
            return new ArrayList<>(requests);
        }
    }

    /**
     * Keeps the request's id, so the error can be matched to the request that caused it.
     */
    private static Data failure(Request request, Throwable e) {
        Data data = new Data(request.id, "object");
        data.addError(e);
        return data;
    }
}
