// Stand-in for the host app's MediaController: keeps the voice recording bit rate.
package org.telegram.messenger;

public class MediaController {
    private static MediaController instance;
    private int bitRate = 16000;

    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getBitRate() {
        return bitRate;
    }
}
