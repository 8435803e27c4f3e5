/*
 * Sends a BalanceMode and six doubles as a network payload. CODEC encodes through write and
 * decodes through the private buffer constructor. That constructor reads the enum first, then
 * hands it on so six doubles are read only when the mode is CUSTOM_BALANCE. Encoder and decoder
 * must keep the same order: the enum first, then values[0] through values[5].
 */
package eva.ambidextrous.network;

import eva.ambidextrous.AmbidextrousServer;
import eva.ambidextrous.config.enums.BalanceMode;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record BalancePacket(BalanceMode mode, double[] values) implements class_8710 {
    public static final class_8710.class_9154<BalancePacket> ID = new class_8710.class_9154<>(AmbidextrousServer.BALANCE_PACKET_ID);

    public static final class_9139<class_2540, BalancePacket> CODEC = class_8710.method_56484(BalancePacket::write, BalancePacket::new);

    /**
     * The mode has to be read before anything else, since it decides whether any doubles follow in
     * the buffer.
     */
    private BalancePacket(class_2540 buf) {
        this(buf.method_10818(BalanceMode.class), buf);
    }

    // The six values are only sent for the custom balance mode
    private BalancePacket(BalanceMode mode, class_2540 buf) {
        // For any mode other than CUSTOM_BALANCE, nothing after the enum is consumed, and values
        // becomes six zeros.
        this(mode, mode == BalanceMode.CUSTOM_BALANCE ? new double[] {
                buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readDouble(), buf.readDouble(), buf.readDouble()
        } : new double[] {0, 0, 0, 0, 0, 0});
    }

    /**
     * Always gives six zeros; with CUSTOM_BALANCE those zeros are still written.
     */
    public BalancePacket(BalanceMode mode) {
        this(mode, new double[] {0, 0, 0, 0, 0, 0});
    }

    private void write(class_2540 buf) {
        buf.method_10817(this.mode);

        // Here values must hold at least six entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        if (this.mode == BalanceMode.CUSTOM_BALANCE) {
            buf.method_52940(this.values[0]);
            buf.method_52940(this.values[1]);
            buf.method_52940(this.values[2]);
            buf.method_52940(this.values[3]);
            buf.method_52940(this.values[4]);
            buf.method_52940(this.values[5]);
        }
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
