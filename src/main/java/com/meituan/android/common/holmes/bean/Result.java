/*
 * Collects the outcome of one named command: the ids it touched, error texts from thrown
 * exceptions, and informational messages.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.android.common.holmes.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Result {
    private String commandName;
    private List<String> errors = new ArrayList();
    private List<String> infos = new ArrayList();
    /**
     * A set, so ids added twice through the constructor or addIds are kept once.
     */
    private Set<String> ids = new HashSet();

    public Result(Collection<? extends String> collection, String commandName) {
        this.commandName = commandName;
        addIds(collection);
    }

    public void addError(Throwable throwable) {
        // Stores only the text Util.getError produces, not the Throwable itself.
        this.errors.add(Util.getError(throwable));
    }

    public void addIds(Collection<? extends String> collection) {
        this.ids.addAll(collection);
    }

    public void addInfo(String info) {
        // Null and empty messages are dropped.
        if (info != null && info.length() > 0) {
            this.infos.add(info);
        }
    }

    public String getCommandName() {
        return this.commandName;
    }

    /**
     * The getters return the live collections, so changes made by callers alter this result.
     */
    public List<String> getErrors() {
        return this.errors;
    }

    public Set<String> getIds() {
        return this.ids;
    }

    public List<String> getInfos() {
        return this.infos;
    }
}
