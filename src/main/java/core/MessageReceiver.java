package core;

/**
 * Base of the message handlers: onMessage receives one text message.
 */
public abstract class MessageReceiver {
    public final int kind;

    public MessageReceiver() {
        this(0);
    }

    public MessageReceiver(int kind) {
        this.kind = kind;
    }

    public abstract void onMessage(String message);
}
