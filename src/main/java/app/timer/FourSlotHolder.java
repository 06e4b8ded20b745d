package app.timer;

/**
 * Four-slot holder; the kind picks the role. Kind 16: the timers_view binding (root, add button,
 * empty text, timers grid). Kind 11: the colour picker's target (ColorSource, swatch, Integer[],
 * Theme).
 */
public final class FourSlotHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public FourSlotHolder(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }
}
