// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: builds a record codec from its fields' decoders.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;

public class RecordCodecBuilder<O, F> {
    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) { return new Products.P1<>(t1); }
    }

    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

    public F decode(JsonObject json) { return decoder.apply(json); }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        // Decodes only and returns the value itself; DataFixerUpper codecs also encode and wrap
        // results in DataResult.
        return json -> record.decode(json.getAsJsonObject());
    }
}
