// Stand-in for the IM SDK's calendar message under its shipped name (type 5): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class b extends IMMessage {
    private long dtstart;
    private long dtend;
    private String summary;
    private String location;
    private String trigger;
    private String participant;
    private String remark;
    private long calendarId;

    public b() {
        super(5);
    }

    public long m() {
        return dtstart;
    }

    public long l() {
        return dtend;
    }

    public String q() {
        return summary;
    }

    public String n() {
        return location;
    }

    public String r() {
        return trigger;
    }

    public String o() {
        return participant;
    }

    public void w(String participant) {
        this.participant = participant;
    }

    public String p() {
        return remark;
    }

    public void x(String remark) {
        this.remark = remark;
    }

    public long k() {
        return calendarId;
    }

    public void s(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setDtstart(long dtstart) {
        this.dtstart = dtstart;
    }

    public void setDtend(long dtend) {
        this.dtend = dtend;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }
}
