package org.telegram.messenger.camera.model;

/**
 * A special contact: the user id (0 while not stored) and the six changes to be told of.
 */
public class Special {
    /**
     * 0 marks a contact that is not stored, so a real user id of 0 cannot be told apart from it.
     */
    public long user_id;
    public boolean online;
    public boolean offline;
    public boolean picture;
    public boolean name;
    public boolean username;
    public boolean phone;
}
