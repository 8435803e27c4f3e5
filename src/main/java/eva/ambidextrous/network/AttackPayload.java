/*
 * Carries one entity id as a network payload: STREAM_CODEC reads and writes the single Integer
 * field, and method_56479 returns TYPE, which is keyed by AmbidextrousClient.ATTACK_PACKET_ID.
 */
package eva.ambidextrous.network;

import eva.ambidextrous.AmbidextrousClient;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record AttackPayload(Integer entityId) implements class_8710 {
    public static class_8710.class_9154<AttackPayload> TYPE = new class_8710.class_9154<>(AmbidextrousClient.ATTACK_PACKET_ID);
    /**
     * The codec encodes with the entityId accessor and decodes by passing the read value to the
     * canonical constructor.
     */
    public static final class_9139<class_2540, AttackPayload> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_49675,
            AttackPayload::entityId,
            AttackPayload::new);
    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
