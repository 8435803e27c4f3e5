// Stand-in for Minecraft's PacketCodec.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_9139<B, V> {
  V decode(B buf);
  void encode(B buf, V value);

  static <B, V> class_9139<B, V> method_56438(BiConsumer<V, B> encoder, Function<B, V> decoder) {
    return new class_9139<>() {
      public V decode(B buf) { return decoder.apply(buf); }
      public void encode(B buf, V value) { encoder.accept(value, buf); }
    };
  }

  static <B, C, T> class_9139<B, C> method_56434(class_9139<? super B, T> codec, Function<C, T> from, Function<T, C> to) {
    return method_56438((value, buf) -> codec.encode(buf, from.apply(value)), buf -> to.apply(codec.decode(buf)));
  }
}
