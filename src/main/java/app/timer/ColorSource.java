/*
 * Reads and writes a stored color index. The picker sets the chosen index and then reads it back.
 */
package app.timer;

public interface ColorSource {
    int getColor();

    void setColor(int color);
}
