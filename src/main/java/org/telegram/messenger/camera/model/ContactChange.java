package org.telegram.messenger.camera.model;

/**
 * One stored contact change: the user (uid), the kind of change (type 1 picture, 2 phone,
 * 3 username, 4 name), its time as text and its date in epoch milliseconds.
 */
public class ContactChange {
    private int id;
    private long uid;
    /**
     * Any int is accepted here; nothing limits type to the codes 1 to 4.
     */
    private int type;
    private String time;
    /**
     * date and time are set separately, and nothing here keeps the two in step.
     */
    private long date;

    public void setId(int id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
