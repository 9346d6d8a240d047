// Stand-in for the IM SDK's calendar message (type 5): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class CalendarMessage extends IMMessage {
    private long dtstart;
    private long dtend;
    private String summary;
    private String location;
    private String trigger;
    private String participant;
    private String remark;
    private long calendarId;

    public CalendarMessage() {
        super(5);
    }

    public long getDtstart() {
        return dtstart;
    }

    public long getDtend() {
        return dtend;
    }

    public String getSummary() {
        return summary;
    }

    public String getLocation() {
        return location;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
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
