// Stand-in for the host app's TLRPC: the data classes the code names, with the fields it reads and writes.
package org.telegram.tgnet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain data holders only: unlike the host app's TLRPC, these classes have no constructor ids and
 * cannot be read from or written to a stream.
 */
public class TLRPC {

    public static class User extends TLObject {
        public long id;
        public String first_name;
        public String last_name;
        public boolean bot;
    }

    public static class Chat extends TLObject {
        public long id;
        public String title;
        public boolean creator;
        public boolean megagroup;
        public boolean left;
        /** Non-null when the current user is an admin of the chat. */
        public TLObject admin_rights;
        public TL_chatBannedRights default_banned_rights;
    }

    /** A channel or supergroup (megagroup set). */
    public static class TL_channel extends Chat {
    }

    public static class TL_chatBannedRights extends TLObject {
        public boolean send_polls;
    }

    public static class Dialog extends TLObject {
        public long id;
        public boolean pinned;
    }

    public static class TL_dialog extends Dialog {
    }

    public static class TL_contact extends TLObject {
        public long user_id;
    }

    /**
     * One class holds all three ids, where the host app uses a separate peer subclass for users,
     * chats and channels.
     */
    public static class Peer extends TLObject {
        public long user_id;
        public long chat_id;
        public long channel_id;
    }

    /**
     * Carries only channel_id, with no access hash.
     */
    public static class InputChannel extends TLObject {
        public long channel_id;
    }

    public static class Message extends TLObject {
        public int id;
        public Peer from_id;
        public Peer peer_id;
        public int date;
        public String message;
        public MessageMedia media;
        public TLObject action;
        public TLObject fwd_from;
        public String via_bot_name;
        public int edit_date;
        public boolean silent;
        public int flags;
        public boolean mentioned;
        public boolean media_unread;
        public boolean out;
        public boolean unread;
        public ArrayList<TLObject> entities = new ArrayList<>();
        public TLObject reply_markup;
        public int views;
        public int forwards;
        public long via_bot_id;
        public int send_state;
        public int fwd_msg_id;
        public String attachPath = "";
        public HashMap<String, String> params;
        public long random_id;
        public int local_id;
        public long dialog_id;
        public int ttl;
        public int destroyTime;
        public int layer;
        public int seq_in;
        public int seq_out;
        public Message replyMessage;
    }

    public static class TL_message extends Message {
    }

    public static class TL_message_secret extends Message {
    }

    public static class MessageMedia extends TLObject {
        public byte[] bytes;
        public String caption;
        public TLObject photo;
        public TLObject audio_unused;
        public TLObject geo;
        public String title;
        public String address;
        public String provider;
        public String venue_id;
        public TLObject document;
        public TLObject video_unused;
        public String phone_number;
        public String first_name;
        public String last_name;
        public long user_id;
        public TLObject webpage;
    }

    public static class TL_messageMediaEmpty extends MessageMedia {
    }

    public static class TL_messageMediaPhoto extends MessageMedia {
    }

    public static class TL_messageMediaPhoto_old extends TL_messageMediaPhoto {
    }

    public static class TL_messageMediaDocument extends MessageMedia {
    }

    public static class TL_messageMediaDocument_old extends TL_messageMediaDocument {
    }

    public static class TL_messageMediaUnsupported extends MessageMedia {
    }

    public static class TL_messageMediaUnsupported_old extends TL_messageMediaUnsupported {
    }

    public static class TL_messageMediaVideo_layer45 extends MessageMedia {
    }

    public static class TL_messageMediaVideo_old extends TL_messageMediaVideo_layer45 {
    }

    public static class TL_messageMediaAudio_layer45 extends MessageMedia {
    }

    public static class TL_messageMediaGeo extends MessageMedia {
    }

    public static class TL_messageMediaVenue extends MessageMedia {
    }

    public static class TL_messageMediaContact extends MessageMedia {
    }

    public static class TL_messageMediaWebPage extends MessageMedia {
    }

    public static class TL_messageMediaGame extends MessageMedia {
    }

    public static class TL_messageMediaInvoice extends MessageMedia {
    }

    public static class TL_messageMediaPoll extends MessageMedia {
        /** Voters are visible to everyone (a public poll). */
        public boolean public_voters;
    }

    public static class KeyboardButton extends TLObject {
    }

    public static class TL_attachMenuBot extends TLObject {
    }

    public static class TL_channels_exportMessageLink extends TLObject {
        public InputChannel channel;
        public int id;
    }

    public static class TL_exportedMessageLink extends TLObject {
        public String link;
    }

    /**
     * Only the error text; the host's error also carries a numeric code.
     */
    public static class TL_error extends TLObject {
        public String text;
    }
}
