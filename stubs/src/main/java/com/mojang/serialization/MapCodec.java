// Stand-in for Mojang's DataFixerUpper com.mojang.serialization.MapCodec: a codec for one named field.
package com.mojang.serialization;

import java.util.Objects;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(String name, Codec<A> codec) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(json -> codec.parse(Objects.requireNonNull(json.get(name), "missing field " + name)));
    }
}
